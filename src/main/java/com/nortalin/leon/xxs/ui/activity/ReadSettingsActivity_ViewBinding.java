/*
 * Connects the vertical and horizontal mode buttons of ReadSettingsActivity to its fields and
 * click methods, and undoes this on unbind. The constructor runs the parent binding first. It then
 * looks up each button by id, casts it to QMUIRoundButton, and stores the raw view here so its
 * listener can be removed later. unbind clears the activity fields and these listeners before it
 * calls the parent unbind.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class ReadSettingsActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
    private ReadSettingsActivity target;

    private View verticalModeView;
    private View horizonModeView;

    public ReadSettingsActivity_ViewBinding(final ReadSettingsActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredView throws when the layout has no view with this id, and the description
        // string names the field and method in that error, so a renamed id fails at bind time
        // rather than on click.
        View verticalModeView = Utils.findRequiredView(view, R.id.vertical_mode_button, "field 'mVerticalButton' and method 'clickVerticalButton'");
        target.mVerticalButton = Utils.castView(verticalModeView, R.id.vertical_mode_button, "field 'mVerticalButton'", QMUIRoundButton.class);
        this.verticalModeView = verticalModeView;
        // Butterknife's debouncing listener drops a click that comes in while an earlier click is
        // still being handled, so a double tap calls clickVerticalButton only once.
        verticalModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVerticalButton();
            }
        });
        View horizonModeView = Utils.findRequiredView(view, R.id.horizon_mode_button, "field 'mHorizonButton' and method 'clickHorizonButton'");
        target.mHorizonButton = Utils.castView(horizonModeView, R.id.horizon_mode_button, "field 'mHorizonButton'", QMUIRoundButton.class);
        this.horizonModeView = horizonModeView;
        horizonModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHorizonButton();
            }
        });
    }

    @Override
    public void unbind() {
        ReadSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else is cleared, so a second unbind call hits the check
        // above and throws.
        this.target = null;

        target.mVerticalButton = null;
        target.mHorizonButton = null;

        this.verticalModeView.setOnClickListener(null);
        this.verticalModeView = null;
        this.horizonModeView.setOnClickListener(null);
        this.horizonModeView = null;

        // The parent bindings are released last, which is the reverse of the constructor's order.
        super.unbind();
    }
}

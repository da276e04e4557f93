/*
 * Binds AgreementActivity's views. The constructor looks up the content TextView and the agree
 * button, and sends button clicks to clickAgree. unbind clears these references and the listener,
 * and then the base binding clears its own.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class AgreementActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  private AgreementActivity target;

  private View agreeButton;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.content is missing or is not a TextView; the string names the field in that
    // error.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);

    agreeButton = Utils.findRequiredView(source, R.id.agree_btn, "method 'clickAgree'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run clickAgree
    // twice.
    agreeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgree();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;

    agreeButton.setOnClickListener(null);
    agreeButton = null;

    super.unbind();
  }
}

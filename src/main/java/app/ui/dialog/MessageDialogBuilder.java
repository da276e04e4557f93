/*
 * Builds a QMUI dialog whose content is built in code: a rounded card holding an optional title,
 * an optional message, an ok icon and a close icon. Callers chain setters for text and listeners,
 * then call build(), which delegates to the inherited create(). The overridden onCreateContent()
 * reads the fields when it runs, so values set after that do not reach the views. The four
 * layout-param helpers place the children by view id, so they depend on the ids assigned in
 * onCreateContent().
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.nortalin.leon.xxs.R;

public class MessageDialogBuilder extends QMUIDialogBuilder {

    private String title;
    private String message;
    private OnDialogButtonListener cancelListener;
    private OnDialogButtonListener okListener;
    /**
     * Kept only to resolve string resource ids in setTitle(int) and setMessage(int);
     * onCreateContent() uses its own context parameter.
     */
    private Context context;

    public MessageDialogBuilder(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Places the close icon as a 30dp square below the message, directly left of the ok icon, with
     * a 26dp gap to it and 6dp above.
     */
    private RelativeLayout.LayoutParams buildCloseParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dpToPx(30), QMUIDisplayHelper.dpToPx(30));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.dialog_g_message);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.dialog_g_ok);
        layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(6), QMUIDisplayHelper.dpToPx(26), 0);

        return layoutParams;
    }

    /**
     * Centers the message horizontally under the title, 6dp below it.
     */
    private RelativeLayout.LayoutParams buildMessageParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.dialog_g_title);
        layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(6), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return layoutParams;
    }

    /**
     * Pins the ok icon, a 30dp square, to the right edge 6dp in and 6dp below the message.
     */
    private RelativeLayout.LayoutParams buildOkParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dpToPx(30), QMUIDisplayHelper.dpToPx(30));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.dialog_g_message);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(6), QMUIDisplayHelper.dpToPx(6), 0);

        return layoutParams;
    }

    /**
     * The title has no vertical anchor, so it sits at the top of the card, centered, 6dp down.
     */
    private RelativeLayout.LayoutParams buildTitleParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(6), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return layoutParams;
    }

    /**
     * The close click only calls this listener, so the listener must dismiss the dialog itself if
     * it should close.
     */
    public MessageDialogBuilder setCancelListener(OnDialogButtonListener listener) {
        this.cancelListener = listener;

        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        // The root card carries the background drawable, and all four children are positioned
        // inside it.
        QMUIRelativeLayout dialog_g_root = new QMUIRelativeLayout(context);
        // The root spans the parent's width minus the side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = QMUIDisplayHelper.dpToPx(15);
        int v_margin = QMUIDisplayHelper.dpToPx(10);
        params.setMargins(margin, v_margin, margin, v_margin);
        dialog_g_root.setLayoutParams(params);
        dialog_g_root.setBackgroundResource(R.drawable.bg_dialog);


        TextView dialog_g_title = new TextView(context);
        dialog_g_title.setId(R.id.dialog_g_title);
        dialog_g_title.setTextSize(20);
        dialog_g_title.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
        // When StringUtils.isEmpty(title) is true the title is GONE and empty, so it takes no space.
        // The message follows the same rule.
        dialog_g_title.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        dialog_g_title.setText(StringUtils.isEmpty(title) ? "" : title);

        TextView dialog_g_message = new TextView(context);
        dialog_g_message.setId(R.id.dialog_g_message);
        dialog_g_message.setTextSize(16);
        dialog_g_message.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
        dialog_g_message.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog_g_message.setText(StringUtils.isEmpty(message) ? "" : message);

        // The ok icon is INVISIBLE rather than GONE when there is no listener. It keeps its space,
        // so the close icon, which is laid out LEFT_OF it, stays in place.
        ImageView dialog_g_ok = new ImageView(context);
        dialog_g_ok.setId(R.id.dialog_g_ok);
        dialog_g_ok.setImageResource(R.drawable.bg_dialog_ok);
        dialog_g_ok.setVisibility(okListener == null ? View.INVISIBLE : View.VISIBLE);
        if (okListener != null) {
            dialog_g_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the dialog but does not dismiss it; the listener decides.
                    okListener.onClick(dialog);
                }
            });
        }

        // without a cancel listener the close button just dismisses the dialog
        ImageView dialog_g_close = new ImageView(context);
        dialog_g_close.setId(R.id.dialog_g_close);
        dialog_g_close.setImageResource(R.drawable.bg_dialog_close);
        dialog_g_close.setOnClickListener(cancelListener != null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(dialog);
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each child gets fresh params from its helper. The order of addView calls does not
        // matter, because the rules refer to sibling ids rather than insertion order.
        dialog_g_root.addView(dialog_g_title, buildTitleParams());
        dialog_g_root.addView(dialog_g_message, buildMessageParams());
        dialog_g_root.addView(dialog_g_ok, buildOkParams());
        dialog_g_root.addView(dialog_g_close, buildCloseParams());

        // The root is wrapped in a LinearLayout so the LinearLayout.LayoutParams and margins set
        // on it take effect.
        LinearLayout content = new LinearLayout(context);
        content.addView(dialog_g_root);
        return content;


    }

    /**
     * The string is resolved immediately through the constructor's context, so later configuration
     * changes do not update it.
     */
    public MessageDialogBuilder setMessage(int resId) {
        this.message = context.getResources().getString(resId);

        return this;
    }

    public MessageDialogBuilder setOkListener(OnDialogButtonListener okListener) {
        this.okListener = okListener;

        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;

        return this;
    }

    public MessageDialogBuilder setTitle(int resId) {
        this.title = context.getResources().getString(resId);

        return this;
    }

    /**
     * Returns the dialog from create(); it must be called after all setters.
     */
    public QMUIDialog build() {
        return create();
    }

    /**
     * Callback for the ok and close icons, receiving the dialog so it can dismiss or inspect it.
     */
    public interface OnDialogButtonListener {
        public void onClick(QMUIDialog dialog);
    }
}

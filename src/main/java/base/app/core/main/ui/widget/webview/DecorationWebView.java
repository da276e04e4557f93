/*
 * A QMUIWebView with only the Context constructor, so it is created in code; layout inflation
 * needs a (Context, AttributeSet) constructor.
 */
package base.app.core.main.ui.widget.webview;

import android.content.Context;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class DecorationWebView extends QMUIWebView {

    public DecorationWebView(Context context) {
        super(context);
    }
}

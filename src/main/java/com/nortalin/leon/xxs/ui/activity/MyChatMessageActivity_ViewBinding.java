/*
 * Binds MyChatMessageActivity's refresh layout, list and input field, and routes clicks on the
 * send button to clickSend. unbind may run once: it nulls those fields, clears the button's
 * listener and then calls the parent.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.nortalin.leon.xxs.R;

public class MyChatMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyChatMessageActivity target;

  /**
   * Kept because the send button has no field in the activity, yet unbind must still remove its
   * listener.
   */
  private View sendButtonView;

  public MyChatMessageActivity_ViewBinding(MyChatMessageActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputEditView = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'mInputEditView'", EditText.class);

    View v;
    v = Utils.findRequiredView(source, R.id.send_btn, "method 'clickSend'");
    sendButtonView = v;
    // The listener is debounced, so a quick double tap does not send twice.
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    MyChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mInputEditView = null;

    // Removing the listener drops its captured reference to the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    super.unbind();
  }
}

/*
 * Binds MySystemMessageActivity's refresh layout and recycler view from source by ID into the
 * activity's fields. unbind sets those fields to null and then lets the base class release its
 * bindings.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;

public class MySystemMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySystemMessageActivity target;

  public MySystemMessageActivity_ViewBinding(MySystemMessageActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has another type, and it names
    // the quoted field in the error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySystemMessageActivity target = this.target;
    // Setting target to null on the first call makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}

/*
 * Connects the six view fields of CommentListActivity to the views with matching ids in the given
 * root, and nulls them again on unbind. The superclass binds its own fields first in the
 * constructor and is unbound last, after this class's fields are cleared. A missing id or a view
 * of the wrong type makes the lookup fail, and the description names the field concerned.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CommentListActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {

    /**
     * Held only until unbind. Null marks the binding as already cleared.
     */
    private CommentListActivity target;

    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", CoordinatorLayout.class);
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mTopicTitleView = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitleView'", TextView.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", QMUIRelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootContainer = null;
        target.mBodyContainer = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTopicTitleView = null;
        target.mEmptyContainer = null;

        super.unbind();
    }
}

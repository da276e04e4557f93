/*
 * Assigns the refresh layout and recycler view fields of SearchResultActivity by view id, after
 * the base activity's bindings are in place, and clears them on unbind. Both lookups throw at bind
 * time if a view is missing or has the wrong type. A second unbind throws IllegalStateException
 * because target has already been nulled.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortalin.leon.xxs.R;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchResultActivity target;

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The parent's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}

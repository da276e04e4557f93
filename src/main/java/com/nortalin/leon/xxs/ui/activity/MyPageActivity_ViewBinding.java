/*
 * Connects MyPageActivity to its layout. The constructor first lets the base class bind, then
 * looks up thirteen views in source by ID, casts each to its field's type and stores it on the
 * activity. It also routes clicks on the more_favorite view to clickMoreFavorite. unbind sets
 * every view field to null, removes that click listener and then lets the base class release its
 * own bindings.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.nortalin.leon.xxs.R;

public class MyPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so that unbind can reach the activity. It becomes null after the first unbind.
   */
  private MyPageActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View moreFavoriteView;

  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", QMUIAppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collaps_layout, "field 'mCollapsingLayout'", QMUICollapsingTopBarLayout.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mMainBlockLayout = Utils.findRequiredViewAsType(source, R.id.my_page_main_layout, "field 'mMainBlockLayout'", QMUIRelativeLayout.class);
    target.mFavoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recycler_view, "field 'mFavoriteRecyclerView'", RecyclerView.class);
    target.mReadRecyclerView = Utils.findRequiredViewAsType(source, R.id.readlog_recycler_view, "field 'mReadRecyclerView'", RecyclerView.class);
    target.mCommentBlockLayout = Utils.findRequiredViewAsType(source, R.id.my_page_comment_layout, "field 'mCommentBlockLayout'", QMUIRelativeLayout.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mCommentRecyclerView'", RecyclerView.class);
    // This view is looked up as a plain View because only its click listener is needed, not a
    // field on the activity.
    View view = Utils.findRequiredView(source, R.id.more_favorite, "method 'clickMoreFavorite'");
    moreFavoriteView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so rapid taps do not call clickMoreFavorite repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    MyPageActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mTopbar = null;
    target.mTabLayout = null;
    target.mScrollView = null;
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mMainBlockLayout = null;
    target.mFavoriteRecyclerView = null;
    target.mReadRecyclerView = null;
    target.mCommentBlockLayout = null;
    target.mCommentRecyclerView = null;

    // Removing the listener also drops the activity reference that the anonymous listener
    // captured.
    moreFavoriteView.setOnClickListener(null);
    moreFavoriteView = null;

    super.unbind();
  }
}

/*
 * Binds the friend page's layout into FriendPageActivity: each view is found by id and cast into
 * the activity's matching field, and the send-message view forwards clicks to clickSendMessage.
 * The base binding handles its own views first through super. unbind reverses all of this at once,
 * clearing the fields and the click listener, and it rejects a second call.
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

public class FriendPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private FriendPageActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View sendMessageButton;

  public FriendPageActivity_ViewBinding(FriendPageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is missing or the view has another type, so a layout mismatch fails at bind time.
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
    View view;
    view = Utils.findRequiredView(source, R.id.send_message, "method 'clickSendMessage'");
    sendMessageButton = view;
    // The debouncing listener drops repeat clicks until it re-enables on a later main-thread pass,
    // so a quick double tap makes one clickSendMessage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    FriendPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above.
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

    // Detaching the listener keeps the view from holding on to the activity after unbind.
    sendMessageButton.setOnClickListener(null);
    sendMessageButton = null;

    // Super runs last, so the base binding clears its own fields after this one's.
    super.unbind();
  }
}

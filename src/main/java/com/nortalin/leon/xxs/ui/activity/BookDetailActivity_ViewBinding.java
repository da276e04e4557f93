/*
 * Looks up every view BookDetailActivity needs in the inflated source view, stores each in the
 * activity's fields, and attaches debounced click listeners that forward taps on five containers
 * to the activity's click methods. The base binding runs first in the constructor and last in
 * unbind, so base views are bound before these views and released after them. The five clickable
 * views are kept in fields only so that unbind can detach their listeners. unbind may run once,
 * and afterwards the activity holds none of these views.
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

public class BookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private BookDetailActivity target;

  private View cateContainerView;

  private View pubContainerView;

  private View commentView;

  private View commentCountContainerView;

  private View favoriteContainerView;

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that needs a click listener.
    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, and the quoted text names the field in that error. A layout change that
    // drops or retypes one of these ids therefore fails at bind time rather than at first use.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", QMUIAppBarLayout.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collaps_layout, "field 'mCollapsingLayout'", QMUICollapsingTopBarLayout.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mInfoBlock = Utils.findRequiredViewAsType(source, R.id.book_detail_intro_layout, "field 'mInfoBlock'", QMUIRelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mClickCountView = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'mClickCountView'", TextView.class);
    target.mCreateTimeView = Utils.findRequiredViewAsType(source, R.id.created_time, "field 'mCreateTimeView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescView'", TextView.class);
    target.mPubNameView = Utils.findRequiredViewAsType(source, R.id.pub_name, "field 'mPubNameView'", TextView.class);
    target.mPubDescView = Utils.findRequiredViewAsType(source, R.id.pub_desc, "field 'mPubDescView'", TextView.class);
    target.mPubCoverView = Utils.findRequiredViewAsType(source, R.id.pub_cover, "field 'mPubCoverView'", ImageView.class);
    // This view is both stored as mCateContianer and made clickable, so it is found once, cast
    // separately, and kept in cateContainerView for unbind.
    view = Utils.findRequiredView(source, R.id.cate_container, "field 'mCateContianer' and method 'clickCate'");
    target.mCateContianer = Utils.castView(view, R.id.cate_container, "field 'mCateContianer'", QMUIRelativeLayout.class);
    cateContainerView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap does not reach clickCate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCate();
      }
    });
    target.mCateCover = Utils.findRequiredViewAsType(source, R.id.cate_cover, "field 'mCateCover'", ImageView.class);
    target.mCateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'mCateName'", TextView.class);
    target.mChaptersBlock = Utils.findRequiredViewAsType(source, R.id.book_detail_chapters_layout, "field 'mChaptersBlock'", QMUIRelativeLayout.class);
    target.mChaptersRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapters_recycler_view, "field 'mChaptersRecyclerView'", RecyclerView.class);
    target.mCommentsBlock = Utils.findRequiredViewAsType(source, R.id.book_detail_comments_layout, "field 'mCommentsBlock'", QMUIRelativeLayout.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text, "field 'mCommentCountTextView'", TextView.class);
    target.mFavoriteCountTextView = Utils.findRequiredViewAsType(source, R.id.favorite_count_text, "field 'mFavoriteCountTextView'", TextView.class);
    target.mFavoriteView = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteView'", ImageView.class);
    // The remaining four views are only click targets with no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.pub_container, "method 'clickRelativePub'");
    pubContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRelativePub();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'clickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_container, "method 'clickCommentCount'");
    commentCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommentCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_container, "method 'clickFavorite'");
    favoriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    BookDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener views that were already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the old view tree, and any later use of
    // them sees null.
    target.mImageView = null;
    target.mAppBarLayout = null;
    target.mCollapsingLayout = null;
    target.mTopbar = null;
    target.mTabLayout = null;
    target.mScrollView = null;
    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mInfoBlock = null;
    target.mTitleView = null;
    target.mClickCountView = null;
    target.mCreateTimeView = null;
    target.mDescView = null;
    target.mPubNameView = null;
    target.mPubDescView = null;
    target.mPubCoverView = null;
    target.mCateContianer = null;
    target.mCateCover = null;
    target.mCateName = null;
    target.mChaptersBlock = null;
    target.mChaptersRecyclerView = null;
    target.mCommentsBlock = null;
    target.mCommentsRecyclerView = null;
    target.mCommentCountTextView = null;
    target.mFavoriteCountTextView = null;
    target.mFavoriteView = null;

    // Each anonymous listener captures target, so removing it cuts the reference from the view
    // back to the activity.
    cateContainerView.setOnClickListener(null);
    cateContainerView = null;
    pubContainerView.setOnClickListener(null);
    pubContainerView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    commentCountContainerView.setOnClickListener(null);
    commentCountContainerView = null;
    favoriteContainerView.setOnClickListener(null);
    favoriteContainerView = null;

    // Base bindings are released last, the reverse of the constructor, where super runs first.
    super.unbind();
  }
}

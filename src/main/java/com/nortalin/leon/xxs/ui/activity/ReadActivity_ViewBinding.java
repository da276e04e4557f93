/*
 * Connects ReadActivity's view fields and click handlers to the inflated layout. The constructor
 * looks up each required id in source and assigns it to the activity's package-visible fields. It
 * then wires six clickable views to the matching click methods. It keeps those views so unbind can
 * remove their listeners; unbind also nulls every field it assigned and then calls the base
 * binding's unbind.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class ReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind sees it and throws.
   */
  private ReadActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners.
   */
  private View prePageView;

  private View nextPageView;

  private View commentView;

  private View commentCountView;

  private View favoriteView;

  private View settingsView;

  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups, so a layout missing one of these ids fails here. After
    // construction, each field holds a view of the declared type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mOpContainer = Utils.findRequiredViewAsType(source, R.id.op_container, "field 'mOpContainer'", QMUIRelativeLayout.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", QMUILinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPageView'", TextView.class);
    target.mCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text, "field 'mCommentCountTextView'", TextView.class);
    target.mFavoriteCountTextView = Utils.findRequiredViewAsType(source, R.id.favorite_count_text, "field 'mFavoriteCountTextView'", TextView.class);
    target.mFavoriteView = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteView'", ImageView.class);
    target.mSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.seek_bar_container, "field 'mSeekBarContainer'", QMUIRelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    // Reused for each clickable view in turn before its reference is stored in the matching field.
    View view;
    view = Utils.findRequiredView(source, R.id.pre_page, "method 'clickPrePage'");
    this.prePageView = view;
    // A debounced listener drops a second tap that arrives before the first has been handled, so a
    // quick double tap turns only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_page, "method 'clickNextPage'");
    this.nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'clickComment'");
    this.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_container, "method 'clickCommentCount'");
    this.commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_container, "method 'clickFavorite'");
    this.favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_container, "method 'clickSettings'");
    this.settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettings();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied so the field can be cleared first. Calling unbind twice throws.
    ReadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mRecyclerView = null;
    target.mOpContainer = null;
    target.mNavContainer = null;
    target.mPageView = null;
    target.mCommentCountTextView = null;
    target.mFavoriteCountTextView = null;
    target.mFavoriteView = null;
    target.mSeekBarContainer = null;
    target.mSeekBar = null;

    // Each listener is removed before its reference is dropped, so no click reaches the activity
    // after unbinding.
    this.prePageView.setOnClickListener(null);
    this.prePageView = null;
    this.nextPageView.setOnClickListener(null);
    this.nextPageView = null;
    this.commentView.setOnClickListener(null);
    this.commentView = null;
    this.commentCountView.setOnClickListener(null);
    this.commentCountView = null;
    this.favoriteView.setOnClickListener(null);
    this.favoriteView = null;
    this.settingsView.setOnClickListener(null);
    this.settingsView = null;

    // The base binding then releases whatever it bound itself.
    super.unbind();
  }
}

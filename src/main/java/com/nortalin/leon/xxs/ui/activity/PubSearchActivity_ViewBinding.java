/*
 * Binds PubSearchActivity's search field and list, and routes taps on the add and search buttons
 * to clickAdd and clickSearch through debouncing listeners. unbind nulls the target's fields,
 * detaches both listeners, then releases the base bottom-slide binding.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class PubSearchActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
  private PubSearchActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View addButton;

  private View searchButton;

  /**
   * target is effectively final, which lets the anonymous listeners capture it.
   */
  public PubSearchActivity_ViewBinding(PubSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSearchContentView = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContentView'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'clickAdd'");
    addButton = view;
    // Debouncing ignores rapid repeated taps, so a double tap opens PubAddActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'clickSearch'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PubSearchActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContentView = null;
    target.mRecyclerView = null;

    addButton.setOnClickListener(null);
    addButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;

    super.unbind();
  }
}

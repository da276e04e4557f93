/*
 * Assigns the PhotoView and loading indicator fields of a HorizonReadItemView by resource id and
 * nulls them on unbind, which runs only once per binding.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.nortalin.leon.xxs.R;

public class HorizonReadItemView_ViewBinding implements Unbinder {
  private HorizonReadItemView target;

  public HorizonReadItemView_ViewBinding(HorizonReadItemView target) {
    // The item view is searched as its own source.
    this(target, target);
  }

  public HorizonReadItemView_ViewBinding(HorizonReadItemView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the named type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", PhotoView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", QMUILoadingView.class);
  }

  @Override
  public void unbind() {
    HorizonReadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it first arms the check above.
    this.target = null;

    target.mImageView = null;
    target.mLoadingView = null;
  }
}

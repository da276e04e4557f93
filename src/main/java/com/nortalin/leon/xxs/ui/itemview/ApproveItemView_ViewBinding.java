/*
 * Assigns the ten view fields of ApproveItemView by id through ButterKnife and clears them on
 * unbind. The one-argument constructor uses the item view itself as the lookup root, which is what
 * ButterKnife.bind(this) in onViewInflated relies on. Each lookup is required: a missing id
 * throws, naming the field. No click listeners are bound here because ApproveItemView sets them in
 * bind for each model.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;

public class ApproveItemView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; clearing it makes a second unbind throw instead of nulling fields
   * twice.
   */
  private ApproveItemView target;

  public ApproveItemView_ViewBinding(ApproveItemView target) {
    this(target, target);
  }

  /**
   * Each view is found under source and checked against the field's type, so a view of another
   * type in the layout throws rather than being stored.
   */
  public ApproveItemView_ViewBinding(ApproveItemView target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", TextView.class);
    target.mOpTypeView = Utils.findRequiredViewAsType(source, R.id.op_type, "field 'mOpTypeView'", TextView.class);
    target.mOpTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mOpTimeView'", TextView.class);
    target.mOpTableView = Utils.findRequiredViewAsType(source, R.id.op_table, "field 'mOpTableView'", TextView.class);
    target.mOpDescView = Utils.findRequiredViewAsType(source, R.id.op_desc, "field 'mOpDescView'", TextView.class);
    target.mDetailButton = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'mDetailButton'", QMUIRoundButton.class);
    target.mAgreeButton = Utils.findRequiredViewAsType(source, R.id.agree_btn, "field 'mAgreeButton'", QMUIRoundButton.class);
    target.mRejectButton = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'mRejectButton'", QMUIRoundButton.class);
    target.mUpdatedDetailButton = Utils.findRequiredViewAsType(source, R.id.update_detail_btn, "field 'mUpdatedDetailButton'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ApproveItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mOpTypeView = null;
    target.mOpTimeView = null;
    target.mOpTableView = null;
    target.mOpDescView = null;
    target.mDetailButton = null;
    target.mAgreeButton = null;
    target.mRejectButton = null;
    target.mUpdatedDetailButton = null;
  }
}

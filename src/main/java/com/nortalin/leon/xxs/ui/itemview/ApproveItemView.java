/*
 * Fills one approval-list row from an Approve model: avatar, user name, relative time, a label for
 * the operation type and for the table, and for updates a sentence describing the field change.
 * For type 0 and 2 records the two detail buttons open the publisher or book screens. The agree
 * and reject buttons report actions 2 and 3 through notifyItemAction. Since rows are reused, bind
 * resets the description and detail-button visibility and every click listener for each model.
 */
package com.nortalin.leon.xxs.ui.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.Approve;
import com.nortalin.leon.xxs.common.session.ImageLoader;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;
import com.nortalin.leon.xxs.ui.activity.PubDetailActivity;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ApproveItemView extends BindableFrameLayout<Approve> {


    /**
     * Package-private so ApproveItemView_ViewBinding can fill them during onViewInflated; they are
     * null before that.
     */
    ImageView mAvatarView;
    TextView mUsernameView;
    TextView mOpTypeView;
    TextView mOpTimeView;
    TextView mOpTableView;
    TextView mOpDescView;

    QMUIRoundButton mDetailButton;
    QMUIRoundButton mAgreeButton;
    QMUIRoundButton mRejectButton;
    QMUIRoundButton mUpdatedDetailButton;

    /**
     * Kept from the constructor for image loading and for starting PubDetailActivity.
     */
    private Context mContext;

    public ApproveItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(Approve model) {
        ImageLoader.loadAvatar(mContext, model.getAvatar(), mAvatarView);
        mUsernameView.setText(model.getUsername());
        mOpTimeView.setText(TimeUtils.getFriendlyTimeSpanByNow(model.getOpAt()));
        // Type 1 maps to "删除" and 2 to "更新". Any other value, 0 included, keeps the default
        // "添加记录".
        String opType = "添加记录";
        if (model.getType() == 1) {
            opType = "删除";
        } else if (model.getType() == 2) {
            opType = "更新";
        }
        mOpTypeView.setText(opType);
        // opTable stays raw for the click branches, while table becomes the display label; a table
        // name not listed here is shown unchanged.
        String opTable = model.getTable();
        String table = opTable;
        if ("publisher".equals(opTable)) {
            table = "出版社信息";
        } else if ("category".equals(opTable)) {
            table = "小人书类型";
        } else if ("books".equals(opTable)) {
            table = "小人书详情";
        } else if ("author".equals(opTable)) {
            table = "小人书作者";
        } else if ("account".equals(opTable)) {
            table = "用户";
        } else if ("chapter".equals(opTable)) {
            table = "小人书章节";
        }

        mOpTableView.setText(table);

        // For example, table "books", field "pubId", from "3" to "7" gives
        // "将小人书详情中的pubId字段从3修改为7".
        if (model.getType() == 2) {
            mOpDescView.setVisibility(VISIBLE);
            mOpDescView.setText(String.format("将%s中的%s字段从%s修改为%s", table, model.getField(), model.getfValue(), model.gettValue()));
        } else {
            mOpDescView.setVisibility(GONE);
        }

        // Type 1 records have no detail buttons; both are hidden so a reused row does not keep
        // them.
        if (model.getType() == 0 || model.getType() == 2) {
            mDetailButton.setVisibility(VISIBLE);
            // Publishers open with mContext and the flag true, and books open from the current top
            // activity. Any other table shows a toast asking for an update.
            mDetailButton.setOnClickListener((view) -> {
                if ("publisher".equals(opTable)) {
                    PubDetailActivity.start(mContext, model.getTargetId(), true);
                } else if ("books".equals(opTable)) {
                    BookDetailActivity.start(ActivityUtils.getTopActivity(), model.getTargetId());
                } else {
                    ToastUtils.showLong("当前版本不支持，请您更新到最新版本");
                }
            });
            mUpdatedDetailButton.setVisibility(VISIBLE);
            mUpdatedDetailButton.setOnClickListener((view) -> {
                if ("books".equals(opTable)) {
                    // For a publisher change the new value is parsed as the publisher id, so
                    // gettValue must hold an integer or parseInt throws.
                    if ("pubId".equals(model.getField())) {
                        PubDetailActivity.start(mContext, Integer.parseInt(model.gettValue()), true);
                    } else if ("cateId".equals(model.getField())){

                    }
                } else {
                    ToastUtils.showLong("当前版本不支持，请您更新到最新版本");
                }
            });
        } else {
            mDetailButton.setVisibility(GONE);
            mUpdatedDetailButton.setVisibility(GONE);
        }

        // 2 for agree and 3 for reject are the action codes the adapter's listener receives,
        // together with the same model and the clicked button.
        mAgreeButton.setOnClickListener((view) -> {
            notifyItemAction(2, model, mAgreeButton);
        });

        mRejectButton.setOnClickListener((view) -> {
            notifyItemAction(3, model, mRejectButton);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_approve;
    }

    /**
     * Sets full-width, wrap-height params for the LinearLayout-based list, then binds the fields,
     * which exist only after inflation.
     */
    @Override
    public void onViewInflated() {
        super.onViewInflated();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}

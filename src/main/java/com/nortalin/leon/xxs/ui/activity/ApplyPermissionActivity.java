/*
 * Bottom-slide screen that lists a set of permissions with their label, description, required flag
 * and grant state, and requests them. initParams picks parallel name, label and description arrays
 * from the extra_key_type value set by start. initViews builds the rows and the title. The top-bar
 * button, or a tap on an ungranted row, calls askPermissions, whose callbacks run refreshState to
 * rebuild the rows and the title. When the whole set is granted, refreshState closes the screen,
 * and slideOut returns a result code derived from the type.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.MessageDialogBuilder;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.vo.PermissionVo;
import com.nortalin.leon.xxs.common.constant.PermissionConstants;
import com.nortalin.leon.xxs.ui.itemview.PermissionItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请
 */
public class ApplyPermissionActivity extends BaseBottomSlideActivity implements ViewEventListener {

    /**
     * These constants are boxed, but comparisons with the int field type unbox them, so ==
     * compares values.
     */
    public static final Integer TYPE_1 = 1;
    public static final Integer TYPE_2 = 2;

    /**
     * Result codes chosen by slideOut: 10 for the default set, 11 for type 1 and 12 for type 2.
     */
    public static final Integer RESULT_DEFAULT = 10;
    public static final Integer RESULT_TYPE_1 = 11;
    public static final Integer RESULT_TYPE_2 = 12;

    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private RecyclerMultiAdapter adapter;

    /**
     * Only buildPermissionList sets it to true; refreshState resets it before rebuilding, and
     * initViews relies on the initial false.
     */
    private boolean needsPermission = false;

    /**
     * Parallel arrays: index i of permissionInfos and permissionDescs describes
     * permissionNames[i], so both must be at least as long as permissionNames.
     */
    private String[] permissionNames;

    private String[] permissionInfos;
    private String[] permissionDescs;
    /**
     * Holds 0, 1 or 2 as read from the intent; it picks the arrays in initParams and the result
     * code in slideOut.
     */
    private int type;

    private List<PermissionVo> buildPermissionList() {
        List<PermissionVo> permissionList = new ArrayList<>();
        // Builds a fresh PermissionVo for each name on every call, so the grant state is read
        // again each time.
        for (int i = 0; i < permissionNames.length; i++) {
            String pname = permissionNames[i];
            PermissionVo vo = new PermissionVo();
            vo.setName(pname);
            vo.setInfo(permissionInfos[i]);
            vo.setDesc(permissionDescs[i]);
            // READ_PHONE_STATE,ACCESS_COARSE_LOCATION不是必要权限
            boolean required = !(pname.equals(Manifest.permission.READ_PHONE_STATE) || pname.equals(Manifest.permission.ACCESS_COARSE_LOCATION));
            vo.setRequired(required);
            // The fully qualified library PermissionConstants is a different class from the app's
            // imported one; isGranted checks the array its getPermissions returns for pname.
            boolean granted = PermissionUtils.isGranted(com.blankj.utilcode.constant.PermissionConstants.getPermissions(pname));
            vo.setGranted(granted);
            if (!granted) {
                // Any ungranted row, whether required or not, marks the list as needing
                // permission.
                needsPermission = true;
            }
            permissionList.add(vo);
        }
        return permissionList;
    }

    /**
     * 刷新权限数据
     */
    private void refreshState() {
        // 刷新权限数据
        needsPermission = false;
        List<PermissionVo> items = buildPermissionList();
        adapter.setItems(items);
        String title = "权限说明";
        boolean showBack = false;
        // Example: with one storage row ungranted the title becomes 去获取权限? and showBack is true;
        // with every row granted it stays 权限说明.
        if (needsPermission) {
            showBack = true;
            title = "去获取权限?";
        }
        setTopbarTitle(title, showBack);
        // Closes the screen on its own once PermissionUtils reports the whole set granted.
        if (PermissionUtils.isGranted(this.permissionNames)) {
            slideOut();
        }
    }

    private void showForbiddenDialog() {
        MessageDialogBuilder mdb = new MessageDialogBuilder(this);
        mdb.setTitle(R.string.apply_permission_dialog_title_forbidden);
        mdb.setMessage(R.string.apply_permission_dialog_message_forbidden);
        // The positive button opens this app's system settings page, where the user can grant
        // permissions by hand, and then closes the dialog.
        mdb.setOkListener(dialog -> {
            PermissionUtils.launchAppDetailsSettings();
            dialog.dismiss();
        });
        mdb.setCancelListener(dialog -> dialog.dismiss());
        // Back presses and outside taps cannot close this dialog, so the user must pick one of the
        // two buttons.
        mdb.setCancelable(false);
        mdb.setCanceledOnTouchOutside(false);
        mdb.create().show();
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ApplyPermissionActivity.class);
        // Any type other than 1 or 2 is sent as 0, which initParams maps to the default set, while
        // the raw type is still the request code; start(activity, 5) sends extra 0 with request
        // code 5.
        intent.putExtra("extra_key_type", type == TYPE_1 ? 1 : type == TYPE_2 ? 2 : 0);
        ActivityUtils.startActivityForResult(activity, intent, type, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    /*
     * 显示对话框
     */
    private void showRetryDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        MessageDialogBuilder mdb = new MessageDialogBuilder(this);
        mdb.setTitle(R.string.apply_permission_dialog_title_retry);
        mdb.setMessage(R.string.apply_permission_dialog_message_retry);
        // OK tells the pending request to go on with again(true); cancel passes false instead.
        mdb.setOkListener(dialog -> {
            shouldRequest.again(true);
            dialog.dismiss();
        });
        mdb.setCancelListener(dialog -> {
            shouldRequest.again(false);
            dialog.dismiss();
        });
        mdb.setCancelable(false);
        mdb.setCanceledOnTouchOutside(false);
        mdb.create().show();
    }

    @SuppressLint("WrongConstant")
    private void askPermissions(String... permissions) {
        PermissionUtils permissionRequest = PermissionUtils.permission(permissions);
        // PermissionUtils calls this hook when it decides an explanation is due; the retry
        // dialog's answer decides whether the request is asked again.
        permissionRequest.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
                showRetryDialog(request);
            }
        });
        permissionRequest.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                refreshState();
            }

            @Override
            public void onDenied(List<String> denied, List<String> deniedForever) {
                // The settings dialog appears only when the denied list is non-empty; refreshState
                // runs either way so the rows and title match the new state.
                if (!denied.isEmpty()) {
                    showForbiddenDialog();
                }
                refreshState();
            }
        });
        // The request starts only here, so the rationale and callback set above are already in
        // place.
        permissionRequest.request();
    }

    private void setTopbarTitle(String title, boolean showBack) {
        mTopbar.setTitle(title);
    }

    private void setupRecycler(List<PermissionVo> items) {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list until refreshState replaces it through setItems; rows map
        // PermissionVo to PermissionItemView and report view events to onViewEvent.
        adapter = SmartAdapter.items(items)
                .map(PermissionVo.class, PermissionItemView.class)
                .listener(this)
                .into(mRecyclerView);
    }

    @Override
    protected String getTopbarTitle() {
        return "去获取权限?";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_permission;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        type = intent.getIntExtra("extra_key_type", 0);

        // Example: start(activity, TYPE_1) stores extra 1, so the storage arrays are used; extra 0
        // falls through to the default arrays.
        switch (type) {
            case 1:
                permissionNames = PermissionConstants.storagePermissionGroup;
                permissionInfos = PermissionConstants.storagePermissionLabel;
                permissionDescs = PermissionConstants.storagePermissionDescription;
                break;
            case 2:
                permissionNames = PermissionConstants.allPermissionGroups;
                permissionInfos = PermissionConstants.allPermissionLabels;
                permissionDescs = PermissionConstants.allPermissionDescriptions;
                break;
            default:
                permissionNames = PermissionConstants.permissionGroups;
                permissionInfos = PermissionConstants.permissionLabels;
                permissionDescs = PermissionConstants.permissionDescriptions;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        Button btnApply = mTopbar.addRightTextButton("申请权限", R.id.apply_permission_right_ok_button);
        btnApply.setTextColor(ColorUtils.getColor(R.color.white));

        btnApply.setOnClickListener(v -> {
            // If any permission in the set is missing, the button asks for the whole set; once all
            // are granted, it only closes the screen.
            if (!PermissionUtils.isGranted(permissionNames)) {
                askPermissions(permissionNames);
            } else {
                slideOut();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // needsPermission still holds its initial false here, so this one build alone decides the
        // title.
        List<PermissionVo> permissionList = buildPermissionList();
        setupRecycler(permissionList);
        boolean showBack = false;
        String title = "权限说明";
        if (needsPermission) {
            showBack = true;
            title = "去获取权限?";
        }
        setTopbarTitle(title, showBack);
    }

    @Override
    protected void slideOut() {
        int result = RESULT_DEFAULT;
        // Example: type 2 gives result 12, and type 0 keeps 10.
        if (type == TYPE_1) {
            result = RESULT_TYPE_1;
        } else if (type == TYPE_2) {
            result = RESULT_TYPE_2;
        }
        setResult(result);
        ActivityUtils.finishActivity(this, R.anim.anim_slide_out_bottom, R.anim.anim_slide_out_bottom);
    }

    /**
     * Bound to root_container; a tap there closes the screen with the type's result code.
     */
    void clickRoot() {
        slideOut();
    }

    /**
     * Bound to body_container and left empty, so a tap on body_container runs nothing.
     */
    void clickBody() {
    }

    @Override
    public void onViewEvent(int eventId, Object object, int position, View view) {
        // Event 1 comes from a row view. Only an ungranted row acts on it: the bottom sheet
        // expands and just that one permission is requested.
        if (1 == eventId) {
            PermissionVo vo = (PermissionVo) object;
            if (!vo.isGranted()){
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                askPermissions(vo.getName());
            }
        }
    }
}

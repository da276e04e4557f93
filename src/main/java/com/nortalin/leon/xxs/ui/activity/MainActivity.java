/*
 * Hosts the main screen: a bottom bar of three tabs linked to a pager that cannot be swiped and
 * holds the home, find and me fragments. initViews styles the tab container, builds the tabs and
 * then builds the pager and links it to them, so all three bound views must exist by then. A
 * settings presenter is created, attached to this activity as its view and returned to the caller.
 * Back asks for confirmation before ending the whole app, and onDestroy unregisters the activity
 * from the message bus.
 */
package com.nortalin.leon.xxs.ui.activity;

import app.presenter.BasePresenter;
import app.presenter.SettingsPresenter;
import app.ui.pager.MainPagerAdapter;
import app.ui.view.SettingsView;
import app.ui.dialog.MessageDialogBuilder;
import app.event.bus.MessageBus;

import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.ui.fragment.BaseFragment;
import com.nortalin.leon.xxs.ui.fragment.MainFindFragment;
import com.nortalin.leon.xxs.ui.fragment.MainHomeFragment;
import com.nortalin.leon.xxs.ui.fragment.MainMeFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements SettingsView {

    /**
     * Titles handed to the pager adapter, one per fragment in the same order; the visible tab
     * labels are set separately in initTabs.
     */
    private static String[] tabTitles = {"home", "find", "me"};

    private SettingsPresenter presenter;
    private MainPagerAdapter pagerAdapter;
    /**
     * The fragment order must match the tab order: index 0 home, 1 find, 2 me.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    QMUIViewPager mViewPager;
    QMUITabSegment mTabSegment;
    QMUIRelativeLayout mTabsContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field for this class's own use and also returned.
        presenter = new SettingsPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        AppHelper.applyBorder(mTabsContainer, 5, IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM, 2, 0.95f);

        // Tabs are added before initPager links the pager, so the link keeps these tabs and their
        // labels.
        initTabs();
        initPager();
    }

    private void initTabs() {
        // Every tab shares these colors: gray when idle, colorPrimary when selected.
        int normalColor = ColorUtils.getColor(R.color.gray);
        int selectedColor = ColorUtils.getColor(R.color.colorPrimary);

        QMUITabBuilder homeBuilder = mTabSegment.tabBuilder();
        homeBuilder.setText("首页");
        homeBuilder.setColor(normalColor, selectedColor);
        QMUITab homeTab = homeBuilder.build(this);
        QMUITabBuilder findBuilder = mTabSegment.tabBuilder();
        findBuilder.setText("发现");
        findBuilder.setColor(normalColor, selectedColor);
        QMUITab findTab = findBuilder.build(this);
        QMUITabBuilder meBuilder = mTabSegment.tabBuilder();
        meBuilder.setText("我的");
        meBuilder.setColor(normalColor, selectedColor);
        QMUITab meTab = meBuilder.build(this);

        // Tab order must match the fragment order that initPager sets up.
        mTabSegment.addTab(homeTab)
                .addTab(findTab)
                .addTab(meTab);
    }

    private void initPager() {
        fragments.add(new MainHomeFragment());
        fragments.add(new MainFindFragment());
        fragments.add(new MainMeFragment());

        pagerAdapter = new MainPagerAdapter(this, fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        // With three pages and a limit of 3, every fragment stays alive once it is created, so
        // switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(3);
        // Swiping is turned off, so pages change only through the tabs.
        mViewPager.setSwipeable(false);

        // Passing false means QMUITabSegment does not use the adapter's titles, so the labels set
        // in initTabs stay in place.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    /**
     * alert dialog when go back
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never simply finishes this activity; only
        // the OK button in the dialog ends the app.
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle("退出");
        builder.setMessage("确定退出应用吗?");
        builder.setOkListener(dialog -> {
            dialog.dismiss();
            // AppUtils.exitApp ends the whole app, not just this screen.
            com.blankj.utilcode.util.AppUtils.exitApp();
        });

        builder.setCancelListener(dialog -> {
            dialog.dismiss();
        });

        builder.build().show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the bus stops events from reaching an activity that has been
        // destroyed.
        super.onDestroy();

        //取消所有事件的订阅
        MessageBus.getInstance().unregister(this);
    }

}

/*
 * Robolectric tests for the three main tabs: home, find and Me. Each tab view comes from Ui.tab
 * and is checked against data fetched from ApiClient. all() walks the view tree so lists and
 * labels can be found by order or by text rather than by id. click() taps a view and returns the
 * Intent it started, or null when nothing was started. assertOpens and assertLogin check that
 * Intent. Login state is set up at the start of each test, and Ui.close() runs after every test.
 */
package com.nortalin.leon.xxs.ui.fragment;

import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.tab;
import static com.nortalin.leon.xxs.Ui.text;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.bean.dto.HomeDTO;
import com.nortalin.leon.xxs.bean.dto.Publisher;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.session.OnlineConfig;
import com.nortalin.leon.xxs.common.session.SharedPrefs;
import com.nortalin.leon.xxs.ui.activity.BookDetailActivity;
import com.nortalin.leon.xxs.ui.activity.CateAllActivity;
import com.nortalin.leon.xxs.ui.activity.CommentDetailActivity;
import com.nortalin.leon.xxs.ui.activity.FriendPageActivity;
import com.nortalin.leon.xxs.ui.activity.LoginActivity;
import com.nortalin.leon.xxs.ui.activity.MyChatMessageActivity;
import com.nortalin.leon.xxs.ui.activity.MyFavoriteActivity;
import com.nortalin.leon.xxs.ui.activity.MyMessageActivity;
import com.nortalin.leon.xxs.ui.activity.MyPageActivity;
import com.nortalin.leon.xxs.ui.activity.PointCenterActivity;
import com.nortalin.leon.xxs.ui.activity.ApproveListActivity;
import com.nortalin.leon.xxs.ui.activity.PubBooksActivity;
import com.nortalin.leon.xxs.ui.activity.ReadHistoryActivity;
import com.nortalin.leon.xxs.ui.activity.SearchResultActivity;
import com.nortalin.leon.xxs.ui.activity.UserSetupActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        // Ui.server() is called before every test so it is set up before any tab or ApiClient
        // call.
        Ui.server();
    }

    @After
    public void tearDown() {
        Ui.close();
    }

    /**
     * Depth-first walk in pre-order that includes the root, so list indexes follow layout order.
     * On the home tab, index 0 is the newest books, 1 is the publishers and 2 is the hot books.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    private static RecyclerView list(View root, int index) {
        return all(root, RecyclerView.class, new ArrayList<>()).get(index);
    }

    private static View withText(View root, String text) {
        // List rows are matched first, so a click on a row's label hits the whole row rather than
        // its inner TextView. If neither kind of view matches, the lookup fails with an
        // AssertionError.
        for (QMUICommonListItemView v : all(root, QMUICommonListItemView.class, new ArrayList<>())) if (text.equals(v.getText().toString())) return v;
        for (TextView v : all(root, TextView.class, new ArrayList<>())) if (text.equals(v.getText().toString())) return v;
        throw new AssertionError("no " + text);
    }

    /**
     * Returns null when the click started no screen, which the tests use to assert that a tap was
     * refused.
     */
    private static Intent click(View v) {
        Ui.click(v);
        return Ui.nextStarted();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertLogin(int nextType, Intent intent) {
        assertOpens(LoginActivity.class, intent);
        // A missing extra also reads as 0, so assertLogin(0, ...) passes whether the extra is 0 or
        // absent.
        assertEquals(nextType, intent.getIntExtra("extra_key_next_type", 0));
    }


    @Test
    public void homeSearchesByTheTypedKeyword() {
        // With showNotice set to "0" in the saved online config, the notice stays hidden while the
        // category entry still shows.
        SharedPrefs.putString(SharedPrefs.KEY_ONLINE_CONFIG, "showNotice", "0");
        View home = tab(0);
        assertEquals(View.GONE, withText(home, "公告").getVisibility());
        assertEquals(View.VISIBLE, withText(home, "全部分类").getVisibility());
        EditText edit = home.findViewById(R.id.search_edit);
        edit.setText("西游");
        Intent search = click(home.findViewById(R.id.home_right_search_button));
        assertOpens(SearchResultActivity.class, search);
        assertEquals("西游", search.getStringExtra("extra_key_kw"));

        click(home.findViewById(R.id.clear));
        assertEquals("", edit.getText().toString());
        // An empty keyword starts no search and shows a toast instead.
        assertNull(click(home.findViewById(R.id.home_right_search_button)));
        assertEquals("搜索内容不能为空", toast());
    }

    @Test
    public void homeShowsTheServersListsNoticeAndCategoriesAndOpensThem() {
        // Loads the server's init data into the online config first, so this time the notice is
        // shown.
        OnlineConfig.getInstance().setConfigs(ApiClient.getInstance().getInitData().blockingFirst().getData());
        HomeDTO data = ApiClient.getInstance().getHome().blockingFirst().getData();
        View home = tab(0);
        RecyclerView newest = list(home, 0), pubs = list(home, 1), hot = list(home, 2);
        // The hot list is filled last, so waiting for it means all three lists have their data.
        Ui.waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        assertEquals(data.getNewestBooks().size(), newest.getAdapter().getItemCount());
        assertEquals(data.getNewestPubs().size(), pubs.getAdapter().getItemCount());
        assertEquals(data.getHotestBooks().size(), hot.getAdapter().getItemCount());

        assertEquals(View.VISIBLE, withText(home, "公告").getVisibility());
        assertEquals(View.VISIBLE, withText(home, "欢迎来到小小书，每日签到可领积分").getVisibility());
        assertOpens(CateAllActivity.class, click(withText(home, "全部分类")));
        // The banner is located as the fifth child of the category label's parent, so this test
        // depends on that layout order.
        View banner = ((ViewGroup) withText(home, "全部分类").getParent()).getChildAt(4);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertOpens(CateAllActivity.class, click(banner));

        Intent pub = click(pubs.getChildAt(0));
        assertOpens(PubBooksActivity.class, pub);
        // A publisher is passed to its screen as a serializable extra, while books are passed by
        // id.
        assertEquals(data.getNewestPubs().get(0).getId(), ((Publisher) pub.getSerializableExtra("extra_key_publisher")).getId());
        Book hottest = data.getHotestBooks().get(0);
        assertEquals(hottest.getName(), text(hot.getChildAt(0), R.id.name));
        assertEquals(hottest.getId(), click(hot.getChildAt(0)).getIntExtra("extra_key_id", 0));
    }

    @Test
    public void homeCarouselAdvancesOnTheTimerAndOpensTheBook() {
        List<Book> newest = ApiClient.getInstance().getHome().blockingFirst().getData().getNewestBooks();
        RecyclerView carousel = list(tab(0), 0);
        Ui.waitUntil(() -> carousel.getChildCount() > 0);
        Intent book = click(carousel.getChildAt(0));
        assertOpens(BookDetailActivity.class, book);
        assertEquals(newest.get(0).getId(), book.getIntExtra("extra_key_id", 0));

        LinearLayoutManager lm = (LinearLayoutManager) carousel.getLayoutManager();
        // With no input, the carousel's timer must move the first visible item from position 0 to
        // 1.
        Ui.waitUntil(() -> lm.findFirstVisibleItemPosition() == 1);
        assertEquals(newest.get(1).getName(), text(lm.findViewByPosition(1), R.id.name));
    }

    @Test
    public void findPagesTheLatestCommentsAndRefreshes() {
        Ui.login("读书人", "123456");
        // Six fresh comments fill the first page of the feed, newest first, so "发现页分页5" is on top.
        for (int i = 0; i < 6; i++) ApiClient.getInstance().postBookComment(3, "发现页分页" + i).blockingFirst();
        Ui.logout();
        // The second page is fetched before the tab opens, so it can be compared with what
        // load-more appends.
        List<CommentTopicInfo> second = ApiClient.getInstance().getHomeComments(2).blockingFirst().getData().getList();
        View find = tab(1);
        RecyclerView feed = list(find, 0);
        Ui.waitUntil(() -> feed.getAdapter().getItemCount() == 6);
        assertEquals("发现页分页5", text(feed.getChildAt(0), R.id.content));

        feed.scrollToPosition(5);
        Ui.waitUntil(() -> !feed.canScrollVertically(1));
        // Load-more is only tried once the feed cannot scroll further down. After the upward drag
        // the feed must hold the 6 rows plus the whole second page.
        Ui.failedLoadMore(find.findViewById(R.id.refresh_view), "home/comment");
        drag(find.findViewById(R.id.refresh_view), -200);
        Ui.waitUntil(() -> feed.getAdapter().getItemCount() == 6 + second.size());
        feed.scrollToPosition(6);
        Ui.waitUntil(() -> feed.findViewHolderForAdapterPosition(6) != null);
        assertEquals(second.get(0).getContent(), text(feed.findViewHolderForAdapterPosition(6).itemView, R.id.content));

        feed.scrollToPosition(0);
        Ui.waitUntil(() -> !feed.canScrollVertically(-1));
        // A pull-down refresh from the top reloads only the first page of 6.
        drag(find.findViewById(R.id.refresh_view), 200);
        Ui.waitUntil(() -> feed.getAdapter().getItemCount() == 6);
    }

    @Test
    public void findCardOpensTheCommentItsAuthorAndItsBook() {
        Ui.logout();
        CommentTopicInfo c = ApiClient.getInstance().getHomeComments(1).blockingFirst().getData().getList().get(0);
        RecyclerView feed = list(tab(1), 0);
        Ui.waitUntil(() -> feed.getChildCount() > 0);
        View card = feed.getChildAt(0);
        Intent detail = click(card);
        assertOpens(CommentDetailActivity.class, detail);
        assertEquals(c.getId(), detail.getIntExtra("extra_key_comment_id", 0));
        Intent author = click(card.findViewById(R.id.username));
        assertOpens(FriendPageActivity.class, author);
        assertEquals(c.getAccountId(), author.getIntExtra("extra_key_friend_id", 0));
        // The avatar opens the same author page as the username.
        assertOpens(FriendPageActivity.class, click(card.findViewById(R.id.avatar)));
        Intent book = click(card.findViewById(R.id.topic_container));
        assertOpens(BookDetailActivity.class, book);
        assertEquals(c.getTopicId(), book.getIntExtra("extra_key_id", 0));
    }

    @Test
    public void meLoggedOutAsksForLoginBeforeAccountPages() {
        Ui.logout();
        View me = tab(2);
        assertEquals("点击登录", text(me, R.id.username));
        assertEquals(View.GONE, me.findViewById(R.id.user_setup).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.sign_btn).getVisibility());
        // Logged out, each account entry opens login with its own next_type; this test expects 1,
        // 4, 9, 0, 8, 7 and 0 in turn.
        assertLogin(1, click(me.findViewById(R.id.user_info_container)));
        assertLogin(4, click(me.findViewById(R.id.message_container)));
        assertLogin(9, click(me.findViewById(R.id.my_page_container)));
        assertLogin(0, click(me.findViewById(R.id.my_comment_container)));
        assertLogin(8, click(withText(me, "积分中心")));
        assertLogin(7, click(withText(me, "我的收藏")));
        assertLogin(0, click(withText(me, "反馈建议")));
        // Browsing history opens without login.
        assertOpens(ReadHistoryActivity.class, click(withText(me, "浏览历史")));
        // The approvals entry starts nothing and only shows a no-permission toast.
        assertNull(click(withText(me, "我的审批")));
        assertEquals("很抱歉，您没有该权限", toast());
    }

    @Test
    public void meLoggedInOpensTheAccountPages() {
        Ui.login("小小书", "admin123");
        View me = tab(2);
        assertEquals("小小书", text(me, R.id.username));
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_setup).getVisibility());
        assertOpens(UserSetupActivity.class, click(me.findViewById(R.id.user_info_container)));
        assertOpens(MyMessageActivity.class, click(me.findViewById(R.id.message_container)));
        Intent page = click(me.findViewById(R.id.my_page_container));
        assertOpens(MyPageActivity.class, page);
        // The page entry passes no tab index, while the comment entry passes tab 1.
        assertFalse(page.hasExtra("extra_key_tab_index"));
        assertEquals(1, click(me.findViewById(R.id.my_comment_container)).getIntExtra("extra_key_tab_index", 0));
        assertOpens(PointCenterActivity.class, click(withText(me, "积分中心")));
        assertOpens(MyFavoriteActivity.class, click(withText(me, "我的收藏")));
        assertOpens(ApproveListActivity.class, click(withText(me, "我的审批")));
        Intent chat = click(withText(me, "反馈建议"));
        assertOpens(MyChatMessageActivity.class, chat);
        // Feedback opens chat with friend id 1, shown under the name "小小书".
        assertEquals(1, chat.getIntExtra("extra_key_friend_id", 0));
        assertEquals("小小书", chat.getStringExtra("extra_key_friend_username"));
        Intent qq = click(withText(me, "加入Q群"));
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // Joining the QQ group is an ACTION_VIEW with the mqqopensdkapi scheme.
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
    }

    @Test
    public void meSignsInOncePerDay() {
        Ui.phoneLogin("13955500031");
        View me = tab(2);
        TextView sign = me.findViewById(R.id.sign_btn);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals("签到", sign.getText().toString());
        click(sign);
        // The check also requires the dialog's title view, so the wait ends only when the sign-in
        // result dialog is showing, not some other dialog.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_g_title) != null);
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertEquals("签到成功", text(dialog.getWindow().getDecorView(), R.id.dialog_g_title));
        assertEquals("恭喜您签到成功,本次签到奖励您5积分,您已连续签到1天", text(dialog.getWindow().getDecorView(), R.id.dialog_g_message));
        assertEquals("已签到", sign.getText().toString());
        // After signing in, the button reads "已签到" and is disabled.
        assertFalse(sign.isEnabled());
        // The back key does not close the result dialog; only its OK button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_g_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void meShowsTheUnreadMessageCount() {
        User reader = Ui.phoneLogin("13955500032");
        Ui.login("读书人", "123456");
        // 读书人 sends one message to the new account, which then logs back in, so the Me tab should
        // show an unread count of 1.
        ApiClient.getInstance().sendMessage(reader.getId(), "你好").blockingFirst();
        Ui.phoneLogin("13955500032");
        View me = tab(2);
        TextView badge = me.findViewById(R.id.message_count);
        Ui.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void meFollowsLoginAndLogout() {
        Ui.logout();
        View me = tab(2);
        LoginActivity login = Ui.start(LoginActivity.class, click(me.findViewById(R.id.user_info_container)));
        ((EditText) login.findViewById(R.id.username)).setText("读书人");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login_view));
        Ui.waitUntil(() -> "读书人".equals(text(me, R.id.username)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.sign_btn).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_setup).getVisibility());

        // The login was started from the user-info entry, and after success the next screen
        // started is the settings screen.
        UserSetupActivity screen = Ui.start(UserSetupActivity.class, Ui.nextStarted());
        click(withText(screen.getWindow().getDecorView(), "退出账号"));
        // Logging out from settings puts the Me tab back in its logged-out state and hides the
        // sign-in button and the message badge.
        Ui.waitUntil(() -> "点击登录".equals(text(me, R.id.username)));
        assertEquals(View.GONE, me.findViewById(R.id.sign_btn).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.message_count).getVisibility());
    }
}

/*
 * Robolectric tests for the signed-in account screens: the user's own page, a friend's page, the
 * point centre and the favourites list. The reader() helper logs in one fixed phone account and
 * seeds it through ApiClient before any screen opens. opened() clicks a row and reduces the screen
 * it starts to a short "ClassName:id" string, so each assertion checks both the target screen and
 * the id it received. Paged lists are driven by dragging the refresh view. Ui.close() runs after
 * every test, so each test starts its screens again.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.list;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.User;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    /** One account with 7 favourites, 6 comments (so 7 point logs) and 1 read book. */
    static User reader() {
        // Every test signs in as this same account, so the seeding below must stay repeatable.
        User me = Ui.phoneLogin("13900000021");
        ApiClient api = ApiClient.getInstance();
        // Seeds only when the first favourites page is empty, so later calls add no more
        // favourites or comments. The data is 7 favourites (books 1 to 7), 6 comments on topic 2
        // and one chapter read of book 1, which is what the tests below expect.
        if (api.getFavorites(1).blockingFirst().getData().getList().isEmpty()) {
            for (int book = 1; book <= 7; book++) api.setFavorite(1, book, true).blockingFirst();
            for (int i = 1; i <= 6; i++) api.postBookComment(2, "第" + i + "条评论").blockingFirst();
            api.getChapterImages(1).blockingFirst();
        }
        return me;
    }

    static String opened(View row) {
        row.performClick();
        Intent next = Ui.nextStarted();
        // The greedy ".*\\." removes everything up to the last dot, so
        // ".ui.activity.BookDetailActivity" becomes "BookDetailActivity". The id is read from
        // extra_key_id, then from extra_key_comment_id, then defaults to 0, giving for example
        // "BookDetailActivity:7".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getIntExtra("extra_key_id", next.getIntExtra("extra_key_comment_id", 0));
    }

    @Test
    public void myPageShowsFavouritesReadingAndComments() {
        User me = reader();
        MyPageActivity a = Ui.start(MyPageActivity.class);
        RecyclerView favorites = list(a, R.id.favorite_recycler_view, 6);
        assertEquals(me.getUsername(), ((TextView) a.findViewById(R.id.username)).getText().toString());
        // Favourites are listed newest first: book 7 was favourited last, so it is the top row.
        assertEquals("BookDetailActivity:7", opened(favorites.getChildAt(0)));
        assertEquals("BookDetailActivity:1", opened(list(a, R.id.readlog_recycler_view, 1).getChildAt(0)));
        RecyclerView comments = list(a, R.id.comments_recycler_view, 6);
        // Comments are also newest first, and tapping the comment's topic opens the book it was
        // posted on (book 2).
        assertEquals("第6条评论", ((TextView) comments.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("BookDetailActivity:2", opened(comments.getChildAt(0).findViewById(R.id.topic_name)));
        click(a.findViewById(R.id.more_favorite));
        assertEquals(MyFavoriteActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        // A plain start leaves the page at the top.
        assertEquals(0, a.findViewById(R.id.scroll_view).getScrollY());

        // Relaunching through startPageAtTab with tab 1 must scroll the page down once the
        // comments have loaded, unlike the plain start above.
        MyPageActivity.startPageAtTab(a, 1);
        MyPageActivity c = Ui.start(MyPageActivity.class, Ui.nextStarted());
        list(c, R.id.comments_recycler_view, 6);
        Ui.waitUntil(() -> c.findViewById(R.id.scroll_view).getScrollY() > 0);
    }

    @Test
    public void friendPageShowsTheUserAndLeadsToChat() {
        User me = reader();
        Intent intent = Ui.intent(FriendPageActivity.class).putExtra("extra_key_friend_id", 2);
        FriendPageActivity a = Ui.start(FriendPageActivity.class, intent);
        list(a, R.id.favorite_recycler_view, 1);
        assertEquals("读书人", ((TextView) a.findViewById(R.id.username)).getText().toString());
        // header folded and scrolled into the comments by hand, 主页 is still the selected tab: a tap on it goes back up
        NestedScrollView scroll = a.findViewById(R.id.scroll_view);
        ((AppBarLayout) a.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // The header is collapsed and the view is scrolled to the comments section by hand, while
        // tab 0 stays selected; tapping that already-selected tab must still scroll back up.
        Ui.idle();
        scroll.scrollTo(0, a.findViewById(R.id.my_page_comment_layout).getTop());
        Ui.idle();
        int down = scroll.getScrollY();
        assertTrue(down > 0);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        Ui.idle();
        assertTrue(scroll.getScrollY() < down);
        click(a.findViewById(R.id.send_message));
        Intent chat = Ui.nextStarted();
        assertEquals(MyChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("读书人", chat.getStringExtra("extra_key_friend_username"));
        // Opening the friend page with one's own id starts MyPageActivity instead.
        FriendPageActivity.start(a, me.getId());
        assertEquals(MyPageActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        Ui.logout();
        // After logout the same button asks for login instead of opening chat.
        click(a.findViewById(R.id.send_message));
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pointCenterShowsPointsAndPagesTheLog() {
        reader();
        PointCenterActivity a = Ui.start(PointCenterActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 6);
        // The account's point total after seeding is expected to be 32, with the newest log row at
        // +2.
        assertEquals("32", ((TextView) a.findViewById(R.id.point)).getText().toString());
        assertEquals("总积分32", ((TextView) a.findViewById(R.id.total_point)).getText().toString());
        assertEquals("积分 +2", ((TextView) rv.getChildAt(0).findViewById(R.id.point)).getText().toString());
        Ui.failedLoadMore(a.findViewById(R.id.refresh_view), "my/point/list");
        drag(a.findViewById(R.id.refresh_view), -200);
        // The list shows a first page of 6 rows; the upward drag loads the rest, so all 7 rows are
        // present and the last is the registration reward.
        rv = list(a, R.id.recycler_view, 7);
        assertEquals("注册奖励", ((TextView) rv.getChildAt(6).findViewById(R.id.name)).getText().toString());
        drag(a.findViewById(R.id.refresh_view), -200);
        // A further load-more with nothing left shows this toast.
        assertEquals("没有啦,不要再扯啦~", toast());
    }

    @Test
    public void favouritesPageAndOpenTheirBooks() {
        reader();
        MyFavoriteActivity a = Ui.start(MyFavoriteActivity.class);
        list(a, R.id.recycler_view, 6);
        Ui.failedLoadMore(a.findViewById(R.id.refresh_view), "my/favorite/list");
        drag(a.findViewById(R.id.refresh_view), -200);
        RecyclerView rv = list(a, R.id.recycler_view, 7);
        assertEquals("BookDetailActivity:1", opened(rv.getChildAt(6)));
        // A downward drag refreshes from the top and returns the list to the first page of 6.
        drag(a.findViewById(R.id.refresh_view), 200);
        list(a, R.id.recycler_view, 6);
    }
}

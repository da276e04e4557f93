package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.ui.activity.LoginTest.click;
import static com.nortalin.leon.xxs.ui.activity.LoginTest.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /** One account with 7 favourites, 6 comments (so 7 point logs) and 1 read book. */
    static User reader() {
        User me = UserSetupTest.fresh("13900000021");
        ApiClient api = ApiClient.getInstance();
        if (api.getFavorites(1).blockingFirst().getData().getList().isEmpty()) {
            for (int book = 1; book <= 7; book++) api.setFavorite(1, book, true).blockingFirst();
            for (int i = 1; i <= 6; i++) api.postBookComment(2, "第" + i + "条评论").blockingFirst();
            api.getChapterImages(1).blockingFirst();
        }
        return me;
    }

    static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** A finger drag: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    static String opened(View row) {
        row.performClick();
        Intent next = Ui.nextStarted();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getIntExtra("extra_key_id", next.getIntExtra("extra_key_comment_id", 0));
    }

    @Test
    public void myPageShowsFavouritesReadingAndComments() {
        User me = reader();
        MyPageActivity a = Ui.start(MyPageActivity.class);
        RecyclerView favorites = list(a, R.id.favorite_recycler_view, 6);
        assertEquals(me.getUsername(), ((TextView) a.findViewById(R.id.username)).getText().toString());
        assertEquals("BookDetailActivity:7", opened(favorites.getChildAt(0)));
        assertEquals("BookDetailActivity:1", opened(list(a, R.id.readlog_recycler_view, 1).getChildAt(0)));
        RecyclerView comments = list(a, R.id.comments_recycler_view, 6);
        assertEquals("第6条评论", ((TextView) comments.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("BookDetailActivity:2", opened(comments.getChildAt(0).findViewById(R.id.topic_name)));
        click(a, R.id.more_favorite);
        assertEquals(MyFavoriteActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertEquals(0, a.findViewById(R.id.scroll_view).getScrollY());

        MyPageActivity.startPageAtTab(a, 1);
        MyPageActivity c = Ui.start(MyPageActivity.class, Ui.nextStarted());
        list(c, R.id.comments_recycler_view, 6);
        Ui.waitUntil(() -> c.findViewById(R.id.scroll_view).getScrollY() > 0);
    }

    @Test
    public void friendPageShowsTheUserAndLeadsToChat() {
        User me = reader();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendPageActivity.class).putExtra("extra_key_friend_id", 2);
        FriendPageActivity a = Ui.start(FriendPageActivity.class, intent);
        list(a, R.id.favorite_recycler_view, 1);
        assertEquals("读书人", ((TextView) a.findViewById(R.id.username)).getText().toString());
        click(a, R.id.send_message);
        Intent chat = Ui.nextStarted();
        assertEquals(MyChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("读书人", chat.getStringExtra("extra_key_friend_username"));
        FriendPageActivity.start(a, me.getId());
        assertEquals(MyPageActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        Ui.logout();
        click(a, R.id.send_message);
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pointCenterShowsPointsAndPagesTheLog() {
        reader();
        PointCenterActivity a = Ui.start(PointCenterActivity.class);
        RecyclerView rv = list(a, R.id.recycler_view, 6);
        assertEquals("32", ((TextView) a.findViewById(R.id.point)).getText().toString());
        assertEquals("总积分32", ((TextView) a.findViewById(R.id.total_point)).getText().toString());
        assertEquals("积分 +2", ((TextView) rv.getChildAt(0).findViewById(R.id.point)).getText().toString());
        drag(a.findViewById(R.id.refresh_view), -200);
        rv = list(a, R.id.recycler_view, 7);
        assertEquals("注册奖励", ((TextView) rv.getChildAt(6).findViewById(R.id.name)).getText().toString());
        drag(a.findViewById(R.id.refresh_view), -200);
        assertEquals("没有啦,不要再扯啦~", toast());
    }

    @Test
    public void favouritesPageAndOpenTheirBooks() {
        reader();
        MyFavoriteActivity a = Ui.start(MyFavoriteActivity.class);
        list(a, R.id.recycler_view, 6);
        drag(a.findViewById(R.id.refresh_view), -200);
        RecyclerView rv = list(a, R.id.recycler_view, 7);
        assertEquals("BookDetailActivity:1", opened(rv.getChildAt(6)));
        drag(a.findViewById(R.id.refresh_view), 200);
        list(a, R.id.recycler_view, 6);
    }
}

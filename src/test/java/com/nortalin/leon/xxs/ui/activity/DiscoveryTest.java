package com.nortalin.leon.xxs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Publisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** The list, laid out tall enough to show every row. */
    static RecyclerView list(Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A finger drag on the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** The text of the latest toast (ToastUtils puts it into the toast's own view). */
    static String toast() {
        Ui.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a view between runs of the main looper (ButterKnife ignores a second tap within one frame). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static Intent started(Class<?> screen) {
        Intent next = Ui.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void categoriesOpenTheirBooks() {
        Ui.logout();
        CateAllActivity a = Ui.start(CateAllActivity.class);
        list(a, 4).getChildAt(1).performClick();
        Intent books = started(CateBooksActivity.class);
        assertEquals("历史故事", ((Category) books.getSerializableExtra("extra_key_category")).getName());
        tap(a.findViewById(R.id.unknow_cate_btn));
        assertNull(started(CateBooksActivity.class).getSerializableExtra("extra_key_category"));

        CateBooksActivity b = Ui.start(CateBooksActivity.class, books);
        assertEquals(View.VISIBLE, b.findViewById(R.id.cover_container).getVisibility());
        String shown = texts(list(b, 2));
        assertTrue(shown, shown.contains("岳飞传") && shown.contains("杨家将"));
        CateBooksActivity none = Ui.start(CateBooksActivity.class, intent(CateBooksActivity.class));
        assertEquals(View.GONE, none.findViewById(R.id.cover_container).getVisibility());
        assertTrue(texts(list(none, 1)).contains("白蛇传"));
    }

    @Test
    public void searchPagesUntilTheLast() {
        Ui.logout();
        SearchResultActivity a = Ui.start(SearchResultActivity.class,
                intent(SearchResultActivity.class).putExtra("extra_key_kw", " "));
        list(a, 6);
        drag(a.findViewById(R.id.refresh_view), -200);
        RecyclerView rv = list(a, 8);
        drag(a.findViewById(R.id.refresh_view), -200);
        assertEquals("没有啦,不要再扯啦~", toast());
        assertEquals(8, rv.getAdapter().getItemCount());
    }

    @Test
    public void publisherDetailLeadsToItsBooks() {
        Ui.logout();
        PubDetailActivity d = Ui.start(PubDetailActivity.class,
                intent(PubDetailActivity.class).putExtra("extra_key_id", 2));
        TextView desc = d.findViewById(R.id.desc);
        Ui.waitUntil(() -> desc.getText().length() > 0);
        assertEquals("出版过大量历史故事连环画", desc.getText().toString());
        tap(d.findViewById(R.id.relative_button));
        Intent books = started(PubBooksActivity.class);
        assertEquals("江南连环画出版社", ((Publisher) books.getSerializableExtra("extra_key_publisher")).getName());
        PubBooksActivity p = Ui.start(PubBooksActivity.class, books);
        String shown = texts(list(p, 2));
        assertTrue(shown, shown.contains("西游记") && shown.contains("岳飞传"));
        tap(d.findViewById(R.id.close_view));
        assertTrue(d.isFinishing());
    }
}

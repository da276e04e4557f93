/*
 * Checks the browsing screens a signed-out user reaches: a category leads to its books, a keyword
 * leads to paged search results, and a publisher's detail leads to its books.
 * Ui.server().pageSize(1) makes a second page necessary. Before each drag up, the test calls
 * Ui.failedLoadMore on the refresh view with that screen's request path, and the drag is then
 * expected to bring in the next page.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.intent;
import static com.nortalin.leon.xxs.Ui.list;
import static com.nortalin.leon.xxs.Ui.texts;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Publisher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    @Test
    public void categoriesOpenTheirBooks() {
        Ui.logout();
        CateAllActivity a = Ui.start(CateAllActivity.class);
        // Row index 1 is expected to be the history-stories category, and its Category object
        // travels in the started intent.
        list(a, R.id.recycler_view, 4).getChildAt(1).performClick();
        Intent books = assertStarted(CateBooksActivity.class);
        assertEquals("历史故事", ((Category) books.getSerializableExtra("extra_key_category")).getName());
        // The unknown-category button opens the same books screen with no category extra at all.
        click(a.findViewById(R.id.unknow_cate_btn));
        assertNull(assertStarted(CateBooksActivity.class).getSerializableExtra("extra_key_category"));

        Ui.server().pageSize(1);
        // The intent recorded from the row click is reused, so this screen gets the same Category
        // extra.
        CateBooksActivity b = Ui.start(CateBooksActivity.class, books);
        // With a category the cover header is visible. The screen started later without one hides
        // it.
        assertEquals(View.VISIBLE, b.findViewById(R.id.cover_container).getVisibility());
        list(b, R.id.recycler_view, 1);
        // At one book per page, the first load shows one row and the drag up brings the second.
        Ui.failedLoadMore(b.findViewById(R.id.refresh_view), "books/cate");
        drag(b.findViewById(R.id.refresh_view), -200);
        String shown = texts(list(b, R.id.recycler_view, 2));
        // The joined texts are passed as the assert message, so a failure prints what was listed.
        assertTrue(shown, shown.contains("岳飞传") && shown.contains("杨家将"));
        CateBooksActivity none = Ui.start(CateBooksActivity.class, intent(CateBooksActivity.class));
        assertEquals(View.GONE, none.findViewById(R.id.cover_container).getVisibility());
        assertTrue(texts(list(none, R.id.recycler_view, 1)).contains("白蛇传"));
    }

    @Test
    public void searchPagesUntilTheLast() {
        Ui.logout();
        SearchResultActivity a = Ui.start(SearchResultActivity.class,
                intent(SearchResultActivity.class).putExtra("extra_key_kw", " "));
        list(a, R.id.recycler_view, 6);
        Ui.failedLoadMore(a.findViewById(R.id.refresh_view), "books/search2");
        drag(a.findViewById(R.id.refresh_view), -200);
        RecyclerView rv = list(a, R.id.recycler_view, 8);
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
        // The description arrives asynchronously, so the test waits for any text before comparing
        // it.
        Ui.waitUntil(() -> desc.getText().length() > 0);
        assertEquals("出版过大量历史故事连环画", desc.getText().toString());
        click(d.findViewById(R.id.relative_button));
        Intent books = assertStarted(PubBooksActivity.class);
        // relative_button opens PubBooksActivity with the Publisher object in an extra; it is
        // checked here by name.
        assertEquals("江南连环画出版社", ((Publisher) books.getSerializableExtra("extra_key_publisher")).getName());
        Ui.server().pageSize(1);
        PubBooksActivity p = Ui.start(PubBooksActivity.class, books);
        list(p, R.id.recycler_view, 1);
        Ui.failedLoadMore(p.findViewById(R.id.refresh_view), "books/pub");
        drag(p.findViewById(R.id.refresh_view), -200);
        String shown = texts(list(p, R.id.recycler_view, 2));
        assertTrue(shown, shown.contains("西游记") && shown.contains("岳飞传"));
        drag(p.findViewById(R.id.refresh_view), -200);
        assertEquals("没有啦,不要再扯啦~", toast());
        // The detail screen is still open after the books screen was driven, and its close view
        // finishes it.
        click(d.findViewById(R.id.close_view));
        assertTrue(d.isFinishing());
    }
}

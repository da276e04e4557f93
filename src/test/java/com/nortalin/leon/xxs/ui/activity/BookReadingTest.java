/*
 * Covers the book detail, chapter detail, reader, reader settings and read history screens against
 * the test API and the shared chapter cache. The helpers book, openBook and read fetch server
 * data, or start a screen and wait until its list has rows, so the assertions run on loaded
 * content. Tests that read set read_orientation_index to 0 first, which selects the page-by-page
 * reader. Reading positions pass through ChapterCache: a test seeds a position before opening the
 * reader and reads it back after a back press.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.confirm;
import static com.nortalin.leon.xxs.Ui.drag;
import static com.nortalin.leon.xxs.Ui.idle;
import static com.nortalin.leon.xxs.Ui.intent;
import static com.nortalin.leon.xxs.Ui.text;
import static com.nortalin.leon.xxs.Ui.toast;
import static com.nortalin.leon.xxs.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.BookDetail;
import com.nortalin.leon.xxs.bean.dto.Category;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.SharedPrefs;
import com.nortalin.leon.xxs.common.session.dao.ChapterCache;
import com.nortalin.leon.xxs.ui.itemview.VerticalReadItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookReadingTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    /**
     * Blocks on the first emission of the book detail request and returns its data; tests use it
     * to compute the expected counts and favorite state.
     */
    static BookDetail book(int id) {
        return ApiClient.getInstance().getBookDetail(id).blockingFirst().getData();
    }

    /**
     * Waits until the chapter list has rows, because the detail loads asynchronously and the
     * assertions read its child views.
     */
    static BookDetailActivity openBook(int id) {
        BookDetailActivity a = Ui.start(BookDetailActivity.class, intent(BookDetailActivity.class).putExtra("extra_key_id", id));
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.chapters_recycler_view)).getChildCount() > 0);
        return a;
    }

    /**
     * The reader is counted as ready only when page rows exist and the favorite count text is
     * filled, since both come from separate loads.
     */
    static ReadActivity read(int chapterId) {
        ReadActivity a = Ui.start(ReadActivity.class, intent(ReadActivity.class).putExtra("extra_key_id", chapterId));
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() > 0
                && text(a, R.id.favorite_count_text).length() > 0);
        return a;
    }

    @Test
    public void bookDetailShowsBookAndOpensItsParts() {
        Ui.login("读书人", "123456");
        BookDetail server = book(1);
        BookDetailActivity a = openBook(1);
        assertEquals("三国演义", text(a, R.id.title));
        assertEquals(server.getClickCount() + "次阅读", text(a, R.id.click_count));
        assertEquals("东汉末年群雄逐鹿的故事", text(a, R.id.desc));
        assertEquals("# 古典名著", text(a, R.id.cate_name));
        assertEquals("东方美术出版社", text(a, R.id.pub_name));
        click(a.findViewById(R.id.cate_container));
        // The category and publisher rows start their screens with id 1, taken from the book's own
        // data.
        assertEquals(1, ((Category) Ui.nextStarted().getSerializableExtra("extra_key_category")).getId());
        click(a.findViewById(R.id.pub_container));
        assertEquals(1, assertStarted(PubDetailActivity.class).getIntExtra("extra_key_id", 0));

        RecyclerView chapters = a.findViewById(R.id.chapters_recycler_view);
        assertEquals(2, chapters.getChildCount());
        View row = chapters.getChildAt(1);
        assertEquals("三顾茅庐", text(row, R.id.name));
        click(row);
        assertEquals("三顾茅庐", ((Chapter) Ui.nextStarted().getSerializableExtra("extra_key_chapter")).getName());
        // The row's read button opens the reader by chapter id, while a tap on the row itself
        // opens the chapter detail with the Chapter object.
        click(row.findViewById(R.id.read_button));
        assertEquals(server.getChapters().get(1).getId(), Ui.nextStarted().getIntExtra("extra_key_id", 0));
    }

    @Test
    public void bookWithoutCategoryOrPublisherAsksForHelp() {
        Ui.logout();
        BookDetailActivity guest = openBook(8);
        assertEquals("暂无分类，我来添加", text(guest, R.id.cate_name));
        assertEquals("暂无(点击帮助添加)", text(guest, R.id.pub_name));
        // Every one of these actions sends a guest to login first, including the add-category and
        // add-publisher prompts shown for book 8.
        for (int id : new int[]{R.id.cate_container, R.id.pub_container, R.id.comment, R.id.comment_count_container, R.id.favorite_container}) {
            click(guest.findViewById(id));
            assertStarted(LoginActivity.class);
        }
        Ui.login("读书人", "123456");
        BookDetailActivity user = openBook(8);
        click(user.findViewById(R.id.cate_container));
        assertStarted(CateSelectActivity.class);
        click(user.findViewById(R.id.pub_container));
        assertStarted(PubSearchActivity.class);
    }

    @Test
    public void bookCommentsDraftAndFavorite() {
        Ui.login("读书人", "123456");
        BookDetail server = book(1);
        BookDetailActivity a = openBook(1);
        assertEquals(String.valueOf(server.getCommentCount()), text(a, R.id.comment_count_text));
        click(a.findViewById(R.id.comment_count_container));
        assertEquals("三国演义", assertStarted(CommentListActivity.class).getStringExtra("extra_key_topic_title"));

        click(a.findViewById(R.id.comment));
        Intent composer = Ui.nextStarted();
        assertNull(composer.getStringExtra("extra_key_draft"));
        // A draft-saved result stores the text, so the next composer gets it as extra_key_draft; a
        // comment-sent result clears it, so the third composer gets none.
        shadowOf(a).receiveResult(composer, CommentReplyActivity.RESULT_DRAFT_SAVED, new Intent().putExtra("extra_key_draft", "草稿"));
        click(a.findViewById(R.id.comment));
        composer = Ui.nextStarted();
        assertEquals("草稿", composer.getStringExtra("extra_key_draft"));
        shadowOf(a).receiveResult(composer, CommentReplyActivity.RESULT_COMMENT_SENT, null);
        click(a.findViewById(R.id.comment));
        assertNull(Ui.nextStarted().getStringExtra("extra_key_draft"));

        boolean favorite = server.isFavorite();
        // Toggling flips the server state, so the count moves one step in the opposite direction:
        // a favorite with 10 shows 9, a non-favorite with 10 shows 11.
        int count = server.getFavoriteCount() + (favorite ? -1 : 1);
        click(a.findViewById(R.id.favorite_container));
        waitUntil(() -> text(a, R.id.favorite_count_text).equals(String.valueOf(count)));
        assertEquals(favorite ? "取消收藏" : "收藏成功", toast());
        assertEquals(!favorite, book(1).isFavorite());
    }

    @Test
    public void chapterDetailShowsInfoAndReadingHistory() {
        Ui.login("读书人", "123456");
        List<Chapter> chapters = book(1).getChapters();
        // The stored index is zero-based: lastedIndex 2 shows as "上次阅读到第3页", and the button turns
        // to 继续阅读.
        ChapterCache.getInstance().save(new ChapterPo((long) chapters.get(1).getId(), 1L, "三顾茅庐", "c", 2, 4, new Date()));

        ChapterDetailActivity first = Ui.start(ChapterDetailActivity.class, intent(ChapterDetailActivity.class).putExtra("extra_key_chapter", chapters.get(0)));
        idle();
        assertEquals("画师甲", text(first, R.id.author_name));
        // Chapter 0 has no saved history, so only its info fields (author, page count, size) are
        // checked after one idle.
        assertEquals("5页", text(first, R.id.page));
        assertEquals("1.20M", text(first, R.id.size));

        ChapterDetailActivity second = Ui.start(ChapterDetailActivity.class, intent(ChapterDetailActivity.class).putExtra("extra_key_chapter", chapters.get(1)));
        waitUntil(() -> second.findViewById(R.id.read_history_tip).getVisibility() == View.VISIBLE);
        assertEquals("暂无小人书作者信息", text(second, R.id.author_name));
        assertEquals("上次阅读到第3页", text(second, R.id.read_history_tip));
        assertEquals("继续阅读", text(second, R.id.read_button));
        click(second.findViewById(R.id.read_button));
        assertEquals(chapters.get(1).getId(), Ui.nextStarted().getIntExtra("extra_key_id", 0));
        click(second.findViewById(R.id.close_view));
        assertTrue(second.isFinishing());
    }

    @Test
    public void readPageByPageAndResume() {
        Ui.login("读书人", "123456");
        SharedPrefs.putInt("read_orientation_index", 0);
        int id = book(3).getChapters().get(0).getId();
        // Seeding index 0 of 6 pins the start at "1/6", so positions left by earlier runs do not
        // matter.
        ChapterCache.getInstance().save(new ChapterPo((long) id, 3L, "大闹天宫", "c", 0, 6, new Date()));
        ReadActivity a = read(id);
        assertEquals("1/6", text(a, R.id.page));
        assertEquals(View.GONE, a.findViewById(R.id.op_container).getVisibility());
        RecyclerView pages = a.findViewById(R.id.recycler_view);
        // The tap toggles the operation bar, so the test waits for the first page's image to
        // finish loading first.
        waitUntil(() -> pages.getChildAt(0).findViewById(R.id.loading_view).getVisibility() == View.GONE);
        click(pages.getChildAt(0).findViewById(R.id.image_view));
        assertEquals(View.VISIBLE, a.findViewById(R.id.op_container).getVisibility());
        click(a.findViewById(R.id.next_page));
        click(a.findViewById(R.id.next_page));
        assertEquals("3/6", text(a, R.id.page));
        click(a.findViewById(R.id.pre_page));
        assertEquals("2/6", text(a, R.id.page));
        SeekBar seek = a.findViewById(R.id.seek_bar);
        // Progress is fed straight to the listener: 50 lands on page 4 of 6 and 100 on the last
        // page.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        idle();
        assertEquals("4/6", text(a, R.id.page));
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 100, true);
        idle();
        assertEquals("6/6", text(a, R.id.page));

        // A back press stores the position zero-based, so 6/6 is saved as 5; reopening the reader
        // resumes on 6/6.
        a.onBackPressed();
        waitUntil(a::isFinishing);
        ChapterPo saved = ChapterCache.getInstance().load((long) id);
        assertEquals(5, saved.getLastedIndex());
        ReadActivity again = read(id);
        waitUntil(() -> text(again, R.id.page).equals("6/6"));
    }

    @Test
    public void readerSettingsSwitchToVerticalReader() {
        Ui.login("读书人", "123456");
        SharedPrefs.putInt("read_orientation_index", 0);
        int id = book(3).getChapters().get(1).getId();
        ReadActivity a = read(id);
        click(a.findViewById(R.id.settings_container));
        Intent settings = Ui.nextStarted();
        ReadSettingsActivity s = Ui.start(ReadSettingsActivity.class, settings);
        // With orientation index 0, pressing the horizontal mode keeps settings open; only a
        // change of mode finishes it with a result.
        click(s.findViewById(R.id.horizon_mode_button));
        assertFalse(s.isFinishing());
        click(s.findViewById(R.id.vertical_mode_button));
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(settings, shadowOf(s).getResultCode(), null);
        waitUntil(a::isFinishing);

        // The reader answers the mode change by finishing and starting itself again with the same
        // chapter id.
        Intent relaunch = Ui.nextStarted();
        assertEquals(id, relaunch.getIntExtra("extra_key_id", 0));
        // Saved before the relaunched reader starts, so it resumes at index 3 of 5, shown as
        // "4/5".
        ChapterCache.getInstance().save(new ChapterPo((long) id, 3L, "三打白骨精", "c", 3, 5, new Date()));
        ReadActivity v = Ui.start(ReadActivity.class, relaunch);
        RecyclerView pages = v.findViewById(R.id.recycler_view);
        // The wait covers five pages in the adapter and a drawable on the first row, because the
        // resume position is applied only once the images are present.
        waitUntil(() -> pages.getAdapter().getItemCount() == 5 && pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
        assertTrue(pages.getChildAt(0) instanceof VerticalReadItemView);
        assertEquals(View.GONE, v.findViewById(R.id.nav_container).getVisibility());
        // resumes at the saved page once its images have arrived, and keeps it
        assertEquals("4/5", text(v, R.id.page));
        v.onBackPressed();
        waitUntil(v::isFinishing);
        // The vertical reader saves the same index it resumed at, as long as nothing was scrolled.
        assertEquals(3, ChapterCache.getInstance().load((long) id).getLastedIndex());
    }

    @Test
    public void readerFavoriteAndComments() {
        Ui.login("读书人", "123456");
        SharedPrefs.putInt("read_orientation_index", 0);
        BookDetail server = book(1);
        ReadActivity a = read(server.getChapters().get(1).getId());
        int count = server.getFavoriteCount() + (server.isFavorite() ? -1 : 1);
        click(a.findViewById(R.id.favorite_container));
        waitUntil(() -> text(a, R.id.favorite_count_text).equals(String.valueOf(count)));
        assertEquals(!server.isFavorite(), book(1).isFavorite());
        click(a.findViewById(R.id.comment));
        // The comment action sends the book id (1) as the topic id, not the chapter id.
        assertEquals(1, Ui.nextStarted().getIntExtra("extra_key_topic_id", 0));
        click(a.findViewById(R.id.comment_count_container));
        assertStarted(CommentListActivity.class);
    }

    @Test
    public void guestReaderAsksForLoginAndKeepsReading() {
        Ui.logout();
        SharedPrefs.putInt("read_orientation_index", 0);
        ReadActivity a = read(book(2).getChapters().get(0).getId());
        assertEquals("1/4", text(a, R.id.page));
        // The guest is shown a login prompt on opening; confirming it starts LoginActivity, and
        // the reader stays open.
        confirm();
        assertStarted(LoginActivity.class);
        click(a.findViewById(R.id.favorite_container));
        assertStarted(LoginActivity.class);
    }

    @Test
    public void missingChapterClosesWithoutSaving() {
        Ui.logout();
        ReadActivity a = Ui.start(ReadActivity.class, intent(ReadActivity.class).putExtra("extra_key_id", 999));
        // For a chapter the server lacks, the test waits for the loading dialog to close before
        // pressing back.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // No cache row may exist for the missing chapter after closing.
        assertNull(ChapterCache.getInstance().load(999L));
    }

    @Test
    public void readHistoryPagesAndOpensBookOrReader() {
        // Dates are the ids as epoch milliseconds, older than rows other tests save, so the newest
        // row is read back from the cache rather than assumed.
        for (long id = 901; id <= 911; id++) {
            ChapterCache.getInstance().save(new ChapterPo(id, 2L, "历史" + id, "c", (int) id - 901, 9, new Date(id)));
        }
        ChapterPo newest = ChapterCache.getInstance().queryRecent(0).get(0);
        // The rows on page 1 are the ones that load-more must append after the first ten.
        int more = ChapterCache.getInstance().queryRecent(1).size();
        ReadHistoryActivity a = Ui.start(ReadHistoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        View row = rv.getChildAt(0);
        assertEquals(newest.getName(), text(row, R.id.name));
        // The history row shows the zero-based index plus one as the page number.
        assertEquals("上次阅读到第" + (newest.getLastedIndex() + 1) + "页", text(row, R.id.last_read_index));
        click(row);
        // Tapping the row opens the book by its booksId; the read button opens the reader by
        // chapter id.
        assertEquals(newest.getBooksId().intValue(), Ui.nextStarted().getIntExtra("extra_key_id", 0));
        click(row.findViewById(R.id.read_button));
        assertEquals(newest.getId().intValue(), Ui.nextStarted().getIntExtra("extra_key_id", 0));
        rv.scrollToPosition(9);
        idle();
        // Scrolling to the last row and dragging the refresh view up by 300 triggers load-more for
        // page 1.
        drag(a.findViewById(R.id.refresh_view), -300);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 + more);
    }
}

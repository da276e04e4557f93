/*
 * Checks the chapter reading cache on its shared instance: saving and overwriting by chapter id,
 * loading a missing id as null, and paging the recent list newest first, ten rows to a page.
 */
package com.nortalin.leon.xxs.common.session.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortalin.leon.xxs.bean.po.ChapterPo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterCacheTest {

    @Test
    public void savesLoadsAndPagesRecentNewestFirst() {
        ChapterCache cache = ChapterCache.getInstance();
        // read later than anything other tests save, so these rows lead the recent list
        long later = System.currentTimeMillis() + 86400000L;
        // Row id gets read time later + id, so id 12 is newest and id 1 the oldest of these
        // twelve.
        for (long id = 1; id <= 12; id++) {
            cache.save(new ChapterPo(id, 100 + id, "第" + id + "回", "c" + id, (int) id, 20, new Date(later + id)));
        }
        // saving again under the same key overwrites the reading position
        cache.save(new ChapterPo(3L, 103L, "第3回", "c3", 7, 20, new Date(500)));

        ChapterPo po = cache.load(3L);
        assertEquals(7, po.getLastedIndex());
        assertEquals(Long.valueOf(103), po.getBooksId());
        assertEquals(500, po.getLastReadAt().getTime());
        assertNull(cache.load(99L));

        // Id 3 was re-saved with time 500, so it drops far back: page 0 runs 12 down to 4 (nine
        // rows), then 2 at index 9, and page 1 opens with 1.
        List<ChapterPo> first = cache.queryRecent(0);
        assertEquals(10, first.size());
        assertEquals(Long.valueOf(12), first.get(0).getId());
        assertEquals(Long.valueOf(4), first.get(8).getId());
        assertEquals(Long.valueOf(2), first.get(9).getId());
        assertEquals(Long.valueOf(1), cache.queryRecent(1).get(0).getId());
    }
}

/*
 * Gives lazily created singleton access to the greenDAO ChapterPo table through the session from
 * App: load by primary key, insert-or-replace, and paging in most-recently-read order.
 */
package com.nortalin.leon.xxs.common.session.dao;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.App;
import com.nortalin.leon.xxs.common.greendao.ChapterPoDao;

import java.util.List;

public class ChapterCache {

    private static ChapterCache instance;

    private final ChapterPoDao dao;

    private ChapterCache() {
        this.dao = App.getDaoSession().getChapterPoDao();
    }

    public static ChapterCache getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ChapterCache.class) {
            if (instance == null) {
                instance = new ChapterCache();
            }
        }
        return instance;
    }

    public ChapterPo load(Long key) {
        return dao.load(key);
    }

    public Long save(ChapterPo po) {
        // Replaces any existing row with the same key, so saving a chapter again updates it; the
        // returned Long is the row id.
        return dao.insertOrReplace(po);
    }

    // 按最近阅读时间倒序分页，每页10条
    public List<ChapterPo> queryRecent(int page) {
        // page is zero-based: page 2 gives offset 20, which is rows 21 to 30, and a page past the
        // end returns an empty list.
        return dao.queryBuilder()
                .orderDesc(ChapterPoDao.Properties.LastReadAt)
                .offset(page * 10)
                .limit(10)
                .list();
    }
}

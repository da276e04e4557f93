/*
 * Gives callers a single object for reaching the ChapterPo table. The constructor takes the
 * per-DAO configuration map once, builds the only DAO this session holds, and registers it, so
 * both the getter and the session's generic entity calls reach the same ChapterPoDao instance.
 */
package com.nortalin.leon.xxs.common.greendao;

import com.nortalin.leon.xxs.bean.po.ChapterPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final ChapterPoDao chapterPoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config in the map is cloned before its identity scope is set, so each session gets
        // its own entity cache. If the map has no entry for ChapterPoDao, get returns null and
        // this line throws a NullPointerException.
        DaoConfig chapterPoDaoConfig = daoConfigMap.get(ChapterPoDao.class).clone();
        chapterPoDaoConfig.initIdentityScope(type);
        chapterPoDao = new ChapterPoDao(chapterPoDaoConfig, this);
        // Registering by entity class is what lets the session's generic insert, load and delete
        // calls for ChapterPo objects find this DAO.
        registerDao(ChapterPo.class, chapterPoDao);
    }

    public ChapterPoDao getChapterPoDao() {
        return chapterPoDao;
    }
}

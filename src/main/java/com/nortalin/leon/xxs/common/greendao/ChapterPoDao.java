/*
 * Maps ChapterPo objects to rows of the CHAPTER_PO SQLite table for greenDAO's AbstractDao, which
 * calls these hooks to insert, update, load and key entities. Writes go through bindValues, which
 * puts the seven fields at statement positions 1 to 7. Reads go through readEntity, which takes
 * them back from cursor columns offset to offset+6 in the same order. That order, the Properties
 * ordinals and the CREATE TABLE column list must always change together. The primary key is the
 * Long id, stored in column _id.
 */
package com.nortalin.leon.xxs.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nortalin.leon.xxs.bean.po.ChapterPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "CHAPTER_PO", in the form greenDAO's generator writes.
 */
public class ChapterPoDao extends AbstractDao<ChapterPo, Long> {

    public static final String TABLENAME = "CHAPTER_PO";

    /**
     * Ordinals 0 to 6 match the column order in createTable and the cursor offsets in readEntity;
     * the fourth argument marks only Id as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BooksId = new Property(1, Long.class, "booksId", false, "BOOKS_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property LastedIndex = new Property(4, int.class, "lastedIndex", false, "LASTED_INDEX");
        public final static Property TotalPage = new Property(5, int.class, "totalPage", false, "TOTAL_PAGE");
        public final static Property LastReadAt = new Property(6, Date.class, "lastReadAt", false, "LAST_READ_AT");
    }

    public ChapterPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // lastedIndex and totalPage are primitive ints, so their columns are NOT NULL; the other
        // five columns hold nullable objects.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"BOOKS_ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"COVER\" TEXT," +
                "\"LASTED_INDEX\" INTEGER NOT NULL ," +
                "\"TOTAL_PAGE\" INTEGER NOT NULL ," +
                "\"LAST_READ_AT\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_PO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterPo entity) {
        // clearBindings resets every parameter to NULL. A null field that is skipped below is
        // therefore stored as SQL NULL rather than a value left over from the previous entity
        // bound to this reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL. SQLite then assigns the next rowid to the INTEGER
        // PRIMARY KEY column, and updateKeyAfterInsert copies it back.
        if (id != null) stmt.bindLong(1, id);
        Long booksId = entity.getBooksId();
        if (booksId != null) stmt.bindLong(2, booksId);
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
        String cover = entity.getCover();
        if (cover != null) stmt.bindString(4, cover);
        stmt.bindLong(5, entity.getLastedIndex());
        stmt.bindLong(6, entity.getTotalPage());
        Date lastReadAt = entity.getLastReadAt();
        // Dates are stored as epoch milliseconds: a Date whose getTime() is 1500 is bound as 1500,
        // and readEntity rebuilds it with new Date(1500).
        if (lastReadAt != null) stmt.bindLong(7, lastReadAt.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterPo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long booksId = entity.getBooksId();
        if (booksId != null) stmt.bindLong(2, booksId);
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
        String cover = entity.getCover();
        if (cover != null) stmt.bindString(4, cover);
        stmt.bindLong(5, entity.getLastedIndex());
        stmt.bindLong(6, entity.getTotalPage());
        Date lastReadAt = entity.getLastReadAt();
        if (lastReadAt != null) stmt.bindLong(7, lastReadAt.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column at offset; a NULL there yields null, not a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChapterPo readEntity(Cursor cursor, int offset) {
        ChapterPo entity = new ChapterPo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterPo entity, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0, _id is
        // column 0 and LAST_READ_AT is column 6. Each nullable column is checked with isNull
        // first, because getLong and getString give no null for a missing value.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBooksId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The two NOT NULL int columns are read without a null check.
        entity.setLastedIndex(cursor.getInt(offset + 4));
        entity.setTotalPage(cursor.getInt(offset + 5));
        entity.setLastReadAt(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChapterPo entity, long rowId) {
        // After an insert, the rowId SQLite assigned becomes the entity's id, so a later update or
        // delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChapterPo entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChapterPo entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert
        // assigned it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table in place.
        return true;
    }
}

/*
 * Pins the exact SQL strings that SqlBuilder produces. Table and column names are double-quoted,
 * and values are ? placeholders. WHERE columns are qualified with the table and joined by AND. A
 * null or empty key array leaves the WHERE clause out entirely.
 */
package app.util.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlBuilderTest {

    @Test
    public void buildsInsertDeleteAndUpdateStatements() {
        // The prefix is used verbatim, so its trailing space is what separates it from the table
        // name.
        assertEquals("INSERT INTO \"t\" (\"a\",\"b\") VALUES (?,?)",
                SqlBuilder.buildInsertSql("INSERT INTO ", "t", new String[]{"a", "b"}));
        assertEquals("DELETE FROM \"t\" WHERE \"t\".\"id\"=?",
                SqlBuilder.buildDeleteSql("t", new String[]{"id"}));
        assertEquals("DELETE FROM \"t\"", SqlBuilder.buildDeleteSql("t", null));
        assertEquals("DELETE FROM \"t\" WHERE \"t\".\"a\"=? AND \"t\".\"b\"=?",
                SqlBuilder.buildDeleteSql("t", new String[]{"a", "b"}));
        assertEquals("UPDATE \"t\" SET \"a\"=?,\"b\"=? WHERE \"t\".\"id\"=?",
                SqlBuilder.buildUpdateSql("t", new String[]{"a", "b"}, new String[]{"id"}));
        // An empty where array behaves like null and gives no WHERE clause.
        assertEquals("UPDATE \"t\" SET \"a\"=?", SqlBuilder.buildUpdateSql("t", new String[]{"a"}, new String[0]));
    }
}

package app.util.sql;

public class SqlBuilder {
    /**
     * 例如：INSERT INTO "table" ("a","b","c") VALUES (?,?,?)
     *
     * @param ignorePrefix statement prefix, e.g. "INSERT INTO "
     * @param table        table name
     * @param insertColumn insert columns
     */
    public static String buildInsertSql(String ignorePrefix, String table, String[] insertColumn) {
        // ignorePrefix is appended as given, with no separator added, so it must end with its own
        // space. For example, ("INSERT INTO ", "t", {"a","b"}) gives INSERT INTO "t" ("a","b")
        // VALUES (?,?).
        StringBuilder sb = new StringBuilder(ignorePrefix);
        sb.append('"');
        sb.append(table);
        sb.append('"');

        sb.append(" (");
        // insertColumn must not be null because its length is read here. An empty array gives ()
        // VALUES ().
        appendQuotedList(sb, insertColumn);
        sb.append(") VALUES (");

        // One placeholder is written per column, so bind the values in the same order as
        // insertColumn.
        int insertColumnSize = insertColumn.length;
        appendPlaceholders(sb, insertColumnSize);
        sb.append(')');

        return sb.toString();
    }

    /**
     * Delete table row data.
     *
     * @param table        table name
     * @param whereColumns replace with '?' in where sql
     */
    public static String buildDeleteSql(String table, String[] whereColumns) {
        String quotedTable = "\"" + table + "\"";
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(quotedTable);
        // With null or empty whereColumns no WHERE is added, and the statement applies to every
        // row of the table.
        if (whereColumns != null && whereColumns.length > 0) {
            sb.append(" WHERE ");
            // WHERE columns are prefixed with the already quoted table, e.g. DELETE FROM "t" WHERE
            // "t"."id"=?.
            appendEqualsList(sb, quotedTable, whereColumns);
        }
        return sb.toString();
    }

    /**
     * Update table row data.
     *
     * @param table        table name
     * @param setColumn    set columns
     * @param whereColumns where columns
     */
    public static String buildUpdateSql(String table, String[] setColumn, String[] whereColumns) {
        String quotedTable = "\"" + table + "\"";
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(quotedTable);
        sb.append(" SET ");
        // setColumn must not be null. SET columns are unqualified and WHERE columns are qualified.
        // Bind the SET values first, then the WHERE values.
        appendSetClause(sb, setColumn);

        if (whereColumns != null && whereColumns.length > 0) {
            sb.append(" WHERE ");
            appendEqualsList(sb, quotedTable, whereColumns);
        }

        return sb.toString();
    }

    /**
     * 拼接占位符(?)
     *
     * @param sb          SQL串Builder
     * @param columnCount 占位符数量
     */
    public static StringBuilder appendPlaceholders(StringBuilder sb, int columnCount) {
        // A count of 3 gives ?,?,? and a count of zero or less appends nothing. The same builder
        // is returned so calls can be chained.
        for (int i = 0; i < columnCount; i++) {
            if (i < columnCount - 1) {
                sb.append("?,");
            } else {
                sb.append('?');
            }
        }
        return sb;
    }

    /**
     * 拼接带双引号的字符串, 例如："COL1"
     *
     * @param sb       SQL串Builder
     * @param quoteStr 待拼接的字符串
     */
    public static StringBuilder appendQuoted(StringBuilder sb, String quoteStr) {
        sb.append('"');
        sb.append(quoteStr);
        sb.append('"');
        return sb;
    }

    /**
     * 拼接带表名前缀的列, 例如：TABLE."COL1"
     */
    public static StringBuilder appendQualifiedColumn(StringBuilder sb, String table, String column) {
        // table is appended unquoted, exactly as given, so callers in this class pass it already
        // wrapped in double quotes.
        sb.append(table);
        sb.append(".");
        sb.append("\"");
        sb.append(column);
        sb.append('"');
        return sb;
    }

    /**
     * 拼接list, 例如：TABLE."COL1"=? AND TABLE."COL2"=?
     *
     * @param sb              SQL串Builder
     * @param table           表名
     * @param tableColumnStrs 要拼接的列名列表
     */
    public static StringBuilder appendEqualsList(StringBuilder sb, String table, String[] tableColumnStrs) {
        for (int i = 0; i < tableColumnStrs.length; i++) {
            appendQualifiedColumn(sb, table, tableColumnStrs[i]);
            sb.append("=?");
            if (i < tableColumnStrs.length - 1) {
                sb.append(" AND ");
            }
        }
        return sb;
    }

    /**
     * 拼接带双引号的list, 例如："COL1","COL2"
     *
     * @param sb          SQL串Builder
     * @param quoteStrArr 要拼接的字符串数组
     */
    public static StringBuilder appendQuotedList(StringBuilder sb, String[] quoteStrArr) {
        // {"a","b"} gives "a","b", and an empty array appends nothing.
        int length = quoteStrArr.length;
        for (int i = 0; i < length; i++) {
            sb.append('"');
            sb.append(quoteStrArr[i]);
            sb.append('"');
            if (i < length - 1) {
                sb.append(',');
            }
        }
        return sb;
    }


    /**
     * 拼接带双引号的字段列表，例如："COL1"=?,"COL2"=?
     *
     * @param sb        SQL串Builder
     * @param setColumn 要拼接的列名列表
     */
    public static StringBuilder appendSetClause(StringBuilder sb, String[] setColumn) {
        for (int i = 0; i < setColumn.length; i++) {
            appendQuoted(sb, setColumn[i]);
            sb.append("=?");
            if (i < setColumn.length - 1) {
                sb.append(',');
            }
        }
        return sb;
    }

}

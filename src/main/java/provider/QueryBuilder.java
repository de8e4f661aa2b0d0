/*
 * Collects a table and ANDed selections with their arguments, then runs one query, update or
 * delete on a given database with them. from and where return the builder so calls chain. Each run
 * reads everything collected so far, and the builder keeps it, so a where added later extends the
 * same selection.
 */
package provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and selection of one database operation from parts.
 */
public class QueryBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public QueryBuilder from(String table) {
        this.table = table;
        return this;
    }

    /**
     * Adds a selection, joined to earlier ones with AND, and its arguments. An empty selection is
     * skipped together with its arguments.
     */
    public QueryBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // Each part is wrapped in parentheses so an OR inside it cannot bind to its neighbours;
        // e.g. a=? OR b=? followed by c=? gives (a=? OR b=?) AND (c=?).
        this.selection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            // Arguments are appended in call order, so across all where calls they must match the
            // ? marks in the same order.
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String getSelection() {
        return selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    public Cursor query(SQLiteDatabase db, boolean distinct, String[] columns, String orderBy,
                        String limit) {
        return db.query(distinct, table, columns, getSelection(), getSelectionArgs(), null, null,
                orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}

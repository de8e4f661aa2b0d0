package app.model;

import android.database.Cursor;

/**
 * A row of the config table: a named setting.
 */
public class Setting {

  /**
   * Exactly the columns the cursor constructor reads.
   */
  public static final String[] PROJECTION  = {"id", "name", "content"};

  public long id;
  public String name;
  public String content;

  /**
   * All three columns are read by name, so their order in PROJECTION does not matter.
   */
  public Setting(Cursor cursor) {
    this.id = cursor.getLong(cursor.getColumnIndex("id"));
    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
  }
}

package app.model;

import android.database.Cursor;

/**
 * A row of the figure table.
 */
public class Course extends Model {

  /**
   * Exactly the columns the cursor constructor reads.
   */
  public static final String[] PROJECTION  = {"id", "name", "content"};

  public String name;
  public String content;

  /**
   * Columns are looked up by name, so their order in PROJECTION does not matter. A column left out
   * gives index -1.
   */
  public Course(Cursor cursor) {
    super(cursor);

    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
  }

  public Course() {
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

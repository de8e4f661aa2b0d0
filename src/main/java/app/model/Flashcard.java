/*
 * Row model for a flashcard in a unit, read from a query that may join a saved flag from
 * flashcard_state. That flag is held only in memory and is not written to ContentValues.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Flashcard extends Model {

  /**
   * Columns are table-qualified, and the saved flag is aliased to flashcard_state_saved, the name
   * the cursor constructor looks up.
   */
  public static final String[] PROJECTION = {
    "flashcard.id",
    "flashcard.unit_id",
    "flashcard.name",
    "flashcard.content",
    "flashcard_state.saved AS flashcard_state_saved"
  };

  /**
   * Projection for counting flashcard rows instead of loading them.
   */
  public static final String[] PROJECTION_COUNT = {"COUNT(flashcard.id)"};

  public static final Creator<Flashcard> CREATOR =
      new Creator<Flashcard>() {

        @Override
        public Flashcard createFromParcel(Parcel source) {
          return new Flashcard(source);
        }

        @Override
        public Flashcard[] newArray(int size) {
          return new Flashcard[size];
        }
      };

  public long unitId;
  public String name;
  public String content;

  public boolean state_saved;

  public Flashcard(Cursor cursor) {
    super(cursor);

    this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));
    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));

    // The saved flag is optional. When the query lacks the alias, getColumnIndex returns -1 and
    // state_saved keeps its default false; otherwise only a stored 1 counts as saved.
    int savedIndex = cursor.getColumnIndex("flashcard_state_saved");

    if (savedIndex != -1) {
      this.state_saved = cursor.getInt(savedIndex) == 1;
    }
  }

  protected Flashcard(Parcel source) {
    super(source);
  }

  public Flashcard() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    // Writes the same three data columns the cursor constructor reads, leaving out id and
    // state_saved.
    ContentValues contentValues = new ContentValues();
    contentValues.put("unit_id", this.unitId);
    contentValues.put("name", this.name);
    contentValues.put("content", this.content);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

  }
}

/*
 * Row model for an exercise under a unit, holding a name and content, converted between a database
 * cursor, ContentValues and a Parcel.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Exercise extends Model {

  public static final String[] PROJECTION  = {"id", "unit_id", "name", "content"};

  public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {

    @Override
    public Exercise createFromParcel(Parcel source) {
      return new Exercise(source);
    }

    @Override
    public Exercise[] newArray(int size) {
      return new Exercise[size];
    }
  };

  public long unitId;
  public String name;
  public String content;

  /**
   * Reads every column with no check for a missing index, so the query must select each PROJECTION
   * column.
   */
  public Exercise(Cursor cursor) {
    super(cursor);

    this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));
    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
  }

  /**
   * After the superclass reads id, the fields follow writeToParcel's order: unitId, name, content.
   */
  protected Exercise(Parcel source) {
    super(source);

    this.unitId = source.readLong();
    this.name = source.readString();
    this.content = source.readString();
  }

  public Exercise() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    // id is not included; only the three data columns are written.
    ContentValues contentValues = new ContentValues();
    contentValues.put("unit_id", this.unitId);
    contentValues.put("name", this.name);
    contentValues.put("content", this.content);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeLong(this.unitId);
    dest.writeString(this.name);
    dest.writeString(this.content);
  }
}

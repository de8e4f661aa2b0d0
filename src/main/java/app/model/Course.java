package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

/**
 * A row of the figure table.
 */
public class Course extends Model {

  /**
   * Exactly the columns the cursor constructor reads.
   */
  public static final String[] PROJECTION  = {"id", "name", "content"};

  public static final Creator<Course> CREATOR = new Creator<Course>() {

    @Override
    public Course createFromParcel(Parcel source) {
      return new Course(source);
    }

    @Override
    public Course[] newArray(int size) {
      return new Course[size];
    }
  };

  public String name;
  public String content;

  public Course(Cursor cursor) {
    super(cursor);

    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
  }

  protected Course(Parcel source) {
    super(source);

    // The read order must match writeToParcel: id, name, content.
    this.name = source.readString();
    this.content = source.readString();
  }

  public Course() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    ContentValues contentValues = new ContentValues();
    contentValues.put("name", this.name);
    contentValues.put("content", this.content);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(this.name);
    dest.writeString(this.content);
  }
}

package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

/**
 * A row of the config table: a named setting.
 */
public class Setting extends Model {

  /**
   * Exactly the columns the cursor constructor reads.
   */
  public static final String[] PROJECTION  = {"id", "name", "content"};

  public static final Creator<Setting> CREATOR = new Creator<Setting>() {

    @Override
    public Setting createFromParcel(Parcel source) {
      return new Setting(source);
    }

    @Override
    public Setting[] newArray(int size) {
      return new Setting[size];
    }
  };

  public String name;
  public String content;

  public Setting(Cursor cursor) {
    super(cursor);

    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
  }

  protected Setting(Parcel source) {
    super(source);

    // The read order must match writeToParcel: id, name, content.
    this.name = source.readString();
    this.content = source.readString();
  }

  public Setting() {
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

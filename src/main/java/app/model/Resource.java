/*
 * Row model for a resource in a unit, with a name, sort order, content and url. It is mapped from
 * a cursor, to ContentValues and through a Parcel, all using the same field list.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Resource extends Model {

  /**
   * The cursor constructor reads all six columns without checking for absence, so a query must
   * select each of them.
   */
  public static final String[] PROJECTION = {"id", "unit_id", "name", "sort_order", "content", "url"};

  public static final Creator<Resource> CREATOR = new Creator<Resource>() {

    @Override
    public Resource createFromParcel(Parcel source) {
      return new Resource(source);
    }

    @Override
    public Resource[] newArray(int size) {
      return new Resource[size];
    }
  };

  public long unitId;
  public String name;
  public int sortOrder;
  public String content;
  public String url;

  public Resource(Cursor cursor) {
    super(cursor);

    this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));
    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.sortOrder = cursor.getInt(cursor.getColumnIndex("sort_order"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
    this.url = cursor.getString(cursor.getColumnIndex("url"));
  }

  /**
   * Reads after id in exactly the order writeToParcel writes: unitId, name, sortOrder, content,
   * url. sortOrder is an int, so readInt pairs with writeInt.
   */
  protected Resource(Parcel source) {
    super(source);

    this.unitId = source.readLong();
    this.name = source.readString();
    this.sortOrder = source.readInt();
    this.content = source.readString();
    this.url = source.readString();
  }

  public Resource() { }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    // Writes the five data columns; id is left out.
    ContentValues contentValues = new ContentValues();
    contentValues.put("unit_id", this.unitId);
    contentValues.put("name", this.name);
    contentValues.put("sort_order", this.sortOrder);
    contentValues.put("content", this.content);
    contentValues.put("url", this.url);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeLong(this.unitId);
    dest.writeString(this.name);
    dest.writeInt(this.sortOrder);
    dest.writeString(this.content);
    dest.writeString(this.url);
  }
}

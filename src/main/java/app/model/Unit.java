/*
 * Row model for a unit in a tree, linked to its parent through parentId. Only name, parentId,
 * sortOrder and premium are read from a cursor, written to ContentValues and carried through a
 * Parcel. questionCount, expanded, selected and childUnits are set by no constructor here.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import java.util.ArrayList;

public class Unit extends Model {

  public static final String[] PROJECTION = {"id", "name", "parent_id", "sort_order", "premium"};

  public static final Creator<Unit> CREATOR =
      new Creator<Unit>() {

        @Override
        public Unit createFromParcel(Parcel source) {
          return new Unit(source);
        }

        @Override
        public Unit[] newArray(int size) {
          return new Unit[size];
        }
      };

  public String name;
  public long parentId;
  public int sortOrder;

  public int questionCount;
  public boolean premium;

  /**
   * In-memory state only: not read from the cursor and not written to ContentValues or the Parcel.
   */
  public boolean expanded;
  public boolean selected;
  /**
   * Starts as a new empty list on every construction path, including the Parcel one; children are
   * not parcelled, so a Unit rebuilt from a Parcel has none.
   */
  public ArrayList<Unit> childUnits = new ArrayList<>();

  public Unit(Cursor cursor) {
    super(cursor);

    this.name = cursor.getString(cursor.getColumnIndex("name"));
    this.parentId = cursor.getLong(cursor.getColumnIndex("parent_id"));
    this.sortOrder = cursor.getInt(cursor.getColumnIndex("sort_order"));
    // Only a stored 1 counts as premium.
    this.premium = cursor.getInt(cursor.getColumnIndex("premium")) == 1;
  }

  protected Unit(Parcel source) {
    super(source);

    this.name = source.readString();
    this.parentId = source.readLong();
    this.sortOrder = source.readInt();
    this.premium = source.readInt() == 1;
  }

  public Unit() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    ContentValues contentValues = new ContentValues();
    contentValues.put("name", this.name);
    contentValues.put("parent_id", this.parentId);
    contentValues.put("sort_order", this.sortOrder);
    contentValues.put("premium", this.premium);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(this.name);
    dest.writeLong(this.parentId);
    dest.writeInt(this.sortOrder);
    // premium travels as an int, 1 or 0, and the Parcel constructor reads it back with the same
    // test for 1.
    dest.writeInt(this.premium ? 1 : 0);
  }
}

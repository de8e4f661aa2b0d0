/*
 * Base for the row models. It holds the row id, reads it first from a cursor or Parcel, and writes
 * it first to a Parcel. Identity is defined by concrete class and id, and toString renders the
 * object as JSON through Gson.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

abstract public class Model implements Parcelable {

  public long id;

  public Model(Cursor cursor) {
    this.id = cursor.getLong(cursor.getColumnIndex("id"));
  }

  public Model(Parcel source) {
    this.id = source.readLong();
  }

  public Model() {}

  @Override
  public String toString() {
    return new Gson().toJson(this);
  }

  /**
   * Equal only for the same concrete class and id, so an Answer and a Question with id 5 differ.
   */
  @Override
  public boolean equals(Object that) {
    if (this == that) return true;
    if (that == null || getClass() != that.getClass()) return false;

    Model model = (Model) that;

    return this.id == model.id;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by xoring its halves; for id 4294967297 both halves are 1,
    // so the hash is 0.
    return (int) (this.id ^ (this.id >>> 32));
  }

  public ContentValues getContentValues() {
    return null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
  }
}

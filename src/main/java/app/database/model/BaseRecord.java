/*
 * Base for database rows that carry a numeric id, convert to ContentValues for a content URI and
 * travel through Parcels; subclasses write their own fields after the id.
 */
package app.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public abstract class BaseRecord implements Parcelable {

    public long recordId;

    public abstract ContentValues toContentValues();

    public abstract Uri getContentUri();

    public BaseRecord() {
    }

    public BaseRecord(Cursor cursor) {
        this.recordId = cursor.getLong(cursor.getColumnIndex("id"));
    }

    protected BaseRecord(Parcel in) {
        recordId = in.readLong();
    }

    @Override
    public String toString() {
        // Serializes the object's fields to JSON with Gson.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordId);
    }
}

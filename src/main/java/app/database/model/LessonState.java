/*
 * A row pairing a lesson id with a text state; it is read from a Cursor by column name, stored as
 * ContentValues and parcelled with the id first.
 */
package app.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import io.seldatra.android.database.DatabaseContract;

public class LessonState extends BaseRecord {

    public long lessonId;
    public String state;

    public static final String[] columns = new String[]{
            "id",
            "lesson_id",
            "state"
    };

    public LessonState() {

    }

    public LessonState(Cursor cursor) {
        super(cursor);
        this.lessonId = cursor.getLong(cursor.getColumnIndex("lesson_id"));
        // state is read as a string and is null when the column holds null.
        this.state = cursor.getString(cursor.getColumnIndex("state"));
    }

    protected LessonState(Parcel in) {
        super(in);
        lessonId = in.readLong();
        // readString matches writeString, which carries a null state through the Parcel as null.
        state = in.readString();
    }

    @Override
    public ContentValues toContentValues() {
        // Only lesson_id and state are put, so recordId stays out of these values.
        ContentValues cv = new ContentValues();

        cv.put("lesson_id", lessonId);
        cv.put("state", state);

        return cv;
    }

    @Override
    public Uri getContentUri() {
        return DatabaseContract.HighlightStateContract.CONTENT_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes recordId before these fields, matching the order the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeLong(lessonId);
        dest.writeString(state);
    }

    public static final Creator<LessonState> CREATOR = new Creator<LessonState>() {
        @Override
        public LessonState createFromParcel(Parcel in) {
            return new LessonState(in);
        }

        @Override
        public LessonState[] newArray(int size) {
            return new LessonState[size];
        }
    };
}

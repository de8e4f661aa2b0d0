/*
 * A row recording a lesson's completion amount and a time value; it can be built from a Cursor by
 * column name, turned into ContentValues and sent through a Parcel.
 */
package app.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import io.seldatra.android.database.DatabaseContract;

public class LessonCompletion extends BaseRecord {
    public long lessonId;
    public float completed;
    public long time;

    /**
     * Column names for queries; they match the names the Cursor constructor looks up.
     */
    public static final String[] columns = new String[]{
            "id",
            "lesson_id",
            "time",
            "completed"
    };

    public LessonCompletion() {
    }

    /**
     * Each field is looked up by column name, so the cursor's column order does not matter.
     */
    public LessonCompletion(Cursor cursor) {
        super(cursor);
        this.lessonId = cursor.getLong(cursor.getColumnIndex("lesson_id"));
        this.time = cursor.getLong(cursor.getColumnIndex("time"));
        this.completed = cursor.getFloat(cursor.getColumnIndex("completed"));
    }

    /**
     * Reads recordId, lessonId, time, then completed, which is the exact order writeToParcel
     * writes them; any new field must follow that same order.
     */
    protected LessonCompletion(Parcel in) {
        super(in);
        lessonId = in.readLong();
        time = in.readLong();
        completed = in.readFloat();
    }

    @Override
    public ContentValues toContentValues() {
        // recordId is not put, so the id column is not among these values.
        ContentValues cv = new ContentValues();

        cv.put("lesson_id", lessonId);
        cv.put("time", time);
        cv.put("completed", completed);

        return cv;
    }

    @Override
    public Uri getContentUri() {
        return DatabaseContract.LessonStateContract.CONTENT_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(lessonId);
        dest.writeLong(time);
        dest.writeFloat(completed);
    }

    public static final Creator<LessonCompletion> CREATOR = new Creator<LessonCompletion>() {
        @Override
        public LessonCompletion createFromParcel(Parcel in) {
            return new LessonCompletion(in);
        }

        @Override
        public LessonCompletion[] newArray(int size) {
            return new LessonCompletion[size];
        }
    };
}

/*
 * A row linking a question to a chosen answer within a unit, with a time value and a sort
 * position; it moves between Cursor, ContentValues and Parcel using the same set of fields.
 */
package app.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import io.seldatra.android.database.DatabaseContract;

public class QuestionAnswer extends BaseRecord {
    public long questionId;
    public long answerId;
    public long unitId;
    public long time;
    public int sortOrder;

    /**
     * Column names for queries; their order differs from the field order, but every lookup is by
     * name.
     */
    public static final String[] columns = new String[]{
            "id",
            "question_id",
            "unit_id",
            "answer_id",
            "time",
            "sort_order"
    };

    public QuestionAnswer() {
    }

    /**
     * Each field is fetched by column name, so the projection order does not change the result.
     */
    public QuestionAnswer(Cursor cursor) {
        super(cursor);
        this.questionId = cursor.getLong(cursor.getColumnIndex("question_id"));
        this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));
        this.answerId = cursor.getLong(cursor.getColumnIndex("answer_id"));
        this.time = cursor.getLong(cursor.getColumnIndex("time"));
        this.sortOrder = cursor.getInt(cursor.getColumnIndex("sort_order"));
    }

    /**
     * Reads questionId, unitId, answerId, time, then sortOrder after the parent's recordId, the
     * same order writeToParcel uses; swapping two of the longs would silently exchange their
     * values.
     */
    protected QuestionAnswer(Parcel in) {
        super(in);
        questionId = in.readLong();
        unitId = in.readLong();
        answerId = in.readLong();
        time = in.readLong();
        sortOrder = in.readInt();
    }

    @Override
    public ContentValues toContentValues() {
        // The id column is omitted, so recordId is not part of the stored values.
        ContentValues cv = new ContentValues();

        cv.put("question_id", questionId);
        cv.put("unit_id", unitId);
        cv.put("answer_id", answerId);
        cv.put("time", time);
        cv.put("sort_order", sortOrder);

        return cv;
    }

    @Override
    public Uri getContentUri() {
        return DatabaseContract.QuestionStateContract.CONTENT_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(questionId);
        dest.writeLong(unitId);
        dest.writeLong(answerId);
        dest.writeLong(time);
        dest.writeInt(sortOrder);
    }

    public static final Creator<QuestionAnswer> CREATOR = new Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel in) {
            return new QuestionAnswer(in);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };
}

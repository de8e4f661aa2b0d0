/*
 * A row tying an answer to a unit with a sort position and an integer state; it converts to
 * ContentValues and is parcelled with the record id first.
 */
package app.database.model;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;

import io.seldatra.android.database.DatabaseContract;

public class UnitAnswer extends BaseRecord {
    public long answerId;
    public long unitId;
    public int sortOrder;
    public int state;

    /**
     * Column names used for queries; apart from id, the same names are the ContentValues keys.
     */
    public final static String[] columns = new String[]{
            "id",
            "answer_id",
            "unit_id",
            "sort_order",
            "state"
    };

    public UnitAnswer() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: recordId, answerId, unitId,
     * sortOrder, then state.
     */
    protected UnitAnswer(Parcel in) {
        super(in);
        answerId = in.readLong();
        unitId = in.readLong();
        sortOrder = in.readInt();
        state = in.readInt();
    }

    @Override
    public ContentValues toContentValues() {
        // recordId is not put, so these values carry no id column.
        ContentValues cv = new ContentValues();

        cv.put("answer_id",    answerId);
        cv.put("unit_id",      unitId);
        cv.put("sort_order",   sortOrder);
        cv.put("state",        state);

        return cv;
    }

    @Override
    public Uri getContentUri() {
        return DatabaseContract.AnswerStateContract.CONTENT_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes recordId first, and the Parcel constructor's super call reads it back
        // first.
        super.writeToParcel(dest, flags);
        dest.writeLong(answerId);
        dest.writeLong(unitId);
        dest.writeInt(sortOrder);
        dest.writeInt(state);
    }

    public static final Creator<UnitAnswer> CREATOR = new Creator<UnitAnswer>() {
        @Override
        public UnitAnswer createFromParcel(Parcel in) {
            return new UnitAnswer(in);
        }

        @Override
        public UnitAnswer[] newArray(int size) {
            return new UnitAnswer[size];
        }
    };
}

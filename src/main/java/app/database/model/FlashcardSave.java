/*
 * A row recording whether a flashcard is saved; it converts to ContentValues for its content URI
 * and is parcelled as the id, then the flashcard id, then the flag.
 */
package app.database.model;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;

import io.seldatra.android.database.DatabaseContract;

public class FlashcardSave extends BaseRecord {
    public long flashcardId;
    public boolean saved;

    public static final String[] columns = new String[]{
            "id",
            "flashcard_id",
            "saved"
    };

    public FlashcardSave() {
    }

    protected FlashcardSave(Parcel in) {
        super(in);
        flashcardId = in.readLong();
        // The flag travels as an int because writeToParcel writes 1 for true and 0 for false.
        saved = in.readInt() == 1;
    }

    @Override
    public ContentValues toContentValues() {
        // The id column is left out, so recordId is not among these values.
        ContentValues cv = new ContentValues();

        cv.put("flashcard_id", flashcardId);
        cv.put("saved", saved);

        return cv;
    }

    @Override
    public Uri getContentUri() {
        return DatabaseContract.FlashcardStateContract.CONTENT_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes recordId first, and the Parcel constructor reads in the same order, so
        // the two must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeLong(flashcardId);
        dest.writeInt(saved ? 1 : 0);
    }

    public static final Creator<FlashcardSave> CREATOR = new Creator<FlashcardSave>() {
        @Override
        public FlashcardSave createFromParcel(Parcel in) {
            return new FlashcardSave(in);
        }

        @Override
        public FlashcardSave[] newArray(int size) {
            return new FlashcardSave[size];
        }
    };
}

/*
 * Row model for an answer belonging to a question. It is built from a database cursor or a Parcel
 * and written back as ContentValues or to a Parcel. The correct flag is stored as an integer, and
 * only 1 means true.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Answer extends Model {

  /**
   * Columns the cursor constructor reads by name without checking for absence, so a query must
   * select all of them.
   */
  public static final String[] PROJECTION = {"id", "question_id", "content", "correct"};

  public static final Creator<Answer> CREATOR =
      new Creator<Answer>() {

        @Override
        public Answer createFromParcel(Parcel source) {
          return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
          return new Answer[size];
        }
      };

  public long questionId;
  public String content;
  public boolean correct;

  public Answer(Cursor cursor) {
    super(cursor);

    this.questionId = cursor.getLong(cursor.getColumnIndex("question_id"));
    this.content = cursor.getString(cursor.getColumnIndex("content"));
    this.correct = (cursor.getInt(cursor.getColumnIndex("correct")) == 1);
  }

  /**
   * Reads in the same order writeToParcel writes: id through the superclass, then questionId,
   * content and the correct byte. Changing one side alone misreads every later field.
   */
  protected Answer(Parcel source) {
    super(source);

    this.questionId = source.readLong();
    this.content = source.readString();
    this.correct = (source.readByte() != 0);
  }

  public Answer() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    // Leaves out id, so only the three data columns are written.
    ContentValues contentValues = new ContentValues();
    contentValues.put("question_id", this.questionId);
    contentValues.put("content", this.content);
    contentValues.put("correct", this.correct);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeLong(this.questionId);
    dest.writeString(this.content);
    dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
  }
}

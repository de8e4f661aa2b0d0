/*
 * Row model for a question in a unit, with optional per-user state columns filled only when the
 * query provides them. All six fields travel through a Parcel, while ContentValues carries only
 * content and unit_id.
 */
package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Question extends Model {

  /**
   * Holds only the base columns; the state fields are read only from queries that select columns
   * with these exact names.
   */
  public static final String[] PROJECTION = {"id", "content", "unit_id"};

  public static final Creator<Question> CREATOR =
      new Creator<Question>() {

        @Override
        public Question createFromParcel(Parcel source) {
          return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
          return new Question[size];
        }
      };

  public String content;
  public long unitId;

  /**
   * Each state field stays 0 when its column is absent from the cursor.
   */
  public long state_answer_id;
  public long state_time;
  public int state_sort_order;
  public int answer_state_state;

  public Question(Cursor cursor) {
    super(cursor);

    this.content = cursor.getString(cursor.getColumnIndex("content"));
    this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));

    // Each state column is checked for -1 on its own, so a query may supply any subset of them.
    int stateAnswerIdIndex = cursor.getColumnIndex("state_answer_id");
    if (stateAnswerIdIndex != -1) {
      this.state_answer_id = cursor.getLong(stateAnswerIdIndex);
    }

    int stateTimeIndex = cursor.getColumnIndex("state_time");
    if (stateTimeIndex != -1) {
      this.state_time = cursor.getLong(stateTimeIndex);
    }

    int stateSortOrderIndex = cursor.getColumnIndex("state_sort_order");
    if (stateSortOrderIndex != -1) {
      this.state_sort_order = cursor.getInt(stateSortOrderIndex);
    }

    int answerStateIndex = cursor.getColumnIndex("answer_state_state");
    if (answerStateIndex != -1) {
      this.answer_state_state = cursor.getInt(answerStateIndex);
    }
  }

  /**
   * Read order must match writeToParcel: after id come content, unitId, state_answer_id,
   * state_time, state_sort_order and answer_state_state.
   */
  protected Question(Parcel source) {
    super(source);

    this.content = source.readString();
    this.unitId = source.readLong();
    this.state_answer_id = source.readLong();
    this.state_time = source.readLong();
    this.state_sort_order = source.readInt();
    this.answer_state_state = source.readInt();
  }

  public Question() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ContentValues getContentValues() {
    // The state fields and id are omitted, so saving a question writes none of its state.
    ContentValues contentValues = new ContentValues();
    contentValues.put("content", this.content);
    contentValues.put("unit_id", this.unitId);

    return contentValues;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(this.content);
    dest.writeLong(this.unitId);
    dest.writeLong(this.state_answer_id);
    dest.writeLong(this.state_time);
    dest.writeInt(this.state_sort_order);
    dest.writeInt(this.answer_state_state);
  }
}

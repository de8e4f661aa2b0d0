package app.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public class Question extends Model {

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

  public long state_answer_id;
  public long state_time;
  public int state_sort_order;
  public int answer_state_state;

  public Question(Cursor cursor) {
    super(cursor);

    this.content = cursor.getString(cursor.getColumnIndex("content"));
    this.unitId = cursor.getLong(cursor.getColumnIndex("unit_id"));

    // The state columns exist only when a query joins them in; a missing column leaves its field
    // at 0.
    int a_state_id = cursor.getColumnIndex("state_answer_id");
    if (a_state_id != -1) {
      this.state_answer_id = cursor.getLong(a_state_id);
    }

    int st_time = cursor.getColumnIndex("state_time");
    if (st_time != -1) {
      this.state_time = cursor.getLong(st_time);
    }

    int st_sort_o = cursor.getColumnIndex("state_sort_order");
    if (st_sort_o != -1) {
      this.state_sort_order = cursor.getInt(st_sort_o);
    }

    int a_st_state = cursor.getColumnIndex("answer_state_state");
    if (a_st_state != -1) {
      this.answer_state_state = cursor.getInt(a_st_state);
    }
  }

  protected Question(Parcel source) {
    super(source);

    this.content = source.readString();
    this.unitId = source.readLong();
    // The state fields travel in the parcel even though getContentValues leaves them out, so a
    // parceled Question keeps its joined state.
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
    // Only content and unit_id are stored; the state_ fields are read-only values taken from
    // joined queries.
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
    // The write order must match the Parcel constructor: content, unitId, the two longs, then the
    // two ints.
    dest.writeLong(this.state_answer_id);
    dest.writeLong(this.state_time);
    dest.writeInt(this.state_sort_order);
    dest.writeInt(this.answer_state_state);
  }
}

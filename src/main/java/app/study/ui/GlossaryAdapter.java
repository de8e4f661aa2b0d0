/*
 * Shows glossary entries from a database cursor in a RecyclerView, one row per cursor row. The
 * owner passes in a cursor and the search query through swapCursor, which redraws the whole list.
 * Each bound row reads an Exercise from the cursor at its position and shows its name as HTML.
 * Tapping a row opens the glossary pager for the same query, starting at that row's position.
 */
package app.study.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.content.Navigator;
import app.model.Exercise;

import io.seldatra.chemistry.R;

public class GlossaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first swapCursor call, and getItemCount treats null as an empty list.
     */
    protected Cursor cursor;
    protected Context context;
    protected String query;

    public GlossaryAdapter(Context context) {
        Logger.logMethod();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.logFormat("type: %s", viewType);
        return new GlossaryViewHolder(LayoutInflater.from(context).inflate(R.layout.view_glossary_item, parent, false));
    }

    public void swapCursor(Cursor cursor, String query) {
        Logger.logMethod();
        this.cursor = cursor;
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GlossaryViewHolder vh = (GlossaryViewHolder) holder;
        // Every row shares this one cursor, so it must be moved to this position before the
        // Exercise reads its current row.
        cursor.moveToPosition(position);
        Exercise glossary = new Exercise(cursor);
        vh.nameView.setText(Html.fromHtml(glossary.name));
        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logMethod();
                // The position is read at tap time, not captured at bind time, so it follows rows
                // that have moved since binding. A null query is sent as an empty string.
                Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY, null, null, query != null ? query : "", false, vh.getAdapterPosition(), context.getString(R.string.glossary));
            }
        });
    }


    public static class GlossaryViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView nameView;

        public GlossaryViewHolder(View container) {
            super(container);
            this.container = container;
            nameView = container.findViewById(R.id.text_name);
        }
    }
}

/*
 * Lists flashcard units below a banner ad row and opens the flashcard viewer for a tapped unit.
 * Adapter position 0 is the ad row handled by AdBaseAdapter, and position i shows units[i - 1].
 * loadUnits fills units with the subunits of the current parent and puts a header unit at index 0:
 * the parent itself, or at top level a new unit named as all flashcards. Tapping the header
 * returns to top level, and tapping a top-level unit when there are three levels drills into it.
 * Any other tap checks the premium lock and the filtered flashcard count before starting the
 * viewer.
 */
package app.study.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentUtils;
import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;

import app.fragments.FlashcardsFragment;

import app.model.Setting;
import app.model.Unit;

import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.List;

public class FlashcardUnitAdapter extends AdBaseAdapter {

    /**
     * Item rows in display order; index 0 always holds the header unit added by loadUnits, so
     * after construction the list is never empty.
     */
    private List<Unit> units = new ArrayList<>();
    /**
     * Unit whose subunits are shown, or null at top level; list entries are compared with it by
     * reference to find the header row.
     */
    private Unit parentUnit;
    /**
     * Filter passed to every count and flashcard query; it stays null until setState is called.
     */
    private FlashcardsFragment.SavedFilter state;
    /**
     * Depth of the unit tree, read from the unit_levels setting; only the value 3 lets a top-level
     * tap drill into subunits.
     */
    private int levels;

    public static class FlashcardViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameText;
        public TextView extraInfoText;
        public ImageView iconView;
        public View progressHolder;
        public PieChart chart;
        public ImageView checkIcon;
        public ImageView arrowIcon;

        public FlashcardViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            progressHolder = v.findViewById(R.id.progress_holder);
            chart = v.findViewById(R.id.chart_progress);
            checkIcon = v.findViewById(R.id.chart_check);
            nameText = v.findViewById(R.id.text_name);
            iconView = v.findViewById(R.id.icon);
            extraInfoText = v.findViewById(R.id.extra_info);
            arrowIcon = v.findViewById(R.id.arrow);
        }
    }

    public FlashcardUnitAdapter(Context context) {
        super(context);
        Logger.logMethod();

        // Defaults to 2 when the setting is absent; a setting whose content is not an integer
        // makes parseInt throw here.
        levels = 2;
        Setting unitLevels = DatabaseQueries.getSetting(context, "unit_levels");
        if (unitLevels != null) {
            levels = Integer.parseInt(unitLevels.content);
        }
        Logger.logFormat("levels: %d", levels);

        // Starts at top level, so the first load lists the root subunits under the all-flashcards
        // header.
        loadUnits(null);
    }

    private void loadUnits(final Unit parentUnit) {
        Logger.logFormat("parentUnitId: %s", parentUnit);

        this.parentUnit = parentUnit;
        // With no parent, id 0 is passed to ask for the root subunits.
        units = DatabaseQueries.getSubunits(context, parentUnit != null ? parentUnit.id : 0);
        Unit unit = parentUnit;
        if (parentUnit == null) {
            unit = new Unit();
            unit.name = context.getString(R.string.start_all_flashcards);
        }
        // The header goes in front of the subunits, so it lands in adapter position 1, just below
        // the ad.
        units.add(0, unit);
        notifyDataSetChanged();
    }

    /**
     * Fills the text and icon parts shared by all rows and returns the row's flashcard count under
     * the current filter; onBindViewHolder captures that count for the click handler. Header-style
     * rows (id 0, or the parent) get white icons to stand out on the grey card the caller sets.
     */
    private int bindUnit(FlashcardViewHolder holder, Unit unit, boolean premiumLocked, boolean parent) {
        Logger.logMethod();

        holder.nameText.setText(ContentUtils.removeFirstWord(unit.name));
        holder.extraInfoText.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);

        int flashcardSize = 0;
        // Id 0 counts flashcards across all units; any other id counts only that unit's
        // flashcards.
        if (unit.id == 0) {
            flashcardSize = DatabaseQueries.getFlashcardCount(context, state);
        } else {
            flashcardSize = DatabaseQueries.getUnitFlashcardCount(context, unit.id, state);
        }

        holder.extraInfoText.setText("(" + flashcardSize + ")");

        // The progress chart and check mark are hidden for every row in this list.
        holder.progressHolder.setVisibility(View.GONE);
        holder.checkIcon.setVisibility(View.GONE);

        if (premiumLocked) {
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context,
                    (unit.id == 0 || unit == parentUnit) ? R.drawable.ic_lock_white : R.drawable.ic_lock_blue));
        } else {
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, (unit.id == 0 || parent) ? R.drawable.ic_flashcards_white : R.drawable.ic_flashcards_dark));
        }

        return flashcardSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Logger.logFormat("type: %s", type);

        // type 1 is the ad row
        if (type != 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_unit_list_item, parent, false);
            return new FlashcardViewHolder(view);
        }

        return super.onCreateViewHolder(parent, type);
    }

    public void setState(FlashcardsFragment.SavedFilter state) {
        Logger.logFormat("state: %s", state);

        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return units.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        // Every row except position 0 is a unit row, and its unit sits one index lower because the
        // ad takes position 0.
        if (getItemViewType(i) != 1) {
            final int position = i - 1;
            final FlashcardViewHolder holder = (FlashcardViewHolder) h;

            final Unit unit = units.get(position);
            final boolean parent = parentUnit == unit;
            // At top level each row locks on its own premium flag. Inside a parent, every row
            // follows the parent's flag instead, so a premium parent locks all its subunits and a
            // free parent unlocks them. Example: inside a premium parent without full access, a
            // non-premium child still gets premiumLocked true.
            final boolean padlock = unit.premium && !PremiumManager.getInstance().hasFullAccess(context);
            final boolean padlockUnit = parentUnit != null ? parentUnit.premium : padlock;

            Logger.logFormat("parent: %b", parent);

            final boolean premiumLocked = padlockUnit && !PremiumManager.getInstance().hasFullAccess(context);
            // Ordinary child rows get a light card and dark text. The header row gets a grey card
            // and light text, capitals only for the id-0 unit, and an arrow only when it is the
            // parent, marking it as the way back.
            if (unit.id != 0 && !parent) {
                holder.extraInfoText.setVisibility(View.VISIBLE);
                holder.extraInfoText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                holder.nameText.setAllCaps(false);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_light));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.dark));
                holder.arrowIcon.setVisibility(View.GONE);
            } else {
                holder.extraInfoText.setVisibility(View.VISIBLE);
                holder.extraInfoText.setTextColor(ContextCompat.getColor(context, R.color.light));
                holder.nameText.setAllCaps(unit.id == 0);
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.card_light));
                holder.arrowIcon.setVisibility(parent ? View.VISIBLE : View.GONE);
            }

            final int flashcardSize = bindUnit(holder, unit, premiumLocked, parent);
            // The listener keeps the position, flashcardSize and premiumLocked from this bind;
            // setState and loadUnits call notifyDataSetChanged, so rows rebind with fresh values.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Unit clickedUnit = units.get(position);
                    // Tapping the parent header goes back to top level.
                    if (parentUnit == clickedUnit) {
                        loadUnits(null);
                    } else if (levels == 3 && parentUnit == null && clickedUnit.id != 0) {
                        loadUnits(clickedUnit);
                    } else {
                        // The lock is checked before the count, so a locked unit opens the upgrade
                        // screen even when it has no flashcards.
                        if (premiumLocked) {
                            Navigator.startUpgrade(context);
                            return;
                        }

                        if (flashcardSize == 0) {
                            Toast.makeText(context, R.string.no_flashcards_available, Toast.LENGTH_LONG).show();
                        } else {
                            Logger.logFormat("flashcardSize: %d, unitId: %d, state: %s", flashcardSize, unit.id, state);

                            // For id 0 every flashcard under the filter is loaded and the viewer
                            // is titled with the section name; otherwise the title is the unit
                            // name without its first word.
                            Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS, null, DatabaseQueries.getFlashcards(context, unit.id, state), null, false, 0,
                                    unit.id == 0 ? context.getString(R.string.section_flashcards) : ContentUtils.removeFirstWord(unit.name));
                        }
                    }
                }
            });
        } else {
            // Position 0 goes to the base class, which loads the banner once per holder, and only
            // for non-premium users.
            super.onBindViewHolder(h, i);
        }
    }
}

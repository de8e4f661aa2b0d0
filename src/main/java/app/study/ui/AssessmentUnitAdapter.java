package app.study.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.PieSlice;

import app.content.ContentUtils;
import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;

import app.model.Question;
import app.model.Setting;
import app.model.Unit;

import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the units under the current parent in a list whose row 0 is the ad slot, so list index =
 * adapter position - 1.
 */
public class AssessmentUnitAdapter extends AdBaseAdapter {

    private List<Unit> units = new ArrayList<>();
    private Unit parentUnit;
    /**
     * Depth of the unit tree taken from the "unit_levels" setting. Only the value 3 lets a
     * top-level tap drill into a unit's children; anything else opens the unit directly.
     */
    private int levels;
    
    public static class UnitViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameText;
        public TextView extraInfoText;
        public ImageView iconView;
        public View progressHolder;
        public PieChart chart;
        public ImageView checkIcon;
        public ImageView arrowIcon;

        public UnitViewHolder(Context context, View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            progressHolder = v.findViewById(R.id.progress_holder);
            chart = (PieChart) v.findViewById(R.id.chart_progress);
            checkIcon = (ImageView) v.findViewById(R.id.chart_check);
            nameText = (TextView) v.findViewById(R.id.text_name);
            iconView = (ImageView) v.findViewById(R.id.icon);
            extraInfoText = (TextView) v.findViewById(R.id.extra_info);
            arrowIcon = (ImageView) v.findViewById(R.id.arrow);
        }
    }

    public AssessmentUnitAdapter(Context context) {
        super(context);
        Logger.logMethod();

        levels = 2;
        // A missing setting keeps the default of 2. A non-numeric value makes parseInt throw and
        // the constructor fails.
        Setting unitLevels = DatabaseQueries.getCategory(context, "unit_levels");
        if (unitLevels != null) {
            levels = Integer.parseInt(unitLevels.content);
        }
        Logger.logFormat("levels: %d", levels);

        loadUnits(null);
    }
    
    /**
     * A null parent means the top level, queried as id 0. The entry at index 0 is then a synthetic
     * "custom assessment" unit with the default id; otherwise it is the parent unit itself, and
     * tapping it goes back up.
     */
    private void loadUnits(final Unit parentUnit) {
        Logger.logFormat("parentUnitId: %s", parentUnit);
        this.parentUnit = parentUnit;

        // don't include questionless units
        units = new ArrayList<>();
        for (final Unit unit : DatabaseQueries.getSubItems(context, parentUnit != null ? parentUnit.id : 0)) {
            Logger.logFormat("Loading unit: %s", unit.name);
            // Units with no cards are dropped before the header is inserted, so the header entry
            // is never filtered.
            if (DatabaseQueries.countCardsByGroup(context, unit.id) > 0) {
                units.add(unit);
            }
        }

        Unit flashcards = parentUnit;
        if (parentUnit == null) {
            flashcards = new Unit();
            flashcards.name = context.getString(R.string.custom_assessment);
        }

        // The header goes in after filtering so it always sits at index 0, which is list row 1
        // after the ad row.
        units.add(0, flashcards);
        notifyDataSetChanged();
    }

    /**
     * Builds the pie and the info text for one row. When results exist, the two slices always sum
     * to 100. Example: 3 correct and 1 incorrect gives 75 and 25.
     */
    private void bindProgress(final UnitViewHolder holder, final Unit unit, boolean premiumLocked, boolean parent) {
        Logger.logMethod();

        final ArrayList<PieSlice> sliceList = new ArrayList<>();
        final PieSlice leftSlice = new PieSlice();
        final PieSlice rightSlice = new PieSlice();

        int totalCorrect = 0;
        int totalIncorrect = 0;
        long totalOverallTime = 0;

        final ArrayList<Question> flashcards = new ArrayList<>();
        // Id 0 is the synthetic header, which covers every card instead of one group.
        if (unit.id == 0) {
            flashcards.addAll(DatabaseQueries.getAllCards(context));
        } else {
            flashcards.addAll(DatabaseQueries.getCardsByGroup(context, unit.id));
        }

        // answer state 5 counts as correct, 6 as incorrect; other states are skipped
        for (final Question question : flashcards) {
            if (5 == question.answer_state_state) {
                totalCorrect++;
            } else if (6 ==  question.answer_state_state) {
                totalIncorrect++;
            } else {
                continue;
            }

            // Only answered cards add to the time total, so the average is taken over the correct
            // and incorrect cards only.
            totalOverallTime += question.state_time;
        }

        final int totalSize = totalCorrect + totalIncorrect;

        float percentCorrect = 0.0f/100;
        boolean gotResults = (totalSize > 0);
        if (gotResults) {
            // Integer division. With 4 answered cards and a total of 10 time units, the average is
            // 2.
            long averageOverallTime = totalOverallTime / totalSize;
            // Computed as 100/total*correct. 100/3*2 gives about 66.67, and Math.round later shows
            // it as 67%.
            percentCorrect = 100.0f/totalSize * totalCorrect;

            Logger.logFormat("percentCorrect: %s", percentCorrect);

            // Header and parent rows sit on a grey card, so the remaining slice uses the light
            // colour instead of the incorrect colour.
            if (unit.id == 0 || unit == parentUnit) {
                leftSlice.setValue(percentCorrect);
                leftSlice.setColor(ContextCompat.getColor(context, R.color.correct));
                sliceList.add(leftSlice);

                rightSlice.setValue(100 - percentCorrect);
                rightSlice.setColor(ContextCompat.getColor(context, R.color.light));
                sliceList.add(rightSlice);
            } else {
                leftSlice.setValue(percentCorrect);
                leftSlice.setColor(ContextCompat.getColor(context, R.color.correct));
                sliceList.add(leftSlice);

                rightSlice.setValue(100 - percentCorrect);
                rightSlice.setColor(ContextCompat.getColor(context, R.color.incorrect));
                sliceList.add(rightSlice);
            }
        } else {
            // No answered cards. A single full slice is drawn, and the duration text is left
            // empty.
            totalOverallTime = 0;

            if (unit.id == 0) {
                leftSlice.setValue(100);
                leftSlice.setColor(ContextCompat.getColor(context, R.color.light));
            } else {
                leftSlice.setValue(100);
                leftSlice.setColor(ContextCompat.getColor(context, unit == parentUnit ? R.color.light : R.color.grey));
            }

            sliceList.add(leftSlice);
        }

        holder.extraInfoText.setVisibility(View.VISIBLE);
        // A locked row hides the chart and shows only a lock and the card count. The lock is white
        // on the grey header cards and blue on light cards.
        if (premiumLocked) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(ContextCompat.getDrawable(context,
                    (unit.id == 0 || unit == parentUnit) ? R.drawable.ic_lock_white : R.drawable.ic_lock_blue));
            holder.extraInfoText.setText("(" + flashcards.size() + ")");
            holder.chart.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.chart.setVisibility(View.VISIBLE);

            // Parent rows, and top-level units that drill down, act as navigation and show a quiz
            // icon rather than progress.
            if (parent || (levels == 3 && parentUnit == null && unit.id != 0)) {
                holder.extraInfoText.setText("(" + flashcards.size() + ")");
                holder.progressHolder.setVisibility(View.GONE);
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context,
                        parent ? R.drawable.ic_quiz_white : R.drawable.ic_quiz_dark));
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                String durationText = "";
                String answerTimeText =  gotResults ? Math.round(percentCorrect) + "%" + " - " +
                        ContentUtils.formatDuration(totalOverallTime) : "";
                String answerPercentText = "(" + flashcards.size() + ")";
                durationText = answerTimeText + "   " + answerPercentText;
                holder.extraInfoText.setText(durationText);
                holder.progressHolder.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.GONE);
            }
        }

        // The first word of the unit name is removed before it is shown.
        holder.nameText.setText(ContentUtils.removeFirstWord(unit.name));

        // Zero text sizes leave the small chart without any labels.
        holder.chart.setCenterTextSize(0);
        holder.chart.setPercentTextSize(0);
        holder.chart.setAnimatedFlag(true);
        holder.chart.setAnimatorDuration(400);
        holder.chart.setStartAngle(270f);
        holder.chart.setPieData(sliceList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Logger.logFormat("type: %s", type);
        
        // type 1 is the ad row
        if (type != 1) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.view_unit_list_item, parent, false);
            return new UnitViewHolder(context, v);
        }
        
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    public int getItemCount() {
        // The extra row is the ad row at position 0.
        return units.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        Logger.logFormat("position: %d", i);

        if (getItemViewType(i) != 1) {
            // Shifts past the ad row at position 0.
            final int position = i - 1;
            final UnitViewHolder holder = (UnitViewHolder) h;

            final Unit unit = units.get(position);

            final boolean parent = parentUnit == unit;
            final boolean padlock = unit.premium && !PremiumManager.getInstance().hasFullAccess(context);
            // Inside a parent, the lock depends only on the parent's premium flag, not on each
            // child's flag.
            final boolean padlockUnit = (parentUnit != null ? parentUnit.premium : padlock);

            Logger.logFormat("parent: %b", parent);

            final boolean premiumLocked = padlockUnit && !PremiumManager.getInstance().hasFullAccess(context);
            // Child rows use a light card. Header and parent rows use a grey card, and only the
            // parent row shows the back arrow.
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

            bindProgress(holder, unit, premiumLocked, parent);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read again at click time, because loadUnits may have replaced it
                    // since binding.
                    final Unit unit = units.get(position);
                    if (parentUnit == unit) {
                        // Tapping the parent row returns to the top level.
                        loadUnits(null);
                    } else if (levels == 3 && parentUnit == null && unit.id != 0) {
                        loadUnits(unit);
                    } else {
                        if (premiumLocked) {
                            Navigator.startUpgrade(context);
                            return;
                        }

                        Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEW_ASSESSMENT_SUMMARY, unit, null,
                                null, unit.id > 0, position, (String) holder.nameText.getText());
                    }
                }
            });
        } else {
            super.onBindViewHolder(h, i);
        }
    }
}

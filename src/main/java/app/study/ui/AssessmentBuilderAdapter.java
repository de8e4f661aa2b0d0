/*
 * Builds a screen for choosing units and a question count, then returns a shuffled assessment to
 * the calling activity. The constructor loads units with their review-question counts and puts an
 * all-questions row at index 0 of units. Rows are a slider at position 0, then units flattened
 * with the children of expanded units, then a start button, so a unit's adapter position is its
 * flat index plus one. Card, overlay and start-button taps all go through onClick, which changes
 * selection or expansion flags and notifies only the affected rows. The holders hand their label
 * and button back to adapter fields for updateSummary.
 */
package app.study.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentUtils;
import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;
import app.model.Question;
import app.model.Setting;
import app.model.Unit;

import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Acts as the single click listener for every card, overlay and start button it creates, telling
 * them apart by view id.
 */
public class AssessmentBuilderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Number of questions to put in the assessment; it starts at 30 and then follows the slider,
     * so it stays between 0 and 60.
     */
    private int questionLimit = 30;
    /**
     * Depth of the unit tree; children are loaded only when this is above 2, so with the default
     * of 2 every row is a top-level unit.
     */
    private int unitLevels;
    private Context context;
    /**
     * Assigned by the slider holder when it is created; updateSummary checks for null because it
     * can run before that.
     */
    private TextView numberText;
    private LayoutInflater inflater;
    /**
     * Index 0 is the all-questions row; the rest are top-level units with at least one review
     * question, each holding its qualifying children.
     */
    private ArrayList<Unit> units = new ArrayList<>();
    /**
     * Assigned by the footer holder when it is created, so it stays null until the footer row is
     * first built.
     */
    private Button startButton;
    /**
     * Count of all questions, shown as the denominator in the all-questions row text.
     */
    private int totalQuestions;


    /**
     * Slider row at adapter position 0; moving it rewrites questionLimit and refreshes the number
     * label and start button, but not the all-questions row.
     */
    private class QuestionCountHolder extends RecyclerView.ViewHolder {
        private SeekBar seekBar;

        QuestionCountHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.text_number);
            seekBar = view.findViewById(R.id.seek_bar);
            // The slider caps an assessment at 60 questions; 0 is reachable and disables the start
            // button.
            seekBar.setMax(60);
            seekBar.setProgress(questionLimit);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logger.logMethod();
                    questionLimit = progress;

                    updateSummary(false);
                }
            });
            // Runs once now so the label shows the starting limit as soon as numberText is
            // assigned.
            updateSummary(false);
        }
    }


    private class UnitHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView extraInfoText;
        public CheckBox checkBox;
        public ImageView icon;
        public CardView card;
        public ImageView arrow;
        public View overlay;

        public UnitHolder(View view) {
            super(view);
            Logger.logMethod();
            // The icon hidden here is shown again by bindUnitHolder only for locked premium units.
            view.findViewById(R.id.progress_holder).setVisibility(View.GONE);
            view.findViewById(R.id.icon).setVisibility(View.GONE);

            nameText = view.findViewById(R.id.text_name);
            extraInfoText = view.findViewById(R.id.extra_info);
            extraInfoText.setVisibility(View.VISIBLE);
            checkBox = view.findViewById(R.id.check_box);
            checkBox.setVisibility(View.VISIBLE);
            // The checkbox only mirrors state; taps must reach the card, whose listener toggles
            // the selection.
            checkBox.setClickable(false);
            icon = view.findViewById(R.id.icon);
            card = view.findViewById(R.id.card_view);
            card.setOnClickListener(AssessmentBuilderAdapter.this);
            arrow = view.findViewById(R.id.arrow);
            overlay = view.findViewById(R.id.right_overlay);
            overlay.setVisibility(View.VISIBLE);
            // The overlay covers the expand arrow, so a tap there expands or collapses the unit
            // instead of toggling its selection.
            overlay.setOnClickListener(AssessmentBuilderAdapter.this);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
            startButton = view.findViewById(R.id.button_start);
            startButton.setOnClickListener(AssessmentBuilderAdapter.this);
            // Sets the button's enabled state from the current selection as soon as the footer
            // exists.
            updateSummary(false);
        }
    }

    /**
     * Needs an Activity context, since startAssessment casts it to Activity to return its result.
     */
    public AssessmentBuilderAdapter(Context context) {
        Logger.logMethod();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Default depth used when no unit_levels setting is stored; a stored value that is not an
        // integer makes parseInt throw.
        unitLevels = 2;

        Setting unitLevelsSetting = DatabaseQueries.getSetting(this.context, "unit_levels");
        if (unitLevelsSetting != null) {
            unitLevels = Integer.parseInt(unitLevelsSetting.content);
        }
        Logger.logFormat("levels: %d", unitLevels);

        ArrayList<Unit> categories = DatabaseQueries.getSubunits(context, 0L);
        for (int i = 0; i < categories.size(); i++) {
            Unit categoryUnit = categories.get(i);
            Logger.logFormat("Loading unit: %s", categoryUnit.name);
            // This count includes subcategories, so a selected parent already covers all questions
            // of its children.
            categoryUnit.questionCount = DatabaseQueries.getReviewQuestionCountIncludingSubcategories(context, categoryUnit.id);
            Logger.logFormat("questionCount: %d", categoryUnit.questionCount);
            // Locked premium units start unselected; every other unit starts selected.
            if (!categoryUnit.premium || PremiumManager.getInstance().hasFullAccess(context)) {
                categoryUnit.selected = true;
            }
            // Units with no review questions are dropped, together with their children.
            if (categoryUnit.questionCount > 0) {
                if (unitLevels > 2) {
                    ArrayList<Unit> childUnits = DatabaseQueries.getSubunits(context, categoryUnit.id);
                    Logger.logFormat("childUnits: %s", childUnits.size());
                    for (int j = 0; j < childUnits.size(); j++) {
                        Unit childUnit = childUnits.get(j);
                        // Children inherit the parent's premium flag, so a locked parent also
                        // locks each child row.
                        childUnit.premium = categoryUnit.premium;
                        childUnit.questionCount = DatabaseQueries.getReviewQuestionCountIncludingSubcategories(context, childUnit.id);
                        Logger.logFormat("childQuestionCount: %d", childUnit.questionCount);
                        if (childUnit.questionCount > 0) {
                            categoryUnit.childUnits.add(childUnit);
                            if (!categoryUnit.premium || PremiumManager.getInstance().hasFullAccess(context)) {
                                childUnit.selected = true;
                            }
                        }
                    }
                }
                units.add(categoryUnit);
            }
        }

        totalQuestions = DatabaseQueries.getQuestionCount(context);
        Logger.logFormat("totalQuestions: %d", totalQuestions);

        Unit headerUnit = new Unit();
        // Computed from the preselected units before the header is inserted; for example, two
        // unlocked units of 20 and 15 questions give 35 selected.
        headerUnit.name = context.getString(R.string.all_questions_x_selected_of_x, countSelectedQuestions(), totalQuestions);
        headerUnit.selected = true;
        // Kept at index 0 so it maps to flat index 0, which is adapter position 1.
        units.add(0, headerUnit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the slider, 1 a unit, 2 the footer.
        switch (viewType) {
            case 0:
                return new QuestionCountHolder(inflater.inflate(R.layout.view_assessment_builder_header, parent, false));
            case 1:
                return new UnitHolder(inflater.inflate(R.layout.view_unit_list_item, parent, false));
            case 2:
                return new FooterHolder(inflater.inflate(R.layout.view_assessment_builder_footer, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // The 2 counts the slider and the footer; each unit adds one row, plus one per child when
        // expanded. With the header, A expanded with 3 children, and B, this gives 2 + 1 + 4 + 1 =
        // 8.
        int itemCount = 2;
        for (int i = 0; i < units.size(); i++) {
            Unit unit = units.get(i);
            itemCount += unit.expanded ?
                    1 + unit.childUnits.size()
                    : 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so it moves as units expand and collapse.
        return position == 0 ? 0
                : position == getItemCount() - 1 ? 2
                : 1;
    }

    private boolean isTopLevel(Unit unit) {
        return unit.parentId == 0L;
    }

    private void bindUnitHolder(UnitHolder holder, Unit unit) {
        holder.nameText.setText(ContentUtils.removeFirstWord(unit.name));

        // Locked units show a lock icon instead of the checkbox; the box state is still set so a
        // recycled view never keeps a stale check.
        if (unit.premium && !PremiumManager.getInstance().hasFullAccess(context)) {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(unit.selected);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_blue));
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(unit.selected);
            holder.icon.setVisibility(View.GONE);
        }

        // The id check comes first so the all-questions row gets its own colors even if it also
        // passes the top-level check.
        if (unit.id == 0L) {
            holder.card.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.grey));
            holder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.card_light));
        } else if (isTopLevel(unit)) {
            holder.card.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.card_light));
            holder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.dark));
        } else {
            holder.card.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.light));
            holder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.grey));
        }

        holder.extraInfoText.setText("(" + unit.questionCount + ")");

        holder.arrow.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_menu_up_grey));
        // The up arrow is turned 180 degrees to point down while the unit is expanded.
        holder.arrow.setRotation(unit.expanded ? 180F : 0F);

        // Only units with children get an arrow and a tappable overlay.
        int visibility = unit.childUnits.isEmpty() ? View.GONE : View.VISIBLE;
        holder.arrow.setVisibility(visibility);
        holder.overlay.setVisibility(visibility);
        // Tags let onClick recover the Unit bound to the tapped view, since holders are reused
        // across positions.
        holder.overlay.setTag(unit);
        holder.card.setTag(unit);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // position 0 is the question count header
                Unit unit = getUnitAt(position - 1);
                bindUnitHolder((UnitHolder) viewHolder, unit);
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * Walks units in the same flattened order as getUnitAt, counting children only of expanded
     * units, and returns the flat index; callers add one to get the adapter position. A unit not
     * found gives 0.
     */
    private int getUnitPosition(Unit unit) {
        int i = 0;
        for (int j = 0; j < units.size(); j++) {
            Unit categoryUnit = units.get(j);
            if (unit == categoryUnit) {
                return i;
            }
            i++;
            if (categoryUnit.expanded) {
                for (int k = 0; k < categoryUnit.childUnits.size(); k++) {
                    if (unit == categoryUnit.childUnits.get(k)) {
                        return i;
                    }
                    i++;
                }
            }
        }
        return 0;
    }

    /**
     * Inverse of getUnitPosition. With the header, A expanded with 3 children, and B, position 3
     * passes the header to i=1, passes A to i=2, then k=5 exceeds 3, so it returns A's child at
     * index 1; position 5 returns B.
     */
    private Unit getUnitAt(int position) {
        int i = 0;
        for (int j = 0; j < units.size(); j++) {
            Unit categoryUnit = units.get(j);
            if (i == position) {
                return categoryUnit;
            }
            i++;
            if (categoryUnit.expanded) {
                int k = i + categoryUnit.childUnits.size();
                if (k > position) {
                    return categoryUnit.childUnits.get(position - i);
                }
                i = k;
            }
        }
        return null;
    }

    /**
     * Only a card tap refreshes the summary, since expanding changes no selection and the start
     * button closes the screen.
     */
    @Override
    public void onClick(View view) {
        Logger.logMethod();
        switch (view.getId()) {
            case R.id.card_view:
                toggleUnitSelection((Unit) view.getTag());
                updateSummary(true);
                break;
            case R.id.right_overlay:
                toggleExpanded((Unit) view.getTag());
                break;
            case R.id.button_start:
                startAssessment();
                break;
        }
    }

    /**
     * Locked units ignore taps. A normal unit flips itself, keeps parent and children consistent,
     * then recomputes the all-questions row; the row whose id is 0 instead sets every unlocked
     * unit and child to its own new state.
     */
    private void toggleUnitSelection(Unit unit) {
        Logger.logMethod();

        if (!unit.premium || PremiumManager.getInstance().hasFullAccess(context)) {
            if (unit.id != 0) {
                // Captured before any change, as the flat index plus one.
                int position = getUnitPosition(unit) + 1;
                unit.selected = !unit.selected;

                if (!isTopLevel(unit)) {
                    // update the parent's state
                    Unit parentUnit = findParentUnit(unit);
                    boolean allSelected = true;
                    for (int i = 0; i < parentUnit.childUnits.size(); i++) {
                        if (!parentUnit.childUnits.get(i).selected) {
                            allSelected = false;
                            break;
                        }
                    }

                    // A parent counts as selected only when every child is; deselecting one of
                    // three children clears the parent, and countSelectedQuestions then sums the
                    // other two children instead of the parent's total.
                    parentUnit.selected = allSelected;
                    int parentLocation = getUnitPosition(parentUnit);
                    notifyItemChanged(parentLocation + 1);
                } else {
                    // update the children's state
                    for (int i = 0; i < unit.childUnits.size(); i++) {
                        unit.childUnits.get(i).selected = unit.selected;
                    }
                    if (unit.expanded) {
                        // Child rows follow the parent directly, so they start at position + 1; a
                        // collapsed unit has no child rows to refresh.
                        notifyItemRangeChanged(position + 1, unit.childUnits.size());
                    }
                }

                notifyItemChanged(position);

                // update the header row
                Unit headerUnit = units.get(0);
                boolean allSelected = true;
                for (int i = 0; i < units.size(); i++) {
                    Unit categoryUnit = units.get(i);
                    // Locked units and the all-questions row are skipped, so the header is checked
                    // once every unlocked top-level unit is selected.
                    if (categoryUnit.premium && !PremiumManager.getInstance().hasFullAccess(context)
                            || categoryUnit.id == 0) {
                        continue;
                    }
                    if (!categoryUnit.selected) {
                        allSelected = false;
                        break;
                    }
                }
                headerUnit.selected = allSelected;
                int headerLocation = getUnitPosition(headerUnit);
                // The header's flat index is 0, which becomes adapter position 1.
                notifyItemChanged(headerLocation + 1);
            } else {
                unit.selected = !unit.selected;

                for (int j = 0; j < units.size(); j++) {
                    Unit categoryUnit = units.get(j);
                    if (categoryUnit.premium && !PremiumManager.getInstance().hasFullAccess(context)) {
                        continue;
                    }
                    categoryUnit.selected = unit.selected;
                    for (int k = 0; k < categoryUnit.childUnits.size(); k++) {
                        categoryUnit.childUnits.get(k).selected = unit.selected;
                    }
                }

                // Any row may have changed, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Compares by reference across each top-level unit's children; non-top-level units reach this
     * list only through a parent's childUnits.
     */
    private Unit findParentUnit(Unit unit) {
        for (int i = 0; i < units.size(); i++) {
            Unit parentUnit = units.get(i);
            for (int j = 0; j < parentUnit.childUnits.size(); j++) {
                if (parentUnit.childUnits.get(j) == unit) {
                    return parentUnit;
                }
            }
        }
        return null;
    }

    private void toggleExpanded(Unit unit) {
        Logger.logMethod();

        int position = getUnitPosition(unit) + 1;
        int childCount = unit.childUnits.size();

        // The flag flips before the notifications so getItemCount and getUnitAt already match the
        // new rows. For a unit at adapter position 2 with 3 children, rows 3 to 5 are inserted or
        // removed.
        unit.expanded = !unit.expanded;
        if (unit.expanded) {
            notifyItemRangeInserted(position + 1, childCount);
        } else {
            notifyItemRangeRemoved(position + 1, childCount);
        }
        // Rebinds the unit row so its arrow rotates.
        notifyItemChanged(position);
    }

    /**
     * A selected category adds its full count, which already includes its children; an unselected
     * one adds only its selected children. A category of 40 with children of 25 and 15 adds 40
     * when selected, or 15 when only that child is.
     */
    private int countSelectedQuestions() {
        int count = 0;
        for (int i = 0; i < units.size(); i++) {
            Unit category = units.get(i);
            if (category.id == 0L) {
                continue;
            }
            if (category.selected) {
                count += category.questionCount;
            } else {
                for (int j = 0; j < category.childUnits.size(); j++) {
                    Unit unit = category.childUnits.get(j);
                    if (unit.selected) {
                        count += unit.questionCount;
                    }
                }
            }
        }
        return count;
    }

    private void startAssessment() {
        Logger.logMethod();

        // Mirrors countSelectedQuestions: a selected category contributes its own id, otherwise
        // each selected child's id; the set drops repeats.
        HashSet<Long> ids = new HashSet<>();
        for (int i = 0; i < units.size(); i++) {
            Unit category = units.get(i);
            if (category.id != 0) {
                if (category.selected) {
                    ids.add(category.id);
                } else {
                    for (int j = 0; j < category.childUnits.size(); j++) {
                        Unit childUnit = category.childUnits.get(j);
                        if (childUnit.selected) {
                            ids.add(childUnit.id);
                        }
                    }
                }
            }
        }
        Logger.logFormat("Selected ids: %s", ids);

        ArrayList<Question> questions = new ArrayList<>();
        for (Long id : ids) {
            Logger.logFormat("Loading questions for unit: %d", id);
            questions.addAll(DatabaseQueries.getReviewQuestionsIncludingSubcategories(context, id));
        }

        int selectedNumber = questions.size();
        Logger.logFormat("Selected questions: %d", selectedNumber);
        // Shuffling before taking the prefix picks a random subset: with a limit of 30 and 12
        // loaded questions all 12 are used, with 100 loaded, 30 random ones.
        Collections.shuffle(questions);
        ArrayList<Question> quizQuestions = new ArrayList<>();
        quizQuestions.addAll(questions.subList(0, questionLimit <= selectedNumber
                ? questionLimit : selectedNumber));
        DatabaseQueries.deleteQuestionStatesWithoutUnit(context);

        Logger.logFormat("questions: %d", quizQuestions.size());

        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // The all-questions row is returned along with the chosen questions.
        bundle.putParcelable(Navigator.ARG_ASSET_1, units.get(0));
        bundle.putParcelableArrayList(Navigator.ARG_ASSETS, quizQuestions);
        result.putExtra(Navigator.ARG_INTENT_EXTRA, bundle);
        // Ends this screen and delivers the result to the activity that started it.
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Refreshes the slider label and start button from the current limit and selection; with true
     * it also rewrites the all-questions row text and rebinds it at adapter position 1.
     */
    private void updateSummary(boolean updateUnitsPanel) {
        Logger.logMethod();
        int selectedNumber = countSelectedQuestions();

        if (startButton != null) {
            // Starting needs at least one selected question and a nonzero limit.
            startButton.setEnabled(selectedNumber > 0 && questionLimit > 0);
        }
        if (numberText != null) {
            numberText.setText(String.valueOf(questionLimit));
        }
        if (updateUnitsPanel) {
            Unit headerUnit = units.get(0);
            headerUnit.name = context.getString(R.string.all_questions_x_selected_of_x,
                    selectedNumber, totalQuestions);
            notifyItemChanged(1);
        }
    }
}

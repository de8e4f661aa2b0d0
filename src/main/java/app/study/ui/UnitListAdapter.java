/*
 * Builds the study list as a drill-down over units. The top level shows top-level units plus the
 * lessons under parent 0, and tapping a unit loads its subunits, lessons and any practice,
 * flashcard and glossary rows through setData. The list path of opened units drives both
 * navigation and display: its last unit is pinned as a grey row above the children, tapping a unit
 * in the path climbs back up, and its first unit decides whether everything below is premium.
 * onBindViewHolder maps each position to the path row, a unit or an extra ListRow, resets the
 * recycled holder, then styles it and attaches the click that opens a viewer, the upgrade screen
 * or the next level.
 */
package app.study.ui;

import android.content.Context;
import android.graphics.Typeface;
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

import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import app.model.Exercise;
import app.model.Flashcard;
import app.model.Model;
import app.model.Question;
import app.model.Resource;
import app.model.Unit;

import app.chart.PieSlice;

import java.util.ArrayList;
import java.util.List;

public class UnitListAdapter extends AdBaseAdapter {

    /**
     * Children of the unit now open, or the top-level units. setData replaces this list on each
     * navigation.
     */
    private List<Unit> units = new ArrayList<>();
    /**
     * Opened units from the top down. Only the last one is shown, as a single row. While the path
     * is non-empty, its first unit decides premium locking for all rows. A unit's presence here
     * also changes its colors and what its click does.
     */
    private List<Unit> path = new ArrayList<>();
    /**
     * Lesson, practice, flashcard and glossary rows, which follow the units in the list.
     */
    private List<ListRow> extras = new ArrayList<>();
    private String sectionTitle;

    public UnitListAdapter(Context context) {
        super(context);
        Logger.logMethod();
        final ArrayList<ListRow> extraRows = new ArrayList<>();
        // Lessons under parent id 0 are listed at the top level. Each is wrapped as a one-item
        // lesson row with count 1, the same rows the unit click builds when the user climbs back
        // to the top.
        List<Resource> topLessons = DatabaseQueries.getResources(context, 0);
        for (final Resource lesson : topLessons) {
            final ArrayList<Model> items = new ArrayList<Model>() {{
                add(lesson);
            }};
            // row type 1: lesson
            final ListRow row = new ListRow(1, 1, 0, items);
            extraRows.add(row);
        }

        // The path starts empty, so at first there is no path row and no section title.
        setData(DatabaseQueries.getSubunits(context, 0), extraRows, null);
    }

    /**
     * Draws a two-slice ring for a score on a 0 to 100 scale; for example, 40 gives a progress
     * slice of 40 and a remaining slice of 60. At exactly 100 the ring is swapped for a check
     * mark. Colors depend on whether the model is a Unit in the path, another Unit, or a Resource.
     */
    private void bindProgress(UnitViewHolder vh, Model model, float score, boolean locked, int lockResId) {
        Logger.logMethod();
        // Add score
        ArrayList<PieSlice> pieData = new ArrayList<>();
        PieSlice progress = new PieSlice();
        progress.setValue(score);
        pieData.add(progress);
        PieSlice remaining = new PieSlice();
        remaining.setValue(100 - score);
        pieData.add(remaining);

        // This is an exact float comparison, so a score such as 99.9 still shows the ring.
        if (score == 100) {
            vh.chart.setVisibility(View.GONE);
            vh.check.setVisibility(View.VISIBLE);
        } else {
            vh.chart.setVisibility(View.VISIBLE);
            vh.check.setVisibility(View.GONE);
        }

        if (model instanceof Unit) {
            // Units in the path sit on a grey card, so their remaining slice uses the card_light
            // color instead of light.
            if (path.contains(model)) {
                progress.setColor(ContextCompat.getColor(context, R.color.button_blue_enabled));
                remaining.setColor(ContextCompat.getColor(context, R.color.card_light));
                vh.check.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_blue));
            } else {
                progress.setColor(ContextCompat.getColor(context, R.color.button_blue_enabled));
                remaining.setColor(ContextCompat.getColor(context, R.color.light));
                vh.check.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_blue));
            }
        } else if (model instanceof Resource) {
            // Resources get the primary color and the white check.
            progress.setColor(ContextCompat.getColor(context, R.color.color_primary));
            remaining.setColor(ContextCompat.getColor(context, R.color.light));
            vh.check.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_white));
        }

        // This runs after the visibility switch above so that a locked row hides the ring and the
        // check even at 100.
        bindLock(vh, locked, lockResId);

        // These chart settings are repeated for the practice row in onBindViewHolder, so the two
        // rings are set up alike.
        vh.chart.setCenterTextSize(0);
        vh.chart.setPercentTextSize(0);
        vh.chart.setAnimatedFlag(true);
        vh.chart.setAnimatorDuration(400);
        vh.chart.setStartAngle(270);
        vh.chart.setPieData(pieData);
    }

    /**
     * Advances the saved-filter toggle kept as the tag of savedIcon. The state the tag holds
     * decides the icon, alpha and label to show, and the tag then moves to the next filter:
     * UNSAVED_ONLY goes to EVERYTHING, EVERYTHING to SAVED_ONLY, and SAVED_ONLY back to
     * UNSAVED_ONLY. The tag must be set before the call, because switching on a null enum throws.
     */
    private static void applySavedState(Context context, UnitViewHolder vh) {
        Logger.logMethod();
        FlashcardsFragment.SavedFilter savedState = (FlashcardsFragment.SavedFilter) vh.savedIcon.getTag();
        Logger.logFormat("state: %s", savedState);

        switch (savedState) {
            // UNSET is only set by a new holder. This branch reveals the toggle and, having no
            // break, carries on into the UNSAVED_ONLY branch, so a fresh holder ends up tagged
            // EVERYTHING.
            case UNSET:
                vh.savedIcon.setVisibility(View.VISIBLE);
                vh.savedText.setVisibility(View.VISIBLE);
            case UNSAVED_ONLY:
                vh.savedIcon.setAlpha(0.2f);
                vh.savedIcon.setImageResource(R.drawable.ic_favorite_border_white);
                vh.savedText.setText(context.getString(R.string.flashcards_selected_all));
                vh.savedIcon.setTag(FlashcardsFragment.SavedFilter.EVERYTHING);
                break;
            case EVERYTHING:
                vh.savedIcon.setAlpha(0.8f);
                vh.savedIcon.setImageResource(R.drawable.ic_favorite_white);
                vh.savedText.setText(context.getString(R.string.flashcards_selected_saved));
                vh.savedIcon.setTag(FlashcardsFragment.SavedFilter.SAVED_ONLY);
                break;
            case SAVED_ONLY:
                vh.savedIcon.setAlpha(0.8f);
                vh.savedIcon.setImageResource(R.drawable.ic_favorite_border_white);
                vh.savedText.setText(context.getString(R.string.flashcards_selected_unsaved));
                vh.savedIcon.setTag(FlashcardsFragment.SavedFilter.UNSAVED_ONLY);
                break;
        }
    }

    /**
     * A locked row shows the given lock drawable in place of the ring and check. The unlocked
     * branch only hides the icon and leaves the ring or check as bindProgress set them, so this
     * method must run after that switch.
     */
    private void bindLock(UnitViewHolder vh, boolean locked, int lockResId) {
        if (locked) {
            vh.icon.setVisibility(View.VISIBLE);
            vh.icon.setImageDrawable(ContextCompat.getDrawable(context, lockResId));
            vh.chart.setVisibility(View.GONE);
            vh.check.setVisibility(View.GONE);
        } else {
            vh.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.logFormat("type: %s", viewType);
        // view type 1 is handled by the base adapter
        if (viewType != 1) {
            // The holder needs the context to set up its saved-filter toggle when it is built.
            return new UnitViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_unit_list_item, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Replaces the children, the extra rows and the title in one step, then redraws the whole
     * list. It does not touch path; the unit click updates path before calling this. Both lists
     * must be non-null, since their sizes are logged right away.
     */
    public void setData(ArrayList<Unit> units, ArrayList<ListRow> extras, String title) {
        this.units = units;
        this.extras = extras;
        this.sectionTitle = title;
        Logger.logFormat("unitSize: %d, extraSize: %d", units.size(), extras.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Worked count: a path of two units, three children and two extras give 1 + 3 + 2 + 1 = 7.
        // The path adds at most one row, and the trailing 1 is the slot that the offset of one in
        // onBindViewHolder skips.
        int pathRowCount = path.size() == 0 ? 0 : 1;
        return pathRowCount + units.size() + extras.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows of view type 1 belong to the base adapter and never reach the unit logic below.
        if (getItemViewType(position) == 1) {
            super.onBindViewHolder(holder, position);
            return;
        }

        // Positions are shifted down by one before being mapped to data. With a path row, three
        // units and two extras, index 0 is the path row, indexes 1 to 3 map to units 0 to 2, and
        // index 4 maps to extras 0.
        final int index = position - 1;
        int pathRowCount = path.size() == 0 ? 0 : 1;
        final UnitViewHolder vh = (UnitViewHolder) holder;

        Object info = null;
        if (pathRowCount > index) {
            // Only the deepest opened unit is shown, however long the path is.
            info = path.get(path.size() - 1);
        } else {
            int rowIndex = index - pathRowCount;

            if (units.size() > rowIndex) {
                info = units.get(rowIndex);
            } else {
                rowIndex = rowIndex - units.size();
                info = extras.get(rowIndex);
            }
        }

        // Lock anything premium if not full access
        boolean premium = false;
        // Inside any unit, the root of the path decides premium for every row, lessons and extras
        // included. At the top level only units carry a premium flag, so top-level lesson rows are
        // never locked.
        if (path.size() > 0) {
            premium = path.get(0).premium;
        } else if (info instanceof Unit) {
            premium = ((Unit) info).premium;
        }
        boolean isLocked = premium && !PremiumManager.getInstance().hasFullAccess(context);

        // Set defaults
        vh.card.setTag(info);
        vh.toolbar.setVisibility(View.GONE);
        vh.extraInfo.setVisibility(View.GONE);
        vh.arrow.setVisibility(View.GONE);
        vh.name.setTypeface(null, Typeface.BOLD);
        vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_light));

        // Stays null for rows that set their own listener and return early. The final assignment
        // also replaces a listener left on a recycled card.
        View.OnClickListener cardClickListener = null;

        if (info instanceof Unit) {
            final Unit unit = (Unit) info;
            final boolean isInPath = path.contains(unit);
            final int lockDrawable;
            // The path row is grey with white text and an arrow, while ordinary children are light
            // with dark text. Each gets a lock that contrasts with its card.
            if (isInPath) {
                vh.arrow.setVisibility(View.VISIBLE);
                vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                vh.name.setTextColor(ContextCompat.getColor(context, R.color.card_light));
                lockDrawable = R.drawable.ic_lock_white;
            } else {
                vh.arrow.setVisibility(View.GONE);
                vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_light));
                vh.name.setTextColor(ContextCompat.getColor(context, R.color.dark));
                lockDrawable = R.drawable.ic_lock_blue;
            }

            vh.name.setText(unit.name);
            vh.progressHolder.setVisibility(View.VISIBLE);
            // Completion is read from the database on every bind.
            float score = DatabaseQueries.getUnitLessonCompletion(context, unit.id);
            bindProgress(vh, unit, score, isLocked, lockDrawable);
            // The listener captures the unit, not the position, so a tap acts on the unit bound
            // here even if the list has changed since.
            cardClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long parentId;
                    // Climbing up: the tapped path unit and everything below it leave the path,
                    // and the list shows the children of that unit's parent. For example, with
                    // path A, B, tapping B leaves just A and loads the children of B.parentId.
                    // With path A alone, tapping A hits position 0, empties the path and loads
                    // parent 0, the top level.
                    if (path.contains(unit)) {
                        int pos = path.indexOf(unit);
                        parentId = pos > 0 ? path.get(pos).parentId : 0;
                        path = path.subList(0, pos);
                    } else {
                        // Going down: the unit joins the path and its own children are loaded.
                        parentId = unit.id;
                        path.add(unit);
                    }

                    final ArrayList<Unit> newUnits = DatabaseQueries.getSubunits(context, parentId);
                    final ArrayList<ListRow> extraRows = new ArrayList<>();

                    // The top level gets only the lessons under parent 0, as in the constructor. A
                    // unit gets its lessons, then a practice row, a flashcards row and a glossary
                    // row, in that order, each only when it has items.
                    if (parentId == 0) {
                        List<Resource> topLessons = DatabaseQueries.getResources(context, 0);
                        for (final Resource lesson : topLessons) {
                            final ArrayList<Model> items = new ArrayList<Model>() {{
                                add(lesson);
                            }};
                            final ListRow row = new ListRow(1, 1, 0, items);
                            extraRows.add(row);
                        }
                    } else {
                        List<Resource> unitLessons = DatabaseQueries.getResources(context, parentId);
                        for (final Resource lesson : unitLessons) {
                            final ArrayList<Model> items = new ArrayList<Model>() {{
                                add(lesson);
                            }};
                            final ListRow row = new ListRow(1, 1, parentId, items);
                            extraRows.add(row);
                        }

                        // This query gives the practice row its count; the bind later runs the
                        // same query again to compute its score.
                        ArrayList<Question> questions = DatabaseQueries.getReviewQuestionsIncludingSubcategories(context, parentId);

                        if (questions.size() > 0) {
                            final ArrayList<Model> questionItems = new ArrayList<>();
                            questionItems.addAll(questions);
                            // row type 2: practice questions
                            final ListRow practiceRow = new ListRow(2, questions.size(), parentId, questionItems);
                            extraRows.add(practiceRow);
                        }

                        // Counts every flashcard regardless of the saved filter. The bound row
                        // counts again using the filter from the toggle.
                        ArrayList<Flashcard> flashcards = DatabaseQueries.getFlashcards(context, parentId, FlashcardsFragment.SavedFilter.EVERYTHING);
                        if (flashcards.size() > 0) {
                            final ArrayList<Model> flashcardItems = new ArrayList<>();
                            flashcardItems.addAll(flashcards);
                            // row type 4: flashcards
                            final ListRow flashcardRow = new ListRow(4, flashcards.size(), parentId, flashcardItems);
                            extraRows.add(flashcardRow);
                        }

                        // The glossary row keeps these items and hands them to the viewer on click
                        // without querying again.
                        ArrayList<Exercise> glossaryTerms = DatabaseQueries.getExercises(context, parentId);
                        if (glossaryTerms.size() > 0) {

                            final ArrayList<Model> glossaryItems = new ArrayList<>();
                            glossaryItems.addAll(glossaryTerms);
                            // row type 3: glossary
                            final ListRow glossaryRow = new ListRow(3, glossaryTerms.size(), parentId, glossaryItems);
                            extraRows.add(glossaryRow);
                        }
                    }

                    // The name of the unit now shown becomes the section title, which later
                    // viewers open with its first word removed; the top level has none.
                    setData(newUnits, extraRows, path.isEmpty() ? null : path.get(path.size() - 1).name);
                }
            };
        } else if (info instanceof ListRow) {
            final ListRow row = (ListRow) info;
            Resource lesson;

            switch (row.type) {
                case 1: // lesson
                    // A lesson row holds exactly one Resource, as the row builders create it.
                    lesson = (Resource) row.items.get(0);
                    vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_blue_enabled));
                    vh.name.setTextColor(ContextCompat.getColor(context, R.color.card_light));
                    // At the top level a lesson shows its own name with a study icon and no ring.
                    // Inside a unit it shows a generic label and a ring from the lesson's
                    // completion.
                    if (path.size() == 0) {
                        vh.name.setText(lesson.name);
                        vh.icon.setVisibility(View.VISIBLE);
                        vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_study_white));
                        vh.progressHolder.setVisibility(View.GONE);
                    } else {
                        vh.name.setText(context.getString(R.string.lesson));
                        vh.icon.setVisibility(View.GONE);
                        vh.progressHolder.setVisibility(View.VISIBLE);
                        final float score = DatabaseQueries.getCompletedLessons(context, lesson.id);
                        // Uses the white lock so it stands out on this blue card.
                        bindProgress(vh, lesson, score, isLocked, R.drawable.ic_lock_white);
                    }

                    // The listener keeps the lock state from this bind and opens the lesson
                    // through AdUtils.
                    cardClickListener = new LessonClickListener(this, isLocked, lesson);
                    break;
                case 2: // practice questions
                    vh.name.setText(context.getString(R.string.section_practice));
                    vh.extraInfo.setVisibility(View.VISIBLE);
                    vh.extraInfo.setText("(" + row.count + ")");
                    vh.extraInfo.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    vh.name.setTextColor(ContextCompat.getColor(context, R.color.dark));
                    vh.progressHolder.setVisibility(View.VISIBLE);
                    vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light));
                    vh.check.setVisibility(View.GONE);
                    // Questions are read from the row's own unit, whose questions gave the row
                    // its count, and the section is opened on click.
                    final Unit section = DatabaseQueries.getUnit(context, row.parentId);
                    final ArrayList<Question> questions = DatabaseQueries.getReviewQuestionsIncludingSubcategories(context, section.id);
                    final ArrayList<PieSlice> sliceData = new ArrayList<>();

                    // Count Correct - Incorrect
                    int totalCorrect = 0;
                    int totalIncorrect = 0;
                    long totalDuration = 0;
                    boolean hasProgress;
                    float scoreCorrect = 0f;

                    // Answer state 5 adds to the correct count and 6 to the incorrect count. Any
                    // other state hits continue, so its time is not added and it does not count
                    // toward the average.
                    for (Question question : questions) {
                        switch (question.answer_state_state) {
                            case 5:
                                totalCorrect++;
                                break;
                            case 6:
                                totalIncorrect++;
                                break;
                            default:
                                continue;
                        }

                        totalDuration = totalDuration + question.state_time;
                    }

                    // With no answered questions the divisions below are skipped, so there is no
                    // integer divide by zero, and the ring is a single grey slice.
                    hasProgress = totalCorrect + totalIncorrect > 0;
                    Logger.logFormat("hasProgress: %b", hasProgress);
                    long averageDuration = 0;
                    if (hasProgress) {
                        // Example: 3 correct and 1 incorrect with 200 in total time give an
                        // average of 50 by integer division and a score of 25 times 3, which is
                        // 75, so the slices are 75 and 25.
                        averageDuration = totalDuration / (totalCorrect + totalIncorrect);
                        scoreCorrect = (100f / (totalCorrect + totalIncorrect)) * totalCorrect;
                        Logger.logFormat("percentCorrect: %s", scoreCorrect);

                        final PieSlice correct = new PieSlice();
                        correct.setValue(scoreCorrect);
                        correct.setColor(ContextCompat.getColor(context, R.color.correct));
                        sliceData.add(correct);

                        final PieSlice incorrect = new PieSlice();
                        incorrect.setValue(100 - scoreCorrect);
                        incorrect.setColor(ContextCompat.getColor(context, R.color.incorrect));
                        sliceData.add(incorrect);
                    } else {
                        final PieSlice empty = new PieSlice();
                        empty.setValue(100);
                        empty.setColor(ContextCompat.getColor(context, R.color.grey));
                        sliceData.add(empty);
                    }

                    vh.extraInfo.setVisibility(View.VISIBLE);
                    vh.progressHolder.setVisibility(View.VISIBLE);
                    vh.icon.setVisibility(View.GONE);
                    // The percent is rounded for display, and the time shown is the average per
                    // answered question.
                    String correctString = hasProgress ? String.valueOf(Math.round(scoreCorrect)) + "% - " + ContentUtils.formatDuration(averageDuration) : "";
                    // The count in brackets covers all questions, answered or not, so it can
                    // exceed the answers behind the percent.
                    vh.extraInfo.setText(correctString + "   (" + questions.size() + ")");

                    vh.chart.setVisibility(View.VISIBLE);
                    vh.chart.setCenterTextSize(0);
                    vh.chart.setPercentTextSize(0);
                    vh.chart.setAnimatedFlag(true);
                    vh.chart.setAnimatorDuration(400);
                    vh.chart.setStartAngle(270);
                    vh.chart.setPieData(sliceData);

                    // Locking hides the ring entirely and shows the blue lock instead.
                    if (isLocked) {
                        vh.progressHolder.setVisibility(View.GONE);
                        vh.icon.setVisibility(View.VISIBLE);
                        vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_blue));
                    } else {
                        vh.progressHolder.setVisibility(View.VISIBLE);
                    }

                    // This row sets its own listener and returns, skipping the shared assignment
                    // at the end. A tap opens the assessment summary for the row's unit.
                    vh.card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isLocked) {
                                Navigator.startUpgrade(context);
                            } else {
                                Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEW_ASSESSMENT_SUMMARY, section, null, null, true, 0, section.name);
                            }
                        }
                    });
                    return;
                case 4: // flashcards

                    // The filter is read from the holder's toggle tag, so a recycled holder
                    // carries its last choice to whichever flashcard row it is bound to next.
                    final FlashcardsFragment.SavedFilter savedState = (FlashcardsFragment.SavedFilter) vh.savedIcon.getTag();
                    Logger.logFormat("Setting up flashcard item (%d, status: %s)", index, savedState);
                    vh.toolbar.setVisibility(View.VISIBLE);
                    // Tapping the toolbar advances the toggle and rebinds this position, which
                    // then reads the new tag and counts again. The payload passed along is the
                    // filter from before the tap.
                    vh.toolbar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applySavedState(context, vh);
                            notifyItemChanged(position, savedState);
                        }
                    });

                    final int flashcardStateCount;
                    // Parent id 0 counts flashcards across all units; any other id counts only
                    // that unit's cards. Both counts use the current filter.
                    if (row.parentId == 0) {
                        flashcardStateCount = DatabaseQueries.getFlashcardCount(context, savedState);
                    } else {
                        flashcardStateCount = DatabaseQueries.getUnitFlashcardCount(context, row.parentId, savedState);
                    }

                    Logger.logFormat("assetView.size: %d, states: %d", row.count, flashcardStateCount);
                    vh.name.setText(context.getString(R.string.section_flashcards));
                    vh.extraInfo.setVisibility(View.VISIBLE);
                    // Shows the filtered count, not the unfiltered count stored in the row.
                    vh.extraInfo.setText("(" + flashcardStateCount + ")");
                    vh.extraInfo.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    vh.name.setTextColor(ContextCompat.getColor(context, R.color.dark));
                    vh.icon.setVisibility(View.VISIBLE);
                    vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_flashcards_dark));
                    vh.progressHolder.setVisibility(View.GONE);
                    vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light));

                    // A locked row swaps the flashcard icon for the lock but leaves the toolbar
                    // visible and clickable.
                    if (isLocked) {
                        vh.icon.setVisibility(View.VISIBLE);
                        vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_blue));
                    }

                    cardClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isLocked) {
                                Navigator.startUpgrade(context);
                            } else if (flashcardStateCount == 0) {
                                Toast.makeText(context, R.string.no_flashcards_available, Toast.LENGTH_LONG).show();
                            } else {
                                // The cards are fetched again at tap time, using the filter
                                // captured at this bind.
                                Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS, null, DatabaseQueries.getFlashcards(context, row.parentId, savedState), null, false, 0, ContentUtils.removeFirstWord(sectionTitle));
                            }
                        }
                    };
                    break;
                case 3: // glossary
                    // The glossary row opens the exercises stored in the row itself, so its count
                    // and content are the ones loaded when the unit was opened.
                    vh.name.setText(context.getString(R.string.section_glossary));
                    vh.extraInfo.setVisibility(View.VISIBLE);
                    vh.extraInfo.setText("(" + row.count + ")");
                    vh.extraInfo.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    vh.name.setTextColor(ContextCompat.getColor(context, R.color.dark));
                    vh.icon.setVisibility(View.VISIBLE);
                    vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_glossary_dark));
                    vh.progressHolder.setVisibility(View.GONE);
                    vh.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light));

                    if (isLocked) {
                        vh.icon.setVisibility(View.VISIBLE);
                        vh.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock_blue));
                    }

                    cardClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isLocked) {
                                Navigator.startUpgrade(context);
                            } else {
                                Navigator.startViewer(context, Navigator.Destination.ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS, null, row.items, null, false, 0, ContentUtils.removeFirstWord(sectionTitle));
                            }
                        }
                    };
                    break;
                // Unknown row types return with only the defaults applied.
                default:
                    return;
            }
        } else {
            // Info that is neither a Unit nor a ListRow also returns with only the defaults
            // applied.
            return;
        }

        vh.card.setOnClickListener(cardClickListener);
    }

    /**
     * Holds every view of a unit list item. The flashcard toggle state lives in the tag of
     * savedIcon, not in the adapter, so it moves with the holder.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public View toolbar;
        public TextView savedText;
        public ImageView savedIcon;
        public ImageView arrow;
        public PieChart chart;
        public TextView name;
        public TextView extraInfo;
        public ImageView icon;
        public ImageView check;
        public CardView card;
        public View progressHolder;

        public UnitViewHolder(Context context, View v) {
            super(v);
            Logger.logMethod();
            card = v.findViewById(R.id.card_view);
            progressHolder = v.findViewById(R.id.progress_holder);
            chart = v.findViewById(R.id.chart_progress);
            check = v.findViewById(R.id.chart_check);
            name = v.findViewById(R.id.text_name);
            icon = v.findViewById(R.id.icon);
            extraInfo = v.findViewById(R.id.extra_info);
            arrow = v.findViewById(R.id.arrow);
            toolbar = v.findViewById(R.id.view_toolbar);
            savedText = v.findViewById(R.id.saved_status_text);
            savedIcon = v.findViewById(R.id.icon_saved);
            // The tag must be set before applySavedState, which switches on it. Starting from
            // UNSET reveals the toggle and leaves it tagged EVERYTHING.
            savedIcon.setTag(FlashcardsFragment.SavedFilter.UNSET);
            applySavedState(context, this);
        }
    }

    /**
     * One extra row: type 1 is a lesson, 2 practice, 3 glossary and 4 flashcards. count is the
     * item total when the row is built, which is 1 for lessons. parentId is the unit whose content
     * the row holds, or 0 at the top level.
     */
    private class ListRow {
        public ArrayList<Model> items = new ArrayList<>();
        public int count;
        public int type;
        public long parentId;

        public ListRow(int type, int count, long parentId, ArrayList<Model> items) {
            this.type = type;
            this.count = count;
            this.parentId = parentId;
            this.items = items;
        }
    }
}

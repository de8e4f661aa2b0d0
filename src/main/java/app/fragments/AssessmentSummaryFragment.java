/*
 * Shows the score summary of one assessment: a pie chart of correct versus incorrect answers,
 * totals for score, question count and time, and a tappable list of the questions with their
 * answer state. newInstance packs the assessment, title and subcategory flag into the arguments,
 * and onCreate takes the assessment and flag from the base class fields asset1 and flag. Each
 * onResume reloads the questions from the database and recounts the totals. It then calls
 * updateChart and updateQuestionList, which both read those shared fields. onClick starts,
 * restarts or builds an assessment, or opens the review viewer at a question.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.chart.PieSlice;
import app.content.ContentUtils;
import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.database.model.QuestionAnswer;
import app.model.Question;
import app.model.Unit;

import io.seldatra.android.ui.CustomWebView;
import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This fragment displays a summary of scores for the currently displayed assessment.
 */
public class AssessmentSummaryFragment
        extends BaseFragment {

    /**
     * True only when at least one question is in state 5 or 6. It guards the divisions in
     * updateChart and chooses the button text, the chart slices and whether the list is shown.
     */
    private boolean hasProgress;
    private boolean includeSubcategories;
    /**
     * Counts of questions in state 5 and state 6, recomputed from zero on every onResume.
     */
    private int correctCount;
    private int incorrectCount;
    /**
     * Sum of state_time over questions in state 5 or 6 only, so unanswered questions add nothing.
     */
    private long totalTime;

    private Unit assessment;
    /**
     * Replaced by a fresh query result on each onResume. Item view tags index into this list, and
     * the start button shuffles it in place.
     */
    private ArrayList<Question> questions = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private View reviewHolder;
    private PieChart chartProgress;
    private ViewGroup questionsHolder;
    private Button startButton, reviewButton;
    private TextView correctIncorrectView, scoreView, questionsView, timeView;

    // ************************************************************************
    // public static methods
    // ************************************************************************

    public static AssessmentSummaryFragment newInstance(Unit assessment,
                                                        boolean includeSubcategories,
                                                        String title) {
        Logger.logInfo(assessment);
        AssessmentSummaryFragment fragment = new AssessmentSummaryFragment();
        Bundle extras = new Bundle();
        extras.putParcelable(Navigator.ARG_ASSET_1, assessment);
        extras.putString(Navigator.ARG_TITLE, title);
        extras.putBoolean(Navigator.ARG_BOOLEAN, includeSubcategories);
        fragment.setArguments(extras);
        return fragment;
    }

    private void updateChart() {
        Logger.logMethod();
        if (hasProgress) {
            if (assessment.id == 0) {
                startButton.setText(R.string.create_new_assessment);
            } else {
                startButton.setText(R.string.restart_assessment);
            }
        } else {
            if (assessment.id == 0) {
                startButton.setText(R.string.create_assessment);
            } else {
                startButton.setText(R.string.start_assessment);
            }
        }
        ArrayList<PieSlice> slices = new ArrayList<>();
        // accuracy
        PieSlice part;
        float correctPercent = 0;
        long averageTime = 0;
        if (hasProgress) {
            // items is above zero here because hasProgress is only set when correctCount +
            // incorrectCount > 0. Example: 3 correct and 1 incorrect with totalTime 120000 give
            // items 4, averageTime 30000 and correctPercent 3 × 25 = 75.
            int items = correctCount + incorrectCount;
            averageTime = this.totalTime / items;
            correctPercent = correctCount * (100f / items);
            Logger.logFormat("correct: %s", correctPercent);
            part = new PieSlice();
            part.setValue(correctPercent);
            part.setColor(ContextCompat.getColor(context, R.color.correct));
            slices.add(part);
            // The second slice fills the rest of the circle with the incorrect colour. It is added
            // below, at the same point as the single grey slice from the other branch.
            part = new PieSlice();
            part.setValue(100f - correctPercent);
            part.setColor(ContextCompat.getColor(this.context, R.color.incorrect));
        } else {
            // With no progress the score, total and average all show zero, and the chart is one
            // full grey slice.
            totalTime = 0;
            part = new PieSlice();
            part.setValue(100f);
            part.setColor(ContextCompat.getColor(context, R.color.grey));
        }
        slices.add(part);
        // The score is the rounded percentage, so 66.67 shows as 67. questionsView counts all
        // loaded questions, answered or not.
        scoreView.setText(String.valueOf(Math.round(correctPercent)));
        questionsView.setText(String.valueOf(questions.size()));
        Logger.logFormat("total: %s, avg: %s", this.totalTime, averageTime);
        timeView.setText(ContentUtils.formatDuration(this.totalTime) + " / " +
                ContentUtils.formatDuration(averageTime));
        correctIncorrectView.setText(String.valueOf(correctCount) +
                " / " +
                String.valueOf(incorrectCount));
        chartProgress.setWidthScaleRadius(0.9);
        chartProgress.setRadiusScaleTransparent(0.78);
        chartProgress.setRadiusScaleInside(0.72);
        chartProgress.setCenterTextSize(0);
        chartProgress.setPercentTextSize(0);
        chartProgress.setAnimatedFlag(true);
        chartProgress.setAnimatorDuration(400L);
        chartProgress.setStartAngle(270f);
        chartProgress.setPieData(slices);
    }

    private void updateQuestionList() {
        Logger.logMethod();

        if (hasProgress) {
            reviewHolder.setVisibility(View.VISIBLE);
            // fill questions summary
            for (int i = 0; i < questionsHolder.getChildCount(); i++) {
                ((CustomWebView) questionsHolder.getChildAt(i).findViewById(R.id.web_content)).destroy();
            }
            // The old web views are destroyed in the loop above before removeAllViews drops them,
            // because each resume rebuilds the whole list.
            questionsHolder.removeAllViews();
            int count = questions.size();
            for (int i = 0; i < count; i++) {
                Question question = questions.get(i);
                Logger.logFormat("question: %s", question);
                View itemView = layoutInflater.inflate(R.layout.view_answer_item,
                        questionsHolder,
                        false);
                // The position tag is read back in the default branch of onClick to open the
                // review at this question.
                itemView.setTag(i);
                itemView.setOnClickListener(this);

                ImageView icon = itemView.findViewById(R.id.icon);
                // Any non-zero state counts as answered, but only state 5 gets the correct colour
                // and icon. State 6, or any other non-zero value, gets the incorrect styling.
                boolean answered = (question.answer_state_state != 0);
                if (answered) {
                    boolean isCorrect = (question.answer_state_state == 5); // correct
                    itemView.setBackgroundColor(ContextCompat.getColor(context,
                            isCorrect ? R.color.correct_transparent
                                    : R.color.incorrect_transparent));
                    icon.setBackground(ContextCompat.getDrawable(context,
                            isCorrect ? R.drawable.ic_correct
                                    : R.drawable.ic_incorrect));
                } else {
                    // Unanswered items keep the default background and hide the icon.
                    icon.setVisibility(View.GONE);
                }
                CustomWebView webContent = itemView.findViewById(R.id.web_content);
                // The web views are destroyed when the list is filled again and in onDestroyView.
                webContent.loadData(question.content, null, null);
                questionsHolder.addView(itemView);
            }
        } else {
            reviewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Writes one QuestionAnswer per question in the list's current order, with answerId 0 and time
     * 0, then deletes the unit's answer state and opens the question pager at position. It is
     * static, so it needs only a Context and no fragment.
     */
    public static void startAssessment(Context context, ArrayList<Question> questions, Unit assessment,
                                       boolean includeSubcategories, int position, String title) {
        Logger.logMethod();
        Question question;
        int count = questions.size();
        for (int i = 0; i < count; ) {
            question = questions.get(i);
            QuestionAnswer answer = new QuestionAnswer();
            answer.answerId = 0;
            // The loop has no increment clause, so ++i both advances the loop and gives 1-based
            // sort orders: i 0 becomes sortOrder 1, and the loop ends once i reaches count.
            answer.sortOrder = ++i;
            answer.questionId = question.id;
            answer.unitId = assessment.id;
            answer.time = 0;
            DatabaseQueries.saveState(context, answer);
        }
        // Runs only after every per-question row is saved, and the viewer opens only after both
        // database steps.
        DatabaseQueries.deleteUnitAnswerState(context, assessment.id);
        Navigator.startViewer(context,
                Navigator.Destination.ACTIVITY_VIEWPAGER_QUESTIONS,
                assessment,
                questions,
                null,
                includeSubcategories,
                position,
                title);
    }

    // ************************************************************************
    // private methods
    // ************************************************************************

    private void openReview(int index) {
        // Opens the review pager on the same question list, so index must be a position in
        // questions as last loaded or shuffled.
        Logger.logFormat("index: %d", index);
        Navigator.startViewer(context,
                Navigator.Destination.ACTIVITY_VIEWPAGER_QUESTIONS_REVIEW,
                assessment, questions, null, includeSubcategories, index, title);
    }

    // ************************************************************************
    // overrides, implements
    // ************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assessment must be non-null here, because its name is read below and its id is read
        // in onResume and onClick.
        this.assessment = (Unit) asset1;
        this.includeSubcategories = flag;
        Logger.logFormat("includeSubcategories: %b", this.includeSubcategories);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.assessment.name);
        analytics.logEvent(getString(R.string.analytics_event_view_assessment_summary), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();

        // Kept for updateQuestionList, which inflates the item rows later during onResume.
        layoutInflater = inflater;

        rootView = inflater.inflate(R.layout.fragment_assessment_summary, container, false);

        reviewHolder = rootView.findViewById(R.id.review_holder);

        questionsHolder = rootView.findViewById(R.id.questions_holder);
        chartProgress = rootView.findViewById(R.id.chart_progress);
        startButton = rootView.findViewById(R.id.button_start);
        startButton.setOnClickListener(this);
        reviewButton = rootView.findViewById(R.id.button_review);
        reviewButton.setOnClickListener(this);
        scoreView = rootView.findViewById(R.id.score);
        questionsView = rootView.findViewById(R.id.questions);
        timeView = rootView.findViewById(R.id.time);
        correctIncorrectView = rootView.findViewById(R.id.correct_incorrect);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logMethod();
        // Mirrors the cleanup in updateQuestionList. Children without a web_content view are
        // skipped.
        int count = questionsHolder.getChildCount();
        CustomWebView webContent;
        for (int i = 0; i < count; i++) {
            webContent = questionsHolder.getChildAt(i).findViewById(R.id.web_content);
            if (webContent != null) {
                webContent.destroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // answer_state_state -> 0 unanswered, 5 correct, 6 incorrect
        // state_time -> time spent on question

        // update data
        if (assessment.id == 0) {
            questions = DatabaseQueries.getAutogeneratedReviewQuestions(context);
        } else {
            if (includeSubcategories) {
                questions = DatabaseQueries.getReviewQuestionsIncludingSubcategories(context, assessment.id);
            } else {
                questions = DatabaseQueries.getReviewQuestions(context, assessment.id);
            }
        }
        hasProgress = false;
        correctCount = 0;
        incorrectCount = 0;
        totalTime = 0;

        // States other than 5 and 6 skip via continue, so their time is not added to totalTime.
        for (Question question : questions) {
            if (5 == question.answer_state_state) {
                correctCount += 1;
            } else if (6 == question.answer_state_state) {
                incorrectCount += 1;
            } else {
                continue;
            }
            totalTime += question.state_time;
        }

        if (correctCount + incorrectCount > 0) {
            hasProgress = true;
        }
        Logger.logFormat("hasProgress: %b, correct: %d, incorrect: %d",
                hasProgress, correctCount, incorrectCount);

        // reflect updated data
        updateChart();
        // updateChart runs first. Both methods read the counts and the hasProgress value set just
        // above.
        updateQuestionList();
    }

    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.button_review:
                Logger.logInfo("Review button clicked");
                // The review button opens the review at the first question.
                index = 0;
                // proceed to openReview below
                break;
            case R.id.button_start:
                Logger.logInfo("(Re)Start button clicked");
                if (assessment.id == 0) {
                    // Id 0 has no fixed question list, so the builder is opened instead. The cast
                    // requires context to be an Activity.
                    Navigator.startAssessmentBuilder((Activity) context);
                } else {
                    // The shuffle reorders the shared questions field in place, so the saved sort
                    // orders follow the new random order.
                    Collections.shuffle(questions);
                    startAssessment(context,
                            questions,
                            assessment,
                            includeSubcategories,
                            this.index,
                            title);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.assessment.name);
                    analytics.logEvent(getString(R.string.analytics_event_view_assessment), bundle);
                }
                // The return skips openReview, so only the review button and item rows fall
                // through to it.
                return;
            default:
                Logger.logInfo("Specific item clicked");
                Object tag = v.getTag();
                // Only item rows carry an Integer tag. Any other view returns without opening
                // anything.
                if (tag instanceof Integer) {
                    index = (Integer) tag;
                } else {
                    return;
                }
                // proceed to openReview below
        }
        openReview(index);
    }
}

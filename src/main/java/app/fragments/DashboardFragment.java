/*
 * Shows a dashboard of study and practice progress, and from time to time a prompt asking the user
 * to rate the app or send feedback. onCreate reads the level setting and the unit, lesson and
 * question counts once. onCreateView binds the views and hides sections that have no content. Each
 * onResume refreshes the time totals, counts, both donut charts and the analytics user properties.
 * onResume also decides whether to call showRateDialog, whose own preference keys limit how often
 * the prompt appears. Fields set in onCreate are read by the later callbacks, so that call order
 * is relied on.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.chart.PieSlice;
import app.content.ContentUtils;
import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;
import app.model.Setting;

import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DashboardFragment extends BaseFragment {

    private PieChart studyChart;
    private TextView studyScoreText;
    private TextView unitsText;
    private TextView lessonsText;
    private TextView timeText;
    private PieChart practiceChart;
    private TextView practiceScoreText;
    private TextView assessmentsText;
    private TextView questionsText;
    private TextView quizTimeText;
    private TextView upgradeText;
    private View upgradeHolder;
    private View studyHolder;
    private View practiceHolder;
    private CardView upgradeCard;
    private View flashcardsHolder;
    private TextView flashcardsText;
    private View glossariesHolder;
    private TextView glossariesText;

    /**
     * unitCount, lessonCount, questionCount, levels and assessmentTotal are set once in onCreate.
     * assessmentsCompleted, timeTotals and quizTimes are reloaded on every onResume.
     */
    private int unitCount;
    private int assessmentsCompleted;
    private int lessonCount;
    /**
     * Two-element array from the lesson time query. Index 0 and index 1 are shown as "first /
     * second" in timeText.
     */
    private long[] timeTotals;
    private int questionCount;
    private long[] quizTimes;
    /**
     * Defaults to 2 unless the "unit_levels" setting overrides it. It decides assessmentTotal and
     * is passed to the completed-assessments query.
     */
    private int levels;
    private int assessmentTotal;

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        // An empty Bundle is set so that getArguments() returns non-null even though no arguments
        // are used.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Gating trace. On the first call lastRequestedAt is 0, so the dialog shows, the time is
     * stored and the flag stays true. A call within 7 days returns early. The next call after that
     * shows it again and clears the flag, so it never appears afterwards. Pressing either button
     * also clears the flag.
     */
    private void showRateDialog() {
        Logger.logMethod();

        if (preferences.getBoolean("key_show_rate_dialog", true)) {
            Logger.logMethod();

            long now = System.currentTimeMillis();
            long lastRequestedAt = preferences.getLong("key_show_rate_dialog_last_requested_at", 0);

            // Ask at most twice: once, then again no sooner than a week later
            if (lastRequestedAt != 0 && (lastRequestedAt + TimeUnit.DAYS.toMillis(7)) >= now) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.feedback_title)
                    .setMessage(R.string.feedback_message);
            builder.setPositiveButton(R.string.feedback_rate_it, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Logger.logMethod();
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=example.studyapp.chemistry"));
                    // resolveActivity guards startActivity, which would throw
                    // ActivityNotFoundException if no installed app handles the store URI.
                    if (rate.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(rate);
                    }
                    // Choosing to rate stops all future prompts, even if no app could open the
                    // link.
                    preferences.edit().putBoolean("key_show_rate_dialog", false).apply();
                    analytics.logEvent(getString(R.string.analytics_event_view_rate_dialog_rate), Bundle.EMPTY);
                }
            });
            builder.setNegativeButton(R.string.feedback_send_feedback, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Logger.logMethod();
                    Intent feedback = new Intent(Intent.ACTION_SENDTO);
                    feedback.setData(Uri.parse("mailto:"));
                    feedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studyapp.example"});
                    feedback.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));
                    // Same guard as for rating: the mail intent is started only when some app can
                    // handle mailto.
                    if (feedback.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(feedback);
                    }
                    preferences.edit().putBoolean("key_show_rate_dialog", false).apply();
                    analytics.logEvent(getString(R.string.analytics_event_view_rate_dialog_feedback), Bundle.EMPTY);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            analytics.logEvent(getString(R.string.analytics_event_view_rate_dialog), Bundle.EMPTY);
            // The timestamp is stored after the dialog is shown, so the 7-day window is measured
            // from this showing.
            preferences.edit().putLong("key_show_rate_dialog_last_requested_at", now).apply();

            // A nonzero earlier timestamp means this is the second showing, so the flag is cleared
            // and the prompt ends here.
            if (lastRequestedAt != 0) {
                preferences.edit().putBoolean("key_show_rate_dialog", false).apply();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logMethod();
        // Fallback used when the setting row is missing. Non-numeric content would make parseInt
        // throw NumberFormatException.
        levels = 2;

        Setting unitLevelsSetting = DatabaseQueries.getSetting(context, "unit_levels");
        if (unitLevelsSetting != null) {
            levels = Integer.parseInt(unitLevelsSetting.content);
        }

        Logger.logFormat("levels: %d", levels);
        unitCount = DatabaseQueries.getTopLevelUnitCount(context);
        lessonCount = DatabaseQueries.getLessonCount(context);
        questionCount = DatabaseQueries.getQuestionCount(context);

        // With two levels the assessment total equals the number of top-level units. Otherwise it
        // is the subunit total.
        assessmentTotal = levels == 2 ? unitCount : DatabaseQueries.getSubunitsTotal(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();
        rootView = inflater.inflate(R.layout.fragment_tab_dashboard, container, false);

        upgradeHolder = rootView.findViewById(R.id.upgrade_holder);
        upgradeCard = upgradeHolder.findViewById(R.id.upgrade_card);
        upgradeCard.setOnClickListener(this);
        upgradeText = upgradeHolder.findViewById(R.id.upgrade_text);
        upgradeCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_green_enabled));
        upgradeText.setText(context.getString(R.string.upgrade_now));

        studyHolder = rootView.findViewById(R.id.study_holder);
        // The study section is hidden when there are no lessons. This is decided once, when the
        // view is created.
        studyHolder.setVisibility(DatabaseQueries.getLessonCount(context) > 0 ? View.VISIBLE : View.GONE);

        flashcardsText = rootView.findViewById(R.id.flashcards);
        glossariesText = rootView.findViewById(R.id.glossaries);

        flashcardsHolder = rootView.findViewById(R.id.flashcards_holder);
        // The flashcard and glossary holders are hidden only here, while their counts are
        // refreshed in onResume.
        if (DatabaseQueries.getFlashcardCount(context, FlashcardsFragment.SavedFilter.EVERYTHING) == 0) {
            flashcardsHolder.setVisibility(View.GONE);
        }

        glossariesHolder = rootView.findViewById(R.id.glossaries_holder);
        if (DatabaseQueries.getGlossaryCount(context) == 0) {
            glossariesHolder.setVisibility(View.GONE);
        }

        studyChart = rootView.findViewById(R.id.chart_progress_study);
        studyScoreText = rootView.findViewById(R.id.score_study);

        unitsText = rootView.findViewById(R.id.units);
        // Unit and lesson counts come from onCreate and are not refreshed on resume.
        unitsText.setText(String.valueOf(unitCount));

        lessonsText = rootView.findViewById(R.id.lessons);
        lessonsText.setText(String.valueOf(lessonCount));

        timeText = rootView.findViewById(R.id.time);

        practiceHolder = rootView.findViewById(R.id.practice_holder);
        practiceHolder.setVisibility(DatabaseQueries.getQuestionCount(context) > 0 ? View.VISIBLE : View.GONE);

        practiceChart = rootView.findViewById(R.id.chart_progress_practice);
        practiceScoreText = rootView.findViewById(R.id.score_practice);

        assessmentsText = rootView.findViewById(R.id.assessments);
        questionsText = rootView.findViewById(R.id.questions);
        quizTimeText = rootView.findViewById(R.id.quiz_time);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logMethod();
        // Checked on every resume, so returning after gaining full access hides the upgrade card.
        upgradeHolder.setVisibility(PremiumManager.getInstance().hasFullAccess(context) ? View.GONE : View.VISIBLE);
        quizTimes = DatabaseQueries.getQuestionTotalTime(context);
        timeTotals = DatabaseQueries.getLessonTotalTime(context);
        timeText.setText(ContentUtils.formatDuration(timeTotals[0]) + " / " + ContentUtils.formatDuration(timeTotals[1]));
        quizTimeText.setText(ContentUtils.formatDuration(quizTimes[0]) + " / " + ContentUtils.formatDuration(quizTimes[1]));
        flashcardsText.setText(String.valueOf(DatabaseQueries.getFlashcardCount(context, FlashcardsFragment.SavedFilter.EVERYTHING)));
        glossariesText.setText(String.valueOf(DatabaseQueries.getGlossaryCount(context)));
        // The result is drawn against 100 in updateStudyChart, so it is treated as a 0–100
        // percentage.
        float studyCompletion = DatabaseQueries.getUnitLessonCompletion(context, 0L);
        updateStudyChart(studyChart, studyScoreText, studyCompletion);

        int correctCount = DatabaseQueries.getCorrectCount(context);
        int incorrectCount = DatabaseQueries.getIncorrectCount(context);
        updatePracticeChart(practiceChart, practiceScoreText, correctCount, incorrectCount);
        assessmentsCompleted = DatabaseQueries.getAssessmentsCompletedCount(context, levels);
        // Shown as "total / completed", with the total first.
        assessmentsText.setText(String.valueOf(assessmentTotal) + " / " + String.valueOf(assessmentsCompleted));
        int answeredCount = incorrectCount + correctCount;
        questionsText.setText(String.valueOf(questionCount) + " / " + String.valueOf(answeredCount));

        float questionCompletion = 0;
        if (questionCount > 0) {
            // Example: 40 answered out of 200 questions gives 40 / 200 * 100 = 20.0.
            questionCompletion = (float) answeredCount / questionCount * 100;
        }

        // The returned value, cast to float, serves as the percentage threshold. Either completion
        // must exceed it strictly.
        float showRateDialog = (float) remoteConfig.i(getString(R.string.remote_config_show_rate_dialog));
        Logger.logFormat("target: %s, unitCompletion: %s, questionCompletion: %s", showRateDialog, studyCompletion, questionCompletion);
        // This can run on every resume once the threshold is passed. showRateDialog's preference
        // checks decide whether anything is actually shown.
        if (studyCompletion > showRateDialog || questionCompletion > showRateDialog) {
            showRateDialog();
        }

        // Guarded against a zero total. For example, 3 completed of 12 gives 25.0.
        float assessmentCompletion = assessmentTotal > 0 ? (float) assessmentsCompleted / assessmentTotal * 100 : 0;

        float overallScore = 0;
        if (answeredCount > 0) {
            // Example: 6 correct of 8 answered gives 100 / 8 * 6 = 75.0. With nothing answered the
            // score stays 0.
            overallScore = 100f / answeredCount * correctCount;
        }

        analytics.setUserProperty(getString(R.string.analytics_user_property_study_completed), String.valueOf(studyCompletion));
        analytics.setUserProperty(getString(R.string.analytics_user_property_assessments_completed), String.valueOf(assessmentCompletion));
        analytics.setUserProperty(getString(R.string.analytics_user_property_questions_completed), String.valueOf(questionCompletion));
        analytics.setUserProperty(getString(R.string.analytics_user_property_overall_score), String.valueOf(overallScore));
        analytics.setUserProperty(getString(R.string.analytics_user_property_premium), String.valueOf(PremiumManager.getInstance().hasFullAccess(context)));
        // Reported as "subs" when the remote boolean is true and as "inapp" otherwise.
        analytics.setUserProperty(getString(R.string.analytics_user_property_purchase_type), remoteConfig.getBoolean(context.getString(R.string.remote_config_purchase_type_subs)) ? "subs" : "inapp");
    }

    /**
     * Draws the correct share in green and the rest in red. For example, 3 correct and 1 incorrect
     * give slices 75 and 25 and the text "75". With no answers there is a single grey slice of
     * 100, and the score shows 0.
     */
    private void updatePracticeChart(PieChart chart, TextView scoreText, int correct, int incorrect) {
        Logger.logFormat("correct: %d, incorrect: %d", correct, incorrect);
        ArrayList<PieSlice> data = new ArrayList<>();

        int total = incorrect + correct;
        float score = 0;

        if (total > 0) {
            score = 100f / total * correct;

            PieSlice item1 = new PieSlice();
            item1.setValue(score);
            item1.setColor(ContextCompat.getColor(context, R.color.button_green_enabled));
            data.add(item1);

            PieSlice item2 = new PieSlice();
            item2.setValue(100.0f - score);
            item2.setColor(ContextCompat.getColor(context, R.color.button_red_enabled));
            data.add(item2);
        } else {
            PieSlice item1 = new PieSlice();
            item1.setValue(100);
            item1.setColor(ContextCompat.getColor(context, R.color.grey));
            data.add(item1);
        }

        // Math.round on a float yields an int, so 66.67 shows as "67".
        scoreText.setText(String.valueOf(Math.round(score)));
        // Both chart methods apply the same geometry and animation settings. setPieData is called
        // last, after configuration.
        chart.setWidthScaleRadius(0.9);
        chart.setRadiusScaleTransparent(0.78);
        chart.setRadiusScaleInside(0.72);
        chart.setCenterTextSize(0);
        chart.setPercentTextSize(0);
        chart.setAnimatedFlag(true);
        chart.setAnimatorDuration(400L);
        chart.setStartAngle(270);
        chart.setPieData(data);
    }

    /**
     * Draws the completion percentage in blue and the remainder in grey. For example, 42.6 gives
     * slices 42.6 and 57.4 and the text "43". A value of zero or below gives a single grey slice
     * of 100.
     */
    private void updateStudyChart(PieChart chart, TextView scoreText, float unitCompletion) {
        Logger.logFormat("progress: %s", unitCompletion);
        ArrayList<PieSlice> data = new ArrayList<>();
        PieSlice item1;
        PieSlice item2;

        if (unitCompletion > 0) {
            item1 = new PieSlice();
            item1.setValue(unitCompletion);
            item1.setColor(ContextCompat.getColor(context, R.color.button_blue_enabled));
            data.add(item1);
            item2 = new PieSlice();
            item2.setValue(100.0f - unitCompletion);
            item2.setColor(ContextCompat.getColor(context, R.color.grey));
            data.add(item2);
        } else {
            item1 = new PieSlice();
            item1.setValue(100);
            item1.setColor(ContextCompat.getColor(context, R.color.grey));
            data.add(item1);
        }

        scoreText.setText(String.valueOf(Math.round(unitCompletion)));
        chart.setWidthScaleRadius(0.9);
        chart.setRadiusScaleTransparent(0.78);
        chart.setRadiusScaleInside(0.72);
        chart.setCenterTextSize(0);
        chart.setPercentTextSize(0);
        chart.setAnimatedFlag(true);
        chart.setAnimatorDuration(400L);
        chart.setStartAngle(270);
        chart.setPieData(data);
    }

    @Override
    public void onClick(View view) {
        Logger.logMethod();
        // Only the upgrade card is handled here. Any other clicked view falls through to the base
        // class.
        switch (view.getId()) {
            case R.id.upgrade_card:
                Navigator.startUpgrade(context);
                break;
            default:
                super.onClick(view);
        }
    }
}

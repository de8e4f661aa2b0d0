/*
 * Shows one question with its answer choices, and stores the chosen answer and the time spent on
 * it. onCreate loads the stored QuestionAnswer and the answer list. onCreateView builds one row
 * per answer, either as a clickable radio row or, in review mode, as a read-only row with correct
 * or incorrect icons. Timing works through startTimer and accumulateTime: onResume reloads the
 * saved total, and onPause adds the current session before recordAnswers writes the per-answer
 * rows and the question state. Tapping a row highlights it and calls host.next().
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.StepListener;
import app.database.model.QuestionAnswer;
import app.database.model.UnitAnswer;
import app.model.Answer;
import app.model.Question;
import app.model.Unit;

import io.seldatra.android.ui.CustomFrameLayout;
import io.seldatra.android.ui.CustomWebView;
import io.seldatra.chemistry.R;

import java.util.ArrayList;

public class QuestionFragment extends BaseFragment {

    /**
     * Start of the current timed session, in epoch milliseconds.
     */
    private long sessionStartMillis;
    /**
     * Running total in milliseconds, seeded from the stored state in onResume.
     */
    private long elapsedMillis;

    private Question question;
    private Unit unit;
    /**
     * Stored answer row for this question and unit. It is replaced on every onResume.
     */
    private QuestionAnswer state;
    private StepListener host;
    private ArrayList<Answer> answers;
    private CustomWebView contentView;
    private LinearLayout answerContainer;

    /**
     * Measures from sessionStartMillis, so a startTimer call must come before it.
     */
    private void accumulateTime() {
        Logger.logMethod();
        elapsedMillis += System.currentTimeMillis() - sessionStartMillis;
    }

    /**
     * onCreate casts asset1 to Question and asset2 to Unit, so these arguments are expected to
     * hold those two values.
     */
    public static QuestionFragment newInstance(Question question, Unit unit, Navigator.Destination destination, int index) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_asset_1", question);
        args.putParcelable("args_asset_2", unit);
        args.putSerializable("args_destination", destination);
        args.putInt("args_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In review nothing is written, so looking back at a finished question never changes its
     * stored result. Otherwise the first row whose icon is selected decides the answer. If no row
     * is selected, answerState stays 0.
     */
    private void recordAnswers() {
        boolean isReview = Navigator.Destination.FRAGMENT_QUESTION_REVIEW.equals(destination);
        Logger.logFormat("isReview: %b", isReview);

        if (!isReview) {
            // The stored time comes from elapsedMillis, which is why onPause accumulates before
            // calling this method.
            state.time = elapsedMillis;

            int answerState = 0;
            int count = answerContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                CustomFrameLayout view = (CustomFrameLayout) answerContainer.getChildAt(i);
                ImageView imageView = view.findViewById(R.id.icon);
                if (imageView.isSelected()) {
                    Object tag = view.getTag();
                    // If the first selected row's tag is not an Answer, the loop still breaks, and
                    // answerState stays 0.
                    if (tag instanceof Answer) {
                        Answer answer = (Answer) tag;
                        state.answerId = answer.id;
                        // 5 = answered correctly, 6 = answered incorrectly
                        answerState = answer.correct ? 5 : 6;
                    }
                    break;
                }
            }

            // Writes one row per answer with a 1-based sortOrder. Only the row whose id equals
            // state.answerId gets answerState. For example, with three answers and a correct
            // choice of the second, the rows get sortOrder 1, 2, 3 and state 0, 5, 0.
            for (int i=0; i< answers.size(); i++) {
                UnitAnswer unitAnswerState = new UnitAnswer();
                unitAnswerState.answerId = answers.get(i).id;
                unitAnswerState.unitId = unit.id;
                unitAnswerState.sortOrder = i+1;
                // If nothing was selected, state.answerId keeps its stored value, and every row,
                // including that one, gets state 0.
                unitAnswerState.state = state.answerId == unitAnswerState.answerId ? answerState: 0;
                DatabaseQueries.saveState(context, unitAnswerState);
            }

            // The question state is saved after all per-answer rows.
            DatabaseQueries.saveState(context, state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logMethod();

        // A ClassCastException is thrown if the hosting context does not implement StepListener.
        host = (StepListener) context;
        question = (Question) asset1;
        unit = (Unit) asset2;
        Logger.logFormat("unit: %s, question: %s", unit.id, question);

        state = DatabaseQueries.getQuestionAnswer(context, question.id, unit.id);
        Logger.logFormat("state: %s", state);

        answers = DatabaseQueries.getAnswers(context, question.id, unit.id);
        Logger.logFormat("answers: %d", answers.size());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Logger.logInfo(question.id);

        // The host is muted and timing starts when the options menu is created.
        // onDestroyOptionsMenu adds the elapsed time.
        host.setMuted(true);
        startTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();
        rootView = inflater.inflate(R.layout.fragment_question, container, false);
        contentView = rootView.findViewById(R.id.web_content);
        contentView.loadData(question.content, null, null);

        if (Navigator.Destination.FRAGMENT_QUESTION_REVIEW.equals(destination)) {
            // In review, a state of 5 tints the page as correct and any other nonzero state tints
            // it as incorrect. A state of 0 leaves it untinted.
            if (question.answer_state_state !=0) {
                boolean isCorrect = question.answer_state_state == 5;
                rootView.setBackgroundColor(ContextCompat.getColor(context, isCorrect ? R.color.correct_transparent : R.color.incorrect_transparent));
            }
        }

        answerContainer = rootView.findViewById(R.id.answer_container);
        // Existing children are cleared so rebuilding the view never duplicates rows.
        answerContainer.removeAllViews();
        int count = answers.size();
        CustomFrameLayout selectedItem = null;

        for (int i = 0; i < count; i++) {
            final Answer item = answers.get(i);
            CustomFrameLayout layout = (CustomFrameLayout) inflater.inflate(R.layout.view_answer_item, answerContainer, false);
            // The tag carries the Answer, which lets selectAnswer and recordAnswers map a row back
            // to its answer.
            layout.setTag(item);
            CustomWebView webView = layout.findViewById(R.id.web_content);
            webView.loadData(item.content, null, null);

            ImageView icon = layout.findViewById(R.id.icon);

            if (Navigator.Destination.FRAGMENT_QUESTION_REVIEW.equals(destination)) {
                // The grey background marks the stored choice. A later match on
                // question.state_answer_id overrides it with the light color.
                if (item.id == state.answerId) {
                    layout.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                }
                icon.setBackground(ContextCompat.getDrawable(context, item.correct ? R.drawable.ic_correct : R.drawable.ic_incorrect));
                if (question.state_answer_id == item.id) {
                    layout.setBackgroundColor(ContextCompat.getColor(context, R.color.light));
                }
            } else {
                icon.setBackground(ContextCompat.getDrawable(context, R.drawable.button_radio));
                if (item.id == state.answerId) {
                    selectedItem = layout;
                }
                // Only non-review rows get the click listener, so review mode is read-only.
                layout.setOnClickListener(this);
            }

            answerContainer.addView(layout);
        }

        if (selectedItem != null) {
            // Passing false restores the highlight without calling host.next(), so reopening
            // a question does not skip ahead.
            selectAnswer(selectedItem, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        Logger.logInfo(question.id);

        accumulateTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logMethod();

        // Every answer row's web view is destroyed along with the content view. Rows without one
        // are skipped.
        contentView.destroy();
        int count = answerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = answerContainer.getChildAt(i);
            CustomWebView webView = view.findViewById(R.id.web_content);

            if (webView != null) {
                webView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logMethod();

        // Time is added only when isMenuVisible() holds, but the answers are recorded either way.
        if (isMenuVisible()) {
            accumulateTime();
        }

        // Recording runs after accumulation, so state.time includes the session that just ended.
        recordAnswers();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logMethod();

        // The state and the elapsed total are reloaded from storage, so timing continues from the
        // saved total rather than from zero, and the new session starts now.
        state = DatabaseQueries.getQuestionAnswer(context, question.id, unit.id);
        elapsedMillis = state.time;
        startTimer();
    }

    private void startTimer() {
        Logger.logMethod();
        sessionStartMillis = System.currentTimeMillis();
    }

    @Override
    public void onClick(final View view) {
        Logger.logMethod();
        selectAnswer(view, true);
    }

    private void selectAnswer(View item, boolean proceed) {
        Logger.logFormat("mIndex: %d", index);
        Answer answer = (Answer) item.getTag();
        Logger.logFormat("answer: %s", answer.id);
        // indexOf relies on Answer.equals and returns -1 when no answer matches, which leaves
        // every row unselected. Rows were added in list order, so child i corresponds to answers
        // index i.
        int selectedIndex = answers.indexOf(answer);
        Logger.logFormat("selectedIndex: %s", selectedIndex);
        int count = answerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            CustomFrameLayout view = (CustomFrameLayout) answerContainer.getChildAt(i);
            boolean selected = selectedIndex == i;
            ImageView imageView = view.findViewById(R.id.icon);
            imageView.setSelected(selected);
            // The selected row gets the background color and all other rows get off_light.
            view.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.background : R.color.off_light));
        }

        if (proceed) {
            // Move on only after the highlight is applied, so the stored selection is visible when
            // the user returns.
            host.next();
        }
    }
}

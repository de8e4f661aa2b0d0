/*
 * Shows a lesson page in a web view and records how long the user reads it. onCreate loads or
 * creates the lesson's completion row and logs a view event. onResume stamps startTime and, until
 * the user has dismissed it once, shows a highlight tip after two seconds. onPause adds the
 * elapsed time to the stored total, recomputes the completion percent from it and saves the row.
 * Font-size items in the options menu change the web view's default size and persist it, and
 * scrolling moves an indicator along its container in proportion to the page position.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.database.model.LessonCompletion;
import app.model.Resource;
import app.ui.fragments.HighlightTipDialogFragment;
import io.seldatra.android.ui.CustomWebView;
import io.seldatra.chemistry.R;

public class LessonFragment extends BaseFragment {

  private CustomWebView webView;
  private Resource lesson;
  private long startTime;
  private LessonCompletion progress;
  private ImageView scrollIndicator;
  private View scrollContainer;

  public static LessonFragment newInstance(Resource lesson, int index, String title) {
    Logger.logFormat("lesson: %s", lesson);
    LessonFragment frag = new LessonFragment();

    Bundle args = new Bundle();
    args.putParcelable("args_asset_1", lesson);
    args.putString("args_title", title);
    args.putInt("args_index", index);
    frag.setArguments(args);

    return frag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Logger.logMethod();

    // Get the model from the fragment arguments
    lesson = (Resource) asset1;

    // Get the lesson progress
    progress = DatabaseQueries.getLessonCompletion(context, lesson.id);
    Logger.logFormat("State: %s", progress);

    // Create state if necessary
    if (progress == null) {
      progress = new LessonCompletion();
      progress.lessonId = lesson.id;
      DatabaseQueries.saveState(context, progress);
    }

    // Add data to the initial payload
    Bundle bundle = new Bundle();
    // The lesson name is sent as the item-name parameter of the view event.
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, lesson.name);

    // Log the lesson view event
    analytics.logEvent(getString(R.string.analytics_event_view_lesson), bundle);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Logger.logMethod();
    // The lesson menu is inflated before super, so its items are in place when the base class
    // loads the banner ad.
    inflater.inflate(R.menu.menu_lesson, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logMethod();

    // Inflate the fragment layout
    rootView = inflater.inflate(R.layout.fragment_lesson, container, false);

    scrollContainer = rootView.findViewById(R.id.scroll_container);
    scrollIndicator = rootView.findViewById(R.id.scroll_indicator);

    // Inflate the web view content
    webView = rootView.findViewById(R.id.web_content);

    // Set the font size to the user setting
    setFontSize(preferences.getInt("key_web_font_size", 16));

    webView.setScrollListener(
        new CustomWebView.ScrollListener() {
          @Override
          public void onScroll(int left, int top, int oldLeft, int oldTop) {
            Logger.logFormat("scrollY: %d", top);

            // Maps scroll offset to 0-100; e.g. top=500 with 2000 content and 1000 height gives 50.
            // Equal heights divide by zero.
            float scrollPercent = top / (float) (webView.getMaxVerticalScroll() - webView.getMeasuredHeight()) * 100;
            // The indicator can travel the container height minus its own height; for example, a
            // container of 800 and an indicator of 100 at 50 percent give y = 350.
            float indicatorY = (scrollContainer.getMeasuredHeight() - scrollIndicator.getMeasuredHeight()) / 100f * scrollPercent;
            Logger.logFormat("scrollPercent: %s", scrollPercent);
            scrollIndicator.setY(indicatorY);
          }
        }
    );
    webView.loadContent(lesson.url, lesson.id);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    Logger.logMethod();

    // Destroy the webView
    if (webView != null) {
      webView.destroy();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case R.id.action_font_increase:
        increaseFontSize();
        return true;

      case R.id.action_font_decrease:
        decreaseFontSize();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    Logger.logMethod();

    // Save reading time and completion
    progress.time += System.currentTimeMillis() - startTime;
    // Recomputed from the accumulated time after the update above, so completion follows total
    // reading time across visits.
    progress.completed = getProgressPercent();
    DatabaseQueries.saveState(context, progress);
  }

  @Override
  public void onResume() {
    super.onResume();

    Logger.logMethod();

    // Highlight text tip
    boolean hasViewedHighlightTip = preferences.getBoolean("key_prefs_highlight_tip", false);
    Logger.logFormat("hasViewedHighlightTip: %b", hasViewedHighlightTip);
    // The tip is scheduled again on each resume until it has been dismissed once, because only the
    // dismiss listener writes the flag.
    if (!hasViewedHighlightTip) {
      rootView.postDelayed(
          new Runnable() {
            private void markViewed() {
              Logger.logMethod();
              preferences.edit().putBoolean("key_prefs_highlight_tip", true).apply();
            }

            @Override
            public void run() {
              Logger.logMethod();
              // The delayed runnable can fire after the fragment has left its activity, so it
              // returns early unless the fragment is still added.
              if(context == null || preferences == null || !isAdded()) {
                return;
              }

              // Display the fragment
              HighlightTipDialogFragment dialog = HighlightTipDialogFragment.newInstance();
              dialog.setDismissListener(
                  () -> {
                    markViewed();
                  });
              // Uses the hosting Activity's own fragment manager, so context must be an Activity
              // here.
              dialog.show(((Activity) context).getFragmentManager(), "HighlightTipDialog");
            }
          }, 2000);
    }

    // Stamped at the end of resume, so the interval measured in onPause covers only the time since
    // this resume.
    startTime = System.currentTimeMillis();
  }

  private void increaseFontSize() {
    Logger.logMethod();

    // Get the current size
    int currentSize = webView.getSettings().getDefaultFontSize();

    // Increase the font
    setFontSize(currentSize + 1);
  }

  private void decreaseFontSize() {
    Logger.logMethod();

    // Get the current size
    int currentSize = webView.getSettings().getDefaultFontSize();

    // Decrease the font
    setFontSize(currentSize - 1);
  }

  private void setFontSize(int size) {
    Logger.logInfo(size);
    webView.getSettings().setDefaultFontSize(size);
    // Persisted on every change, including the initial call from onCreateView, so the next lesson
    // opens at the same size.
    preferences.edit().putInt("key_web_font_size", size).apply();
  }

  /**
   * Maps reading time linearly onto 50 seconds: 25000 ms gives 50, and anything above 50000 ms is
   * capped at 100.
   */
  public float getProgressPercent() {
    // Declare the completion totals
    float timeoutThreshold = 50 * 1000f; // 50 seconds

    // Determine the total completion percentage
    float total = progress.time / timeoutThreshold * 100;
    if (total > 100) {
      total = 100;
    }
    Logger.logFormat("total: %s", total);
    return total;
  }
}

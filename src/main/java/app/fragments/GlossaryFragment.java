/*
 * Displays a single glossary term: the argument model's name is wrapped in bold HTML in one web
 * view, and its content HTML is loaded into a second. The hosting context is cast to StepListener,
 * which is muted and set looping whenever the options menu is built. Both web views are destroyed
 * with the view.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.content.Logger;
import app.content.StepListener;
import app.model.Exercise;
import io.seldatra.android.ui.CustomWebView;
import io.seldatra.chemistry.R;

public class GlossaryFragment extends BaseFragment {

  private Exercise term;
  private CustomWebView nameWeb;
  private CustomWebView contentWeb;
  private StepListener host;

  public static GlossaryFragment newInstance(Exercise exercise, int index) {
    Logger.logFormat("index: %d, glossary: %s", index, exercise);
    GlossaryFragment frag = new GlossaryFragment();

    Bundle args = new Bundle();
    args.putParcelable("args_asset_1", exercise);
    args.putInt("args_index", index);
    frag.setArguments(args);

    return frag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Logger.logMethod();

    // Get the model from the fragment arguments
    term = (Exercise) asset1;
    // Throws ClassCastException if the hosting activity does not implement StepListener.
    host = (StepListener) context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // term is read here, so onCreate must already have run with a non-null asset in the arguments.
    Logger.logInfo(term.name);

    // Mute the activity
    host.setMuted(true);

    host.setLooping(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logMethod();

    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_glossary, container, false);

    nameWeb = rootView.findViewById(R.id.web_name);
    // The name becomes bold markup followed by a break tag; relative references in either page
    // resolve against the app's assets folder.
    nameWeb.loadDataWithBaseURL("file:///android_asset/", "<strong>" + term.name + "</strong></br>", null, null, null);

    contentWeb = rootView.findViewById(R.id.web_content);
    contentWeb.loadDataWithBaseURL("file:///android_asset/", term.content, null, null, null);
    return rootView;
  }

  @Override
  public void onDestroyOptionsMenu() {
    super.onDestroyOptionsMenu();

    Logger.logInfo(term.name);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    Logger.logMethod();
    // Both web views hold native resources and are released when the view hierarchy goes away.
    if(nameWeb != null) {
      nameWeb.destroy();
    }
    if(contentWeb != null) {
      contentWeb.destroy();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.logMethod();
  }

  @Override
  public void onResume() {
    super.onResume();

    Logger.logMethod();
  }
}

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

/**
 * Shows one glossary term, name in bold above its content, in two web views.
 */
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
    frag.Q1(args);

    return frag;
  }

  @Override
  public void I0(Bundle savedInstanceState) {
    super.I0(savedInstanceState);

    Logger.logMethod();

    // Get the model from the fragment arguments
    term = (Exercise) asset1;
    // The hosting activity must implement StepListener or this cast throws.
    host = (StepListener) context;
  }

  @Override
  public void L0(Menu menu, MenuInflater inflater) {
    super.L0(menu, inflater);

    Logger.logInfo(term.name);

    // Mute the activity
    host.setMuted(true);

    host.setLooping(true);
  }

  @Override
  public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logMethod();

    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_glossary, container, false);

    nameWeb = rootView.findViewById(R.id.web_name);
    // The name is inserted into HTML without escaping, so any markup in it is rendered.
    nameWeb.loadDataWithBaseURL("file:///android_asset/", "<strong>" + term.name + "</strong></br>", null, null, null);

    contentWeb = rootView.findViewById(R.id.web_content);
    contentWeb.loadDataWithBaseURL("file:///android_asset/", term.content, null, null, null);
    return rootView;
  }

  @Override
  public void O0() {
    super.O0();

    Logger.logInfo(term.name);
  }

  @Override
  public void P0() {
    super.P0();

    Logger.logMethod();
    // Web views are destroyed with the view; null checks cover a view that was never created.
    if(nameWeb != null) {
      nameWeb.destroy();
    }
    if(contentWeb != null) {
      contentWeb.destroy();
    }
  }

  @Override
  public void Y0() {
    super.Y0();
    Logger.logMethod();
  }

  @Override
  public void d1() {
    super.d1();

    Logger.logMethod();
  }
}

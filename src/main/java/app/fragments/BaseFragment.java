/*
 * Shared base for the app's fragments. onCreate caches the context, parent fragment manager,
 * default preferences, analytics and remote config, then unpacks the navigation arguments into
 * protected fields that subclasses read in their own onCreate after calling super. A banner ad is
 * loaded into the layout's ad container whenever the options menu is created or the configuration
 * changes, and it is torn down when the options menu is destroyed. Subclasses must assign rootView
 * in onCreateView before the menu callbacks run, because both ad paths look the container up
 * through it.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.content.AdUtils;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;
import app.model.Model;
import io.seldatra.chemistry.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

  protected Context context;
  protected FragmentManager fragmentManager;
  protected View rootView;

  protected Model asset1;
  protected Model asset2;
  protected String title;
  protected FirebaseAnalytics analytics;
  protected SharedPreferences preferences;
  protected int index;
  protected FirebaseRemoteConfig remoteConfig;
  protected boolean flag;
  protected Navigator.Destination destination;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    Logger.logMethod();
    // Without this, onCreateOptionsMenu is never called, and that callback is the main trigger for
    // loadAds.
    setHasOptionsMenu(true);
    context = getContext();
    fragmentManager = getParentFragmentManager();
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    analytics = FirebaseAnalytics.getInstance(context);
    remoteConfig = FirebaseRemoteConfig.getInstance();

    Bundle args = getArguments();
    // A fragment created without arguments keeps every field at its default: null models and
    // title, false flag and index 0.
    if (args != null) {
      destination = (Navigator.Destination) args.getSerializable(Navigator.ARG_DESTINATION);
      asset1 = args.getParcelable(Navigator.ARG_ASSET_1);
      asset2 = args.getParcelable("args_asset_2");
      flag = args.getBoolean(Navigator.ARG_BOOLEAN);
      index = args.getInt(Navigator.ARG_INDEX);
      title = args.getString(Navigator.ARG_TITLE);
    }

    Logger.logFormat("title: %s", title);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    Logger.logMethod();
    loadAds();
  }

  @Override public void onDestroyOptionsMenu() {
    super.onDestroyOptionsMenu();

    Logger.logMethod();
    // A layout with no ad container simply skips teardown.
    FrameLayout adContainer = rootView.findViewById(R.id.adview_container);
    if (adContainer != null) {
      AdUtils.destroyAdViews(adContainer);
    }
  }

  @Override public void onPause() {
    super.onPause();

    Logger.logMethod();
  }

  @Override public void onResume() {
    super.onResume();

    Logger.logMethod();
  }

  /**
   * Does nothing by default; subclasses register themselves as the click listener and fall back
   * here for ids they don't handle.
   */
  @Override public void onClick(View view) {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    Logger.logMethod();
    // Reloads the banner so it is rebuilt for the new configuration.
    loadAds();
  }

  private void loadAds() {
    Logger.logMethod();
    // Premium users get no ad, and the container is left untouched.
    if(PremiumManager.getInstance().isPremium(context)) {
      return;
    }

    FrameLayout adContainer = rootView.findViewById(R.id.adview_container);
    if (adContainer != null) {
      AdUtils.loadBannerAd(context, remoteConfig, adContainer);
    }
  }
}

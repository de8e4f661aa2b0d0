package io.seldatra.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.content.AdUtils;
import app.content.ContentUtils;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;

import io.seldatra.chemistry.R;

/**
 * Base for the app's screens: sets the layout, the toolbar as the support action bar, and holds
 * the interstitial ad shown before a lesson opens.
 */
public abstract class BaseActivity extends AppCompatActivity {
	protected Context appContext;
	protected FirebaseAnalytics analytics;
	protected Toolbar toolbar;
	protected int currentPosition;

	private final AdUtils.InterstitialHolder interstitialHolder = new AdUtils.InterstitialHolder();

	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		// The layout must be set before findViewById, so every subclass layout needs R.id.toolbar.
		setContentView(getLayoutId());
		appContext = this;
		analytics = FirebaseAnalytics.getInstance(this);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Premium users never load an interstitial, so their holder stays empty.
		if (!PremiumManager.getInstance().isPremium(this)) {
			AdUtils.loadInterstitialAd(this, FirebaseRemoteConfig.getInstance(), interstitialHolder);
		}
	}

	public void showUpgrade() {
		Navigator.startUpgrade(this);
	}

	public void showAbout() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.about_title)
				.setMessage(R.string.about_message)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	public void showPrivacy() {
		ContentUtils.openUrl(this, getString(R.string.privacy_url));
	}

	/**
	 * Shows a loaded interstitial unless the user is premium; the callback always runs, so what
	 * waits on the ad opens either way.
	 */
	public void showInterstitialAd(AdUtils.AdCallback callback) {
		Logger.logMethod();
		// Premium is checked again because it can be bought after the ad has loaded.
		if (interstitialHolder.interstitialAd != null && !PremiumManager.getInstance().isPremium(this)) {
			interstitialHolder.interstitialAd.show(this);
			// Cleared after one show so the same ad is never shown twice. No new ad is loaded
			// here.
			interstitialHolder.interstitialAd = null;
		}
		// Runs right after show returns, not when the ad closes, and also when no ad is shown.
		callback.onComplete();
	}
}

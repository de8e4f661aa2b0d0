/*
 * Sets up app-wide services when the process starts and, on a background thread, works out whether
 * the user owns premium access. onCreate configures and fetches remote config, starts ads and
 * other libraries, sets an analytics user property and logs the start. It then spawns a thread for
 * checkPurchases. That method connects a billing client and, once setup succeeds, runs two
 * asynchronous purchase queries, one for one-time products and one for subscriptions. It polls
 * their shared result holders and passes the combined outcome to PremiumManager, but only when
 * both queries have answered successfully.
 */
package io.seldatra.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdsInitializer;

import app.content.Logger;
import app.content.PremiumManager;
import app.content.StartupHelper;
import app.tasks.Task;

import base.BaseApplication;

import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PurchaseQueryListener;
import billing.PurchaseQueryParams;
import billing.PurchaseUpdateListener;

import config.RemoteConfigSettings;

import errors.FirebaseHelper;

import initialization.InitStatus;
import initialization.InitializationListener;

import io.seldatra.chemistry.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import setup.LibraryInitializer;

public class App extends BaseApplication {
	/**
	 * Called from the fetch completion listener; f() runs on the config only when the fetch task
	 * succeeded, and a failed fetch is just logged.
	 */
	private static void activateRemoteConfig(FirebaseRemoteConfig remoteConfig, Task task) {
		boolean successful = task.isSuccessful();
		Logger.logFormat("successful: %b", successful);

		if (successful) {
			remoteConfig.f();
		}
	}

	private void checkPurchases(Context context) {
		Logger.logMethod();

		// The update listener only logs; premium state is decided solely by the explicit queries
		// in onSetupFinished.
		BillingClient billingClient = BillingClient.newBuilder(this)
				.b()
				.setListener(new PurchaseUpdateListener() {
					@Override
					public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
						Logger.logFormat("billingResult: %s, purchases: %s", billingResult, purchases);
					}
				})
				.a();

		billingClient.startConnection(new ConnectionListener() {
			@Override
			public void onSetupFinished(BillingResult billingResult) {
				Logger.logFormat("billingResult: %s", billingResult);

				final int billingResponseCode = billingResult.b();
				Logger.logFormat("billingResponseCode: %d", billingResponseCode);

				final String billingResponseMessage = billingResult.a();
				Logger.logFormat("billingResponseMessage: %s", billingResponseMessage);

				// Nothing further happens unless the setup response code is 0; any other code is
				// logged and the premium flag is left as it was.
				if (billingResponseCode == 0) {
					// Each one-element array is a mutable holder that the anonymous listeners can
					// write, because captured locals must be effectively final. null means no
					// answer yet, so the loop below can tell whether a query has not returned or
					// has returned and found nothing.
					final Boolean premiumPurchasesResults[][] = new Boolean[][]{{null}, {null}, {null}, {null}};
					final Boolean purchasedInapp[] = premiumPurchasesResults[0]; // inapp prod
					final Boolean purchasedSubs[] = premiumPurchasesResults[1]; // subs prod
					final Boolean inappChecked[] = premiumPurchasesResults[2];
					final Boolean subsChecked[] = premiumPurchasesResults[3];

					// INAPP

					billingClient.queryPurchasesAsync(PurchaseQueryParams.newBuilder().setProductType("inapp").build(), new PurchaseQueryListener() {
						private void logResult(@NonNull BillingResult billingResult) {
							Logger.logFormat("code: %d, message: %s", billingResult.b(), billingResult.a());
						}

						@Override
						public void onQueryResult(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
							Logger.logFormat("billingResult: %s, purchases: %s", billingResult, purchases);
							// The query is marked as checked before its code is tested, so a
							// failed query still ends the wait. In that case purchasedInapp stays
							// null and the premium flag is not changed.
							inappChecked[0] = true;

							if (billingResult.b() == 0) {
								// Process the result.
								purchasedInapp[0] = false;

								if (purchases != null) {
									for (final Purchase purchase : purchases) {
										Logger.logFormat("purchase: %s", purchase);

										// Either listed product id sets the flag, so owning the
										// promotional variant counts the same as owning the
										// regular one.
										for (String sku: purchase.b()) {
											switch (sku) {
											case "io.seldatra.chemistry.inapp.premium":
												purchasedInapp[0] = true;
												break;

											case "io.seldatra.chemistry.inapp.premium.promo70":
												purchasedInapp[0] = true;
												break;
											} // switch (sku)
										} // for (String sku: purchase.b())

										// Each purchase reported as not acknowledged is
										// acknowledged here. The acknowledgement result is only
										// logged, and the premium decision does not wait for it.
										boolean acknowledged = purchase.f();
										if (!acknowledged) {
											AcknowledgeParams acknowledgePurchaseParams = AcknowledgeParams.newBuilder()
													.setPurchaseToken(purchase.c())
													.build()
													;
											billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackResult -> {
												logResult(ackResult);
											});
										} // if (!acknowledged)
									} // for (final Purchase purchase : purchases)
								} // if (purchases != null)
							} // if (billingResult.b() == 0)
						} // public void onQueryResult(BillingResult billingResult, List<Purchase> purchases)
					}); // queryPurchasesAsync

					// SUBS

					billingClient.queryPurchasesAsync(PurchaseQueryParams.newBuilder().setProductType("subs").build(), new PurchaseQueryListener() {
						private void logResult(@NonNull BillingResult billingResult) {
							Logger.logFormat("code: %d, message: %s", billingResult.b(), billingResult.a());
						}

						@Override
						public void onQueryResult(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
							Logger.logFormat("billingResult: %s, purchases: %s", billingResult, purchases);
							subsChecked[0] = true;

							// Same rule as the in-app branch: a false result is recorded only
							// after a successful query, and only one subscription id counts.
							if (billingResult.b() == 0) {
								purchasedSubs[0] = false;

								if (purchases != null) {
									for (Purchase purchase : purchases) {
										Logger.logFormat("purchase: %s", purchase);

										for (String sku: purchase.b()) {
											switch (sku) {
											case "io.seldatra.chemistry.subs.premium":
												purchasedSubs[0] = true;
												break;

											} // switch (sku)
										} // for (String sku: purchase.b())

										boolean acknowledged = purchase.f();
										if (!acknowledged) {
											AcknowledgeParams acknowledgePurchaseParams = AcknowledgeParams.newBuilder()
													.setPurchaseToken(purchase.c())
													.build()
													;
											billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackResult -> {
												logResult(ackResult);
											});
										} // if (!purchase.f())
									} // for (final Purchase purchase : purchases)
								} // if (purchases != null)
							} // if (billingResult.b() == 0)
						} // public void onQueryResult(BillingResult billingResult, List<Purchase> purchases)
					}); // queryPurchasesAsync

					// Wait up to 30 * 100 ms for both queries; give up silently on timeout.
					int count = 30;
					// Trace: count starts at 30, and each pass tests the current value and then
					// decrements it. The loop therefore sleeps at most 30 times (about 3 seconds)
					// and returns on the 31st pass if either query is still unanswered. An
					// interrupt only cuts one sleep short; it does not stop the wait.
					while (inappChecked[0] == null || subsChecked[0] == null) {
						if (count-- == 0) {
							return;
						}
						try {
							Thread.sleep(100L);
						}
						catch (InterruptedException ignored) {
						}
					}

					Logger.logFormat("purchasedInapp: %s, purchasedSubs: %s", purchasedInapp[0], purchasedSubs[0]);
					// A null flag here means that query came back with a failure code, so the
					// stored premium state is left untouched rather than being cleared.
					if (purchasedInapp[0] == null || purchasedSubs[0] == null) {
						return;
					}

					// Access is premium if either product type was found. For example, no in-app
					// purchase plus an active subscription gives true.
					boolean appPurchased = purchasedInapp[0] || purchasedSubs[0];
					Logger.logFormat("appPurchased: %b", appPurchased);
					PremiumManager.getInstance().setPremium(context, appPurchased);
				}
			} // public void onSetupFinished(BillingResult billingResult)

			@Override
			public void onDisconnected() {
				Logger.logMethod();
			} // billingServiceDisconnected
		});
	}

	/**
	 * Wrapper so the purchase check can be passed as a Runnable method reference, with the
	 * application itself as the context.
	 */
	private void startPurchaseCheck() {
		checkPurchases(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.logMethod();

		Logger.logFormat("firebaseApp: %s", FirebaseHelper.getFirebaseApp(this));

		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings.Builder().build();
		remoteConfig.r(remoteConfigSettings);
		remoteConfig.s(R.xml.remote_config_defaults);

		// The fetch is given an interval of 3600 seconds (one hour). Activation happens only
		// later, in the completion listener.
		remoteConfig.fetch(TimeUnit.HOURS.toSeconds(1L))
				.addOnCompleteListener(task -> {
					activateRemoteConfig(remoteConfig, task);
				});

		AdsInitializer.initialize(this, new InitializationListener() {
			@Override
			public void onInitialized(@NonNull InitStatus initializationStatus) {
				Logger.logFormat("initializationStatus: %s", initializationStatus);
			}
		});

		LibraryInitializer.initialize(this);

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		// The version code is recorded as a fixed string, not read from the package at runtime.
		analytics.setUserProperty(getString(R.string.analytics_user_property_version_code), "44");

		StartupHelper.logStart(this);

		// The purchase check sleeps while polling, so it runs on its own thread and onCreate
		// returns without waiting for it.
		new Thread(this::startPurchaseCheck).start();
	}
}

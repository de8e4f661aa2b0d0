package io.seldatra.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.content.Logger;
import app.content.PremiumManager;

import billing.ConnectionListener;

import io.seldatra.chemistry.R;

import java.util.List;

/**
 * The upgrade offer: buying the premium product through the billing client.
 */
public class UpgradeActivity extends BaseActivity implements View.OnClickListener {
	private BillingClient billingClient;

	@Override
	public int getLayoutId() {
		return R.layout.activity_upgrade;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		findViewById(R.id.button_buy).setOnClickListener(this);
		// The purchase listener is set when the client is built. Connecting waits for the buy
		// button.
		billingClient = BillingClient.newBuilder(this)
				.b()
				.setListener(this::onPurchasesUpdated)
				.a();
	}

	private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		Logger.logFormat("billingResult: %s, purchases: %s", billingResult, purchases);
		// The loop runs only while the result's b() is 0 and a list was given; anything else falls
		// through to the toast.
		for (int i = 0; billingResult.b() == 0 && purchases != null && i < purchases.size(); i++) {
			// The first purchase whose b() holds the premium product id marks the user premium and
			// closes the screen. Later purchases are not checked.
			if (purchases.get(i).b().contains("io.seldatra.chemistry.inapp.premium")) {
				PremiumManager.getInstance().setPremium(this, true);
				finish();
				return;
			}
		}
		// Reached for any other outcome, including an empty purchase list.
		Toast.makeText(this, R.string.upgrade_unpaid, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		Logger.logMethod();
		// Each click starts a new connection. The purchase flow opens only from the setup
		// callback, when its result's b() is 0.
		billingClient.startConnection(new ConnectionListener() {
			@Override
			public void onSetupFinished(BillingResult billingResult) {
				if (billingResult.b() == 0) {
					billingClient.launchPurchase(UpgradeActivity.this, "io.seldatra.chemistry.inapp.premium");
				}
			}

			@Override
			public void onDisconnected() {
				Logger.logMethod();
			}
		});
	}
}

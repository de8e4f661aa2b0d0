// Stand-in for the Play Billing library's BillingClientStateListener.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onSetupFinished(BillingResult billingResult);

    void onDisconnected();
}

// Stand-in for the Play Billing library's PurchasesResponseListener.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseQueryListener {
    void onQueryResult(BillingResult billingResult, List<Purchase> purchases);
}

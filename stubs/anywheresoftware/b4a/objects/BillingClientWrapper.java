// Stand-in for the Play billing service behind B4A's GooglePlayBilling (BillingClientWrapper).
// It answers unpaid: it connects, finds no products and no purchases. Only a test's own call may add an
// owned purchase (ownedPurchases). The events reach the module as the real library raises them.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class BillingClientWrapper {
    public static final java.util.List<Purchase> ownedPurchases = new ArrayList<Purchase>();
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private Object raise(BA ba, String event, int responseCode, List list) {
        Object sender = new Object();
        BillingResultWrapper r = new BillingResultWrapper();
        r.setObject(BillingResult.newBuilder().setResponseCode(responseCode).build());
        ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_" + event, false,
                list == null ? new Object[] {r} : new Object[] {r, list});
        return sender;
    }

    private static List list(java.util.List<?> items) {
        List l = new List();
        l.Initialize();
        for (Object o : items)
            l.Add(o);
        return l;
    }

    public Object ConnectIfNeeded(BA ba) {
        return raise(ba, "connected", BillingClient.BillingResponseCode.OK, null);
    }

    public Object QuerySkuDetails(BA ba, String skuType, List skus) {
        return raise(ba, "skuquerycompleted", BillingClient.BillingResponseCode.OK, list(new ArrayList<Object>()));
    }

    /**
     * Opens no purchase dialog and raises no event, only answering ITEM_UNAVAILABLE; Play's
     * billing flow shows its purchase dialog.
     */
    public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) {
        BillingResultWrapper r = new BillingResultWrapper();
        r.setObject(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build());
        return r;
    }

    /**
     * Answers OK for any token and keeps ownedPurchases, so QueryPurchases still lists a consumed
     * purchase, unlike Play.
     */
    public Object Consume(BA ba, String token, String developerPayload) {
        return raise(ba, "consumecompleted", BillingClient.BillingResponseCode.OK, null);
    }

    public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
        return raise(ba, "acknowledgecompleted", BillingClient.BillingResponseCode.OK, null);
    }

    /**
     * Ignores skuType and lists all of ownedPurchases; Play returns only purchases of the asked
     * type.
     */
    public Object QueryPurchases(BA ba, String skuType) {
        return raise(ba, "purchasesquerycompleted", BillingClient.BillingResponseCode.OK, list(ownedPurchases));
    }

    public static class BillingResultWrapper extends AbsObjectWrapper<BillingResult> {
        public boolean getIsSuccess() {
            return getObject().getResponseCode() == BillingClient.BillingResponseCode.OK;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getSkus().get(0);
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
    }
}

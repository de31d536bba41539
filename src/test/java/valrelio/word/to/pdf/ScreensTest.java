/*
 * Follows main's links to its other screens and tests its billing flow. open checks which activity
 * the caller started, then builds that activity from the same Intent, so each step tests both the
 * link and the screen it leads to. The purchase tests depend on AppTest.unpaid emptying
 * ownedPurchases; one test refills it before starting main.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ScreensTest extends AppTest {
    /** Checks that main started the activity, then runs it. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the Intent, so each started screen can be opened only
        // once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    @Test
    public void toolbarOpensSettingsWhichLinksPolicyRemoveAdsAndContact() throws Exception {
        main m = startMain();
        Toolbar toolbar = m._actoolbarlight1.getObject();
        // Clicks every ImageButton in the toolbar, which includes its navigation button, without
        // needing to know which child that is.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        activity_settings s = open(m, activity_settings.class);
        // The first child of the madeWithLove1 group holds the text, including the escaped icon
        // character.
        assertEquals("Made with \uf004 in B4X", ((TextView) ((ViewGroup) s.findViewById(R.id.madeWithLove1)).getChildAt(0)).getText().toString());
        s.findViewById(R.id.lblContact).performClick();
        Intent mail = shadowOf(s).getNextStartedActivity();
        // Contact opens a mailto link to the support address.
        assertEquals("mailto:support@mail.example", mail.getDataString());
        s.findViewById(R.id.lblRemoveAds).performClick();
        // Remove Ads is only checked as started here; it is not run.
        assertEquals(activity_removeads.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.lblPolicy).performClick();
        activity_policy p = open(s, activity_policy.class);
        assertTrue(((TextView) p.findViewById(R.id.lblPolicy)).getText().toString().startsWith("Privacy Policy - Word to PDF"));
    }

    @Test
    public void menuAndLabelOpenRemoveAds() throws Exception {
        main m = startMain();
        Toolbar toolbar = m._actoolbarlight1.getObject();
        // The first toolbar menu item opens Remove Ads, and so does the left label below.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        idle();
        open(m, activity_removeads.class);
        m.findViewById(R.id.lblLeft_RemoveAds).performClick();
        open(m, activity_removeads.class);
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        main m = startMain();
        m.findViewById(R.id.btnRemoveAds).performClick();
        idle();
        // With no owned purchase, the billing flow fails to start and the user stays non-VIP.
        assertEquals("Error starting billing process", ShadowToast.getTextOfLatestToast());
        assertFalse(mdlcolor._isvipuser(null));
    }

    @Test
    public void ownedPurchaseRemovesAdsAndThanks() throws Exception {
        // An owned but unacknowledged purchase of main._ads_sdk_id, which startMain should pick up
        // from the billing wrapper.
        BillingClientWrapper.ownedPurchases.add(new Purchase(
                "{\"productId\":\"" + main._ads_sdk_id + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", "sig"));
        main m = startMain();
        // main writes vip.txt in its files folder once the purchase is recognised, so the test
        // waits for the file before checking the banner.
        idleUntil(() -> new File(m.getFilesDir(), "vip.txt").exists());
        assertEquals(View.GONE, m._banneradd.getObject().getVisibility());
        m.findViewById(R.id.lblLeft_RemoveAds).performClick();
        activity_removeads r = open(m, activity_removeads.class);
        // Opening Remove Ads as an owner shows a thank-you dialog straight away.
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you for your purchase!", shadowOf(thanks).getTitle().toString());
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog closes the Remove Ads screen.
        assertTrue(r.isFinishing());
    }
}

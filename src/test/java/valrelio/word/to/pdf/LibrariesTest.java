/*
 * Exercises library code directly, outside main's screens. It covers the ads wrapper, where every
 * request in this setup ends with no fill, and mdlcolor's helpers for URLs and file names.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.quadania.ironsourceads.wrapper.IronSourceAdsWrapper;

import org.junit.Test;

import java.util.Arrays;

public class LibrariesTest extends AppTest {
    /** A module whose subs receive the ads events. */
    public static class AdsEvents {
        /**
         * Each sub name is an underscore, the lower-cased event prefix given to the wrapper
         * ("Banner1" or "Inter1"), another underscore and the event name; that is how loadHtSubs
         * finds the sub.
         */
        String banner, interstitial, show;

        public void _banner1_adloadfailed(String error) {
            banner = error;
        }

        public void _inter1_interstitialadloadfailed(String error) {
            interstitial = error;
        }

        public void _inter1_interstitialadshowfailed(String error) {
            show = error;
        }
    }

    @Test
    public void adsWrapperReportsNoFillToTheEventSubs() throws Exception {
        main m = startMain();
        AdsEvents events = new AdsEvents();
        // This BA is bound to the events object, so events raised through it call its subs.
        BA ba = new BA(m.activityBA, events, null, "adsevents");
        ba.loadHtSubs(AdsEvents.class);
        IronSourceAdsWrapper banner = new IronSourceAdsWrapper();
        banner.Initialize(ba, "app-key");
        banner.InitializeBanner("Banner1", IronSourceAdsWrapper.AD_BANNER);
        banner.LoadBannerWithPlacementName("Home");
        IronSourceAdsWrapper.IronSourceAdsInter inter = new IronSourceAdsWrapper.IronSourceAdsInter();
        inter.InitializeInterstitial(ba, "Inter1");
        // Load, IsReady and Show are static on the interstitial type.
        IronSourceAdsWrapper.IronSourceAdsInter.LoadAd();
        // Lets the failure callbacks posted to the main looper run before the checks.
        idle();
        assertEquals("ErrorCode: 509, ErrorMessage: No ads to show", events.banner);
        assertEquals("ErrorCode: 509, ErrorMessage: No ads to show", events.interstitial);
        assertFalse(IronSourceAdsWrapper.IronSourceAdsInter.IsReady());
        IronSourceAdsWrapper.IronSourceAdsInter.ShowAdWithPlacementName("Exit");
        idle();
        assertEquals("ErrorCode: 509, ErrorMessage: No ads to show", events.show);
    }

    @Test
    public void mdlcolorFindsUrlsAndSplitsFileNames() throws Exception {
        List urls = mdlcolor._extracturls(null, "Get it at https://www.example.com/app?id=1 or (www.example.org/help) now");
        // The match starts at "www" without the opening bracket but keeps the closing one, because
        // the matched text runs on to the next space.
        assertEquals(Arrays.asList("https://www.example.com/app?id=1", "www.example.org/help)"), urls.getObject());
        String path = "/storage/docs/report.v2.final.docx";
        assertEquals("report.v2.final.docx", mdlcolor._getfilename(null, path));
        // Only the last extension is removed: "report.v2.final.docx" gives "report.v2.final".
        assertEquals("report.v2.final", mdlcolor._getbasename(null, path));
        assertEquals("docx", mdlcolor._getextension(null, path));
        // The helpers above accept a null BA, but the primary color needs the activity's BA, so
        // main is started first.
        main m = startMain();
        assertEquals(0xFF282B33, mdlcolor._getprimarycolor(m.activityBA));
    }
}

// Stand-in for the IronSource ads SDK: no ads are served here. Every load answers "no fill" to its listener
// on the main thread, as the SDK does when it has no ad; nothing is ever ready to show.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * init ignores its arguments, placement names are dropped, and a banner destroyed before the
 * posted failure runs gets no callback.
 */
public class IronSource {
    public enum AD_UNIT {BANNER, INTERSTITIAL}

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (banner.listener != null && !banner.destroyed)
                    banner.listener.onBannerAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            }
        });
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        loadBanner(banner);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null)
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Unlike the SDK, which shows a loaded ad, showing always fails with no ads to show.
     */
    public static void showInterstitial() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null)
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            }
        });
    }

    public static void showInterstitial(String placementName) {
        showInterstitial();
    }
}

// Stand-in for the IronSource ads SDK (no ads are served here): an empty banner view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;
    boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    /**
     * This stub only stores the listener and never calls it, since it loads no banner;
     * IronSource's layout reports load results to it.
     */
    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}

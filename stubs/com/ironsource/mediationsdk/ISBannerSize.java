// Stand-in for the IronSource ads SDK (no ads are served here): banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * These are bare objects with no width or height in this stub, unlike IronSource's sizes,
     * which carry banner dimensions.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize LARGE = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();
    public static final ISBannerSize SMART = new ISBannerSize();
}

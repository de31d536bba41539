/*
 * Wraps the IronSource mediation SDK as B4A objects: a banner view and a nested interstitial type.
 * Initialize starts the SDK for both ad units and keeps the BA instance. InitializeBanner then
 * stores a lowercase event prefix, builds the banner layout and makes it the wrapped view. SDK
 * listener callbacks become B4A events named prefix plus a fixed suffix, and each is raised only
 * when a matching sub exists. Initialize must run before InitializeBanner, and InitializeBanner
 * before the load and destroy calls, because those read ba and getObject().
 */
package com.quadania.ironsourceads.wrapper;

import android.annotation.SuppressLint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

@BA.Author("Author: IronSource - B4a Wrapper: Jane Roe")
@BA.ShortName("IronSourceAds")
@BA.Version(7.16f)
@SuppressLint("UnknownNullness")
@BA.ActivityObject

public class IronSourceAdsWrapper extends ViewWrapper<IronSourceBannerLayout> {
	
	/**
	 * Set by Initialize and read later by InitializeBanner2 and every banner callback, so
	 * Initialize has to come first.
	 */
	private BA ba;
	/**
	 * Lowercase prefix for event names; a prefix of "Ad1" yields "ad1_adloaded", "ad1_adclicked"
	 * and so on.
	 */
	private String eventName;
	
	/**
	 * Size constants a B4A caller passes to InitializeBanner.
	 */
	public static final ISBannerSize AD_BANNER = ISBannerSize.BANNER;
	public static final ISBannerSize AD_LARGE = ISBannerSize.LARGE;
	public static final ISBannerSize AD_RECTANGLE = ISBannerSize.RECTANGLE;
	public static final ISBannerSize AD_SMART = ISBannerSize.SMART;
	
	@Override
    public final void Initialize(BA ba, String AdsAppID) {
		
		this.ba = ba;
		// Registers the banner and interstitial units in one call, so the nested interstitial type
		// also relies on this having run.
		IronSource.init(this.ba.activity, AdsAppID, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
	}
		
	public final void InitializeBanner(String eventName, ISBannerSize adSize) {
		// A null eventName throws here, before any banner is created.
		this.eventName = eventName.toLowerCase(BA.cul);
		InitializeBanner2(adSize);
    }
	
	@SuppressLint("SyntheticAccessor")
	private void InitializeBanner2(ISBannerSize adSize) {
		
		IronSourceBannerLayout banner = IronSource.createBanner(ba.activity, adSize);
		
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onBannerAdLoaded() {
				// Checking subExists first skips building and posting an event that no sub would
				// handle.
				if (ba.subExists(eventName + "_adloaded")) {
					// The sender is the banner layout, which setObject stores at the end of
					// InitializeBanner2.
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adloaded", false, null);
				}
			}
			
			@Override
			public void onBannerAdLoadFailed(IronSourceError iSUError) {
				if (ba.subExists(eventName + "_adloadfailed")) {
					// Flattens the SDK error into one string argument, for example code 606 with
					// message "No fill" gives "ErrorCode: 606, ErrorMessage: No fill".
					String error = "ErrorCode: " + iSUError.getErrorCode() + ", ErrorMessage: " + iSUError.getErrorMessage();
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adloadfailed", false, new Object[] {String.valueOf(error)});
				}
			}
			
			@Override
			public void onBannerAdClicked() {
				if (ba.subExists(eventName + "_adclicked")) {
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adclicked", false, null);
				}
			}
			
			@Override
			public void onBannerAdScreenPresented() {
				if (ba.subExists(eventName + "_adscreenpresented")) {
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adscreenpresented", false, null);
				}
			}
			
			@Override
			public void onBannerAdScreenDismissed() {
				if (ba.subExists(eventName + "_adscreendismissed")) {
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adscreendismissed", false, null);
				}
			}
			
			@Override
			public void onBannerAdLeftApplication() {
				if (ba.subExists(eventName + "_adleftapplication")) {
					ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_adleftapplication", false, null);
				}
			}
		});
		// Only after this do LoadBanner, LoadBannerWithPlacementName and DestroyBanner have a
		// layout to pass to the SDK.
		setObject(banner);
	}
	
	public void LoadBanner() {
		IronSource.loadBanner(getObject());
	}
	
	/**
	 * Same as LoadBanner but passes a placement name to the SDK.
	 */
	public void LoadBannerWithPlacementName(String placementName) {
		IronSource.loadBanner(getObject(), placementName);
	}
	
	public void DestroyBanner() {
		IronSource.destroyBanner(getObject());
	}
	
	@BA.ShortName("IronSourceAdsInterstitial")
	@BA.ActivityObject
	@SuppressLint("SyntheticAccessor")
	public static class IronSourceAdsInter {
		
		private BA ba;
		private String eventName;
		
		public final void InitializeInterstitial(BA ba, final String eventName) {
			this.ba = ba;
			// Lowercased the same way as the banner prefix, for example "Inter" gives
			// "inter_interstitialadready".
			this.eventName = eventName.toLowerCase(BA.cul);
			InitializeInterstitial2();
		}
		
		private void InitializeInterstitial2() {
			IronSource.setInterstitialListener(new InterstitialListener() {
				@Override
				public void onInterstitialAdReady() {
					if (ba.subExists(eventName + "_interstitialadready")) {
						// The sender is null because this type wraps no object.
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadready", false, null);
					}
				}
				
				@Override
				public void onInterstitialAdLoadFailed(IronSourceError iSUError) {
					if (ba.subExists(eventName + "_interstitialadloadfailed")) {
						// Same error string format as the banner's load-failure event.
						String error = "ErrorCode: " + iSUError.getErrorCode() + ", ErrorMessage: " + iSUError.getErrorMessage();
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadloadfailed", false, new Object[] {String.valueOf(error)});
					}
				}
				
				@Override
				public void onInterstitialAdOpened() {
					if (ba.subExists(eventName + "_interstitialadopened")) {
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadopened", false, null);
					}
				}
				
				@Override
				public void onInterstitialAdClosed() {
					if (ba.subExists(eventName + "_interstitialadclosed")) {
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadclosed", false, null);
					}
				}
				
				@Override
				public void onInterstitialAdShowFailed(IronSourceError iSUError) {
					if (ba.subExists(eventName + "_interstitialadshowfailed")) {
						String error = "ErrorCode: " + iSUError.getErrorCode() + ", ErrorMessage: " + iSUError.getErrorMessage();
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadshowfailed", false, new Object[] {String.valueOf(error)});
					}
				}
				
				@Override
				public void onInterstitialAdClicked() {
					if (ba.subExists(eventName + "_interstitialadclicked")) {
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadclicked", false, null);
					}
				}
				
				@Override
				public void onInterstitialAdShowSucceeded() {
					if (ba.subExists(eventName + "_interstitialadshowsucceeded")) {
						ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_interstitialadshowsucceeded", false, null);
					}
				}
			});
		}
		
		/**
		 * Static calls that act on the SDK's interstitial state; call IsReady before ShowAd to
		 * check that a loaded ad exists.
		 */
		public static void LoadAd() {
			IronSource.loadInterstitial();
		}
		
		public static boolean IsReady() {
			return IronSource.isInterstitialReady();
		}
		
		public static void ShowAd() {
			IronSource.showInterstitial();
		}
		
		public static void ShowAdWithPlacementName(String placementName) {
			IronSource.showInterstitial(placementName);
		}
	}
}

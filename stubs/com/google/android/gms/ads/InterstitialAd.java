// A plain stand-in for Google's Mobile Ads SDK, which no registry reachable here serves: an ad is
// ready one turn of the main looper after loadAd, and show() stands for an ad shown and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the SDK, nothing is displayed and onAdClosed fires at once, even when no ad was
	 * loaded.
	 */
	public void show() {
		loaded = false;
		adListener.onAdClosed();
	}
}

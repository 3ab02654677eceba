// A plain stand-in for Google's Mobile Ads SDK, which no registry reachable here serves: a banner
// placeholder in its own colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {
	private VideoOptions videoOptions;

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		super.loadAd(adRequest);
		getChildAt(0).setBackgroundColor(0xFF80DEEA);
	}

	/**
	 * The options are only stored; nothing here reads them, unlike the SDK's view.
	 */
	public void setVideoOptions(VideoOptions videoOptions) {
		this.videoOptions = videoOptions;
	}
}

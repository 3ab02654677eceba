// A plain stand-in for Google's Mobile Ads SDK, which no registry reachable here serves.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK's listener also has load, open and failure callbacks.
 */
public class AdListener {
	public void onAdClosed() {
	}
}

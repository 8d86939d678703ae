// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, served only outside Maven Central):
// called members only. An ad service is not rebuilt: nothing is requested and no ad ever loads.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

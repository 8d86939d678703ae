// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, served only outside Maven Central):
// called members only. An ad service is not rebuilt: nothing is requested and no ad ever loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    /** The ad's extra values (CommunityWallPostAdapter picks its layout by a key); none here. */
    public android.os.Bundle getExtras() {
        return new android.os.Bundle();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

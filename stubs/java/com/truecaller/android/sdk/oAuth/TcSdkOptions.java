// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. A sign-in service is not rebuilt: the OAuth flow is never usable here and
// every authorization request fails, so the app falls back to its other sign-in paths.
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public class TcSdkOptions {
    final TcOAuthCallback callback;

    private TcSdkOptions(TcOAuthCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private final TcOAuthCallback callback;

        public Builder(Context context, TcOAuthCallback callback) {
            this.callback = callback;
        }

        public Builder buttonColor(int color) {
            return this;
        }

        public Builder buttonTextColor(int color) {
            return this;
        }

        public Builder ctaText(int ctaText) {
            return this;
        }

        public Builder buttonShapeOptions(int shape) {
            return this;
        }

        public Builder sdkOptions(int options) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(callback);
        }
    }
}

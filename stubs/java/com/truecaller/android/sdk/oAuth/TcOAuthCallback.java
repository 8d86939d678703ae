// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. A sign-in service is not rebuilt: the OAuth flow is never usable here and
// every authorization request fails, so the app falls back to its other sign-in paths.
package com.truecaller.android.sdk.oAuth;

public interface TcOAuthCallback {
    void onSuccess(TcOAuthData data);

    void onFailure(TcOAuthError error);

    void onVerificationRequired(TcOAuthError error);
}

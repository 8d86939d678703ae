// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. A sign-in service is not rebuilt: the OAuth flow is never usable here and
// every authorization request fails, so the app falls back to its other sign-in paths.
package com.truecaller.android.sdk.oAuth;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

public final class TcSdk {
    /** Error code for a flow that can't run: there is no Truecaller app to sign in with. */
    public static final int ERROR_TYPE_NOT_SUPPORTED = 15;
    private static TcSdk instance;
    private final TcSdkOptions options;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static synchronized void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    public static synchronized TcSdk getInstance() {
        if (instance == null) throw new IllegalStateException("TcSdk.init was not called");
        return instance;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    public void setLocale(Locale locale) {
    }

    public void setOAuthState(String state) {
    }

    public void setCodeChallenge(String codeChallenge) {
    }

    public void setOAuthScopes(String[] scopes) {
    }

    /** Always fails: no authorization code can be had here. */
    public void getAuthorizationCode(FragmentActivity activity) {
        options.callback.onFailure(new TcOAuthError(ERROR_TYPE_NOT_SUPPORTED, "Truecaller sign-in is not available"));
    }
}

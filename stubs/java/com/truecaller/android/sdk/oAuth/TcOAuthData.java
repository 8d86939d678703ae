// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. A sign-in service is not rebuilt: the OAuth flow is never usable here and
// every authorization request fails, so the app falls back to its other sign-in paths.
package com.truecaller.android.sdk.oAuth;

public class TcOAuthData {
    private final String authorizationCode;

    public TcOAuthData(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}

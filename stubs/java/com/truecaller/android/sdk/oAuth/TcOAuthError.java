// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. A sign-in service is not rebuilt: the OAuth flow is never usable here and
// every authorization request fails, so the app falls back to its other sign-in paths.
package com.truecaller.android.sdk.oAuth;

public class TcOAuthError {
    private final int errorCode;
    private final String errorMessage;

    public TcOAuthError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

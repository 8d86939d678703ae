// Stand-in for the Truecaller sign-in SDK (com.truecaller.android.sdk; not served by Maven Central):
// called members only. The SDK's verification callback, to which its OTP receiver
// (app.otp2.OtpBroadcastReceiver) hands the OTP it reads. A sign-in service is not rebuilt: no
// verification is ever started here.
package com.truecaller.android.sdk.common;

import app.otp.OtpResult;

public interface VerificationCallback {
    void onRequestSuccess(int requestCode, OtpResult result);
}

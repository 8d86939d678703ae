package com.elsator.android.views.phoneAuth

import app.auth3.AuthRequest
import authclient.OtplessAuthClient

/**
 * Starts a headless auth run for the request. Results are delivered to onPriradorResponse.
 */
internal suspend fun PhoneAuthActivity.collectPriradorResponse(req: AuthRequest) {
    OtplessAuthClient.instance.runHeadless(req, this::onPriradorResponse)
}

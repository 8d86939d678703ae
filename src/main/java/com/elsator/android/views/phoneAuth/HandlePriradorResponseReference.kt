package com.elsator.android.views.phoneAuth

import app.auth3.PriradorResponse

/**
 * Forwards each PriradorResponse to handlePriradorResponse together with the held activity.
 */
internal class HandlePriradorResponseReference(
    private val receiver: PhoneAuthActivity
) : kotlin.jvm.functions.Function1<PriradorResponse, Unit> {
    override fun invoke(p0: PriradorResponse) {
        PhoneAuthActivity.handlePriradorResponse(receiver, p0)
    }
}

/*
 * Wraps activity.handleAuthResponse as a (w9.f) -> Unit so it can be passed as a plain function
 * value.
 */
package com.elsator.android.views.phoneAuth

class PhoneAuthFunctionRef(private val activity: PhoneAuthActivity) : (w9.f) -> Unit {
    override fun invoke(data: w9.f) {
        activity.handleAuthResponse(data)
    }
}

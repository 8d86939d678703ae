package com.elsator.android.views.phoneAuth

/*
 * Holds the presenter (whose listener gets the result), the login type and the phone number for
 * the completion listener of the Firebase sign-in task.
 */
class LoginCallbackParams(
    val listener: AuthPresenter,
    val loginType: String,
    val phoneNumber: String? = null
)

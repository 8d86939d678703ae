package com.elsator.android.views.phoneAuth

/*
 * Holds the repository and the login type for the completion listener of the
 * Firebase sign-in task.
 */
class LoginCallbackParams(
    val repository: AuthPresenter,
    val loginType: String
)

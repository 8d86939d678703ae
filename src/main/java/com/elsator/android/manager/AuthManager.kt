package com.elsator.android.manager

import analytics4.SignOutHelper
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.android.gms.tasks.Task

/**
 * Firebase sign-in for the phone-auth screen (custom token or phone credential) and sign-out for
 * the screens that log the user out, which goes through SignOutHelper.
 */
object AuthManager {

    interface IAuthCredentialCallback {
        fun onCodeSent(verificationId: String)
        fun onAuthCompleted(success: Boolean)
        fun onAccountExists(type: String)
        fun onAuthError(error: String)
    }

    /** The sign-out listener SignOutHelper reports to. */
    interface IAuthCredentialLogoutCallback : SignOutHelper.SignOutListener

    /**
     * Signs in with a token the app's server issued. When linkToCurrentUser is true and a user is
     * already signed in, the result is reported without signing in again.
     */
    fun signInWithCustomToken(token: String, callback: IAuthCredentialCallback, linkToCurrentUser: Boolean = false) {
        val auth = FirebaseAuth.getInstance()
        if (linkToCurrentUser && auth.currentUser != null) {
            callback.onAuthCompleted(true)
            return
        }
        report(auth.signInWithCustomToken(token), "custom_token", callback)
    }

    fun signInWithPhoneCredential(credential: PhoneAuthCredential, callback: IAuthCredentialCallback) {
        report(FirebaseAuth.getInstance().signInWithCredential(credential), "phone", callback)
    }

    /** The application context that share downloads run in, as SignOutHelper holds it. */
    fun getActivity(): Context = SignOutHelper.app

    fun logoutUser(activity: FragmentActivity, callback: IAuthCredentialLogoutCallback) {
        SignOutHelper.signOut(activity, callback)
    }

    private fun report(task: Task<AuthResult>, type: String, callback: IAuthCredentialCallback) {
        task.addOnCompleteListener { result ->
            when {
                result.isSuccessful -> callback.onAuthCompleted(true)
                result.exception is FirebaseAuthUserCollisionException -> callback.onAccountExists(type)
                else -> callback.onAuthError(result.exception?.message ?: "Authentication failed")
            }
        }
    }
}

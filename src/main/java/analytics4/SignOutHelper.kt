/*
 * Signs the user out of Firebase and then out of the Google sign-in client. The caller's listener
 * is told once the Google sign-out task completes.
 */
package analytics4

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication

object SignOutHelper {
    private val TAG = SignOutHelper::class.java.simpleName
    val app = ElsatorApplication.getInstance()
    /**
     * This is read once, when the object is first used, so it does not follow later user changes.
     */
    private val userId = AuthHelper.currentUserId

    fun signOut(activity: FragmentActivity, mListener: SignOutListener) {
        FirebaseAuth.getInstance().signOut()
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
        val task = googleSignInClient.signOut()
        if (task != null) {
            // This fires on success and on failure alike. Because it is bound to the activity, the
            // listener is removed if the activity stops first, and then the callback never runs.
            task.addOnCompleteListener(activity) {
                mListener.onUserSignedOutSuccessfully()
            }
        }
    }

    interface SignOutListener {
        fun onUserSignedOutSuccessfully()
    }
}

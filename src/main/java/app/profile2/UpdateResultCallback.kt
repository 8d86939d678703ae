package app.profile2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Callback for handling the result of an update activity.
 *
 * This class is instantiated with a type to determine which callback to execute.
 */
class UpdateResultCallback(
    private val fragment: ProfileFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK or RESULT_CANCELED is reported as a failure.
        val message = when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Update started successfully
                when (type) {
                    0 -> "Update started successfully"
                    else -> "Update started successfully"
                }
            }
            // type changes only the cancel wording: 0 gets the short text, and every other value
            // mentions the user.
            Activity.RESULT_CANCELED -> {
                // Update cancelled
                when (type) {
                    0 -> "Update cancelled"
                    else -> "Update cancelled by user"
                }
            }
            else -> {
                // Update failed
                when (type) {
                    0 -> "Update failed"
                    else -> "Update failed"
                }
            }
        }
        fragment.showSnackbar(message)
    }
}

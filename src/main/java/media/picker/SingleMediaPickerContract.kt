/*
 * Picks a single visual media item. Only when the base contract falls back to ACTION_OPEN_DOCUMENT
 * does it request read and persistable URI grants.
 */
package media.picker

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class SingleMediaPickerContract: ActivityResultContracts.PickVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        // Any other action, such as the system photo picker, returns the intent unchanged.
        if (intent.action == Intent.ACTION_OPEN_DOCUMENT) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION )
        }
        return intent
    }
}

/*
 * Multi-select visual media contract capped at maxItems. When the base contract falls back to the
 * document picker, it asks for read and persistable access to the returned URIs.
 */
package media.picker

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class MultipleMediaPickerContract(maxItems: Int) : ActivityResultContracts.PickMultipleVisualMedia(maxItems) {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        if (intent.action == Intent.ACTION_OPEN_DOCUMENT) {
            // setFlags replaces any flags the base intent already had instead of adding to them.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION )
        }
        return intent
    }
}

/*
 * Recolours the permanent-delete button and the confirmation checkbox whenever a checked-state
 * change is reported. When the checkbox is checked, the button gets an accent1 background with
 * white text and the checkbox a white tint. When it is unchecked, the button is dimmed to a
 * black_6 background with black_8 text and the checkbox is tinted white_8.
 */
package deleteaccount

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.elsator.android.R

class ThemeToggleListener(private val fragment: DeleteAccountFragment) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Colours follow cbConfirmDelete itself, not the isChecked argument, whichever button raised
     * the callback.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // requireContext below throws if the fragment is no longer attached, so this listener must
        // only fire while the fragment has a context.
        val binding = fragment.binding
        if (binding.cbConfirmDelete.isChecked) {
            // Highlight the delete button once the confirmation is checked.
            binding.btnPermanentlyDelete.backgroundTintList =
                ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent1)
            binding.btnPermanentlyDelete.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.white
                )
            )

            // ActionClickListener tints the checkbox accent1 when delete is tapped; the next
            // change reported here replaces that tint with white or white_8.
            binding.cbConfirmDelete.buttonTintList =
                ContextCompat.getColorStateList(fragment.requireContext(), R.color.white)
        } else {
            // Dim the delete button while the confirmation is unchecked.
            binding.cbConfirmDelete.buttonTintList =
                ContextCompat.getColorStateList(fragment.requireContext(), R.color.white_8)
            binding.btnPermanentlyDelete.backgroundTintList =
                ContextCompat.getColorStateList(fragment.requireContext(), R.color.black_6)
            binding.btnPermanentlyDelete.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_8
                )
            )
        }
    }
}

/*
 * Handles clicks on the delete-account screen according to the action code fixed at construction:
 * 0 confirms deletion, and any other code navigates back.
 */
package deleteaccount

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.elsator.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionClickListener(
    private val fragment: DeleteAccountFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Tapping delete always tints the checkbox accent1, but deletion starts only when the
            // checkbox is checked.
            0 -> {
                fragment.binding.cbConfirmDelete.buttonTintList =
                    ContextCompat.getColorStateList(fragment.requireContext(), R.color.accent1)
                if (fragment.binding.cbConfirmDelete.isChecked) {
                    val userId = fragment.viewModel.userId
                    // userId is read before launching, and the call runs on the IO dispatcher in
                    // viewModelScope, so its lifetime follows the view model rather than the
                    // fragment.
                    fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Trigger the delete account API call
                        fragment.viewModel.deleteAccount(userId)
                    }

                    // Start collecting the result from the API call
                    fragment.lifecycleScope.launch {
                        LifecycleStateCollector(fragment).collect()
                    }
                }
            }

            // Code 1 and every other code behave alike, dispatching a back press only if the
            // fragment still has an activity.
            1 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            else -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}

/*
 * Draws the delete-account screen from a DeleteAccountState. The success branch rebuilds the
 * warnings and loss-items containers from scratch. Each warning and each loss item becomes an
 * inflated row with an icon and HTML text, and a retention notice row with a top margin is
 * appended last. The checkbox then receives the HTML confirmation text. Loading and error states
 * only toggle the loading, success and error views.
 */
package deleteaccount

import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics4.ImageLoader
import app.viewbinding.LossOfAccessBinding
import com.elsator.android.R
import app.chat4.ViewUtils

internal class DeleteAccountStateRenderer(private val fragment: DeleteAccountFragment) {
    suspend fun render(it: DeleteAccountState) {
        val binding = fragment.binding
        when (it) {
            is DeleteAccountState.Loading -> binding.loadingView.show()

            is DeleteAccountState.Success -> {
                binding.loadingView.hide()
                ViewUtils.setGone(binding.successState, false)

                // Both containers are emptied first, so rendering again replaces the rows instead
                // of appending duplicates to the ones already shown.
                it.data.let {
                    // Clear previous views
                    binding.warningsContainer.removeAllViews()
                    binding.lossItemsContainer.removeAllViews()

                    // Add warnings
                    it.warnings?.forEach { warning ->
                        val warningView = fragment.layoutInflater.inflate(
                            R.layout.item_loss_of_access,
                            binding.warningsContainer,
                            false
                        )
                        // Because the row was inflated with attachToRoot false, it comes back
                        // unattached and is added to the container explicitly below.
                        val icon = warningView.findViewById<ImageView>(R.id.iv_icon)
                        val text = warningView.findViewById<TextView>(R.id.tv_text)
                        ImageLoader.loadWithPlaceholder(icon, warning.icon)
                        // A null warning list skips the loop, and a null warning text becomes an
                        // empty string rather than failing.
                        text.text =
                            Html.fromHtml(warning.text ?: "", Html.FROM_HTML_MODE_COMPACT)
                        binding.warningsContainer.addView(warningView)
                    }
                    // Set impact title
                    binding.impactTitle.text = it.impactTitle
                    // Add loss items
                    it.lossItems?.forEach { item ->
                        val lossView = LossOfAccessBinding.inflate(
                            fragment.layoutInflater,
                            binding.lossItemsContainer
                        )
                        ImageLoader.loadWithPlaceholder(lossView.icon, item.icon)
                        // As with warnings, a null item text renders as empty text, and a null
                        // lossItems list adds no rows.
                        lossView.text.text =
                            Html.fromHtml(item.text ?: "", Html.FROM_HTML_MODE_COMPACT)
                        binding.lossItemsContainer.addView(lossView.root)
                    }
                    // Add retention notice
                    val retentionView = LossOfAccessBinding.inflate(
                        fragment.layoutInflater,
                        binding.lossItemsContainer
                    )
                    // Add margin to the root view
                    val rootView = retentionView.root
                    // The retention row is added even when retentionNotice is null; it then gets a
                    // null icon and empty text.
                    ImageLoader.loadWithPlaceholder(retentionView.icon, it.retentionNotice?.icon)
                    retentionView.text.text = Html.fromHtml(
                        it.retentionNotice?.text ?: "",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                    // If the root has no layout params yet, new match-parent by wrap-content
                    // margin params are created so the top margin can still be set.
                    val layoutParams =
                        rootView.layoutParams as ViewGroup.MarginLayoutParams?
                            ?: ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    // The 16sdp top margin separates the retention notice from the loss items
                    // above it in the same container.
                    layoutParams.topMargin =
                        fragment.resources.getDimensionPixelSize(R.dimen._16sdp)
                    rootView.layoutParams = layoutParams
                    binding.lossItemsContainer.addView(rootView)

                    // Set confirmation text
                    binding.cbConfirmDelete.text = Html.fromHtml(
                        it.confirmationText ?: "",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }

            }

            is DeleteAccountState.Error -> {
                // An error hides the loading view, shows the error layout and hides the success
                // layout, leaving any earlier rows in place but hidden.
                binding.loadingView.hide()
                ViewUtils.setGone(binding.errorState, false)
                ViewUtils.setGone(binding.successState, true)
            }
        }
    }

}

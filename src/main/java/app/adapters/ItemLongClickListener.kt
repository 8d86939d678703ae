/*
 * Handles long presses for three kinds of rows, chosen by the type code. self and argument are
 * untyped and are cast according to that code. Code 0 expects a UserGridAdapter and a view holder,
 * code 1 expects a message and an AiChatAdapter, and any other code expects a
 * ChatBotPerplexityAdapter and a ChatBotMessage. A mismatched pairing fails with a
 * ClassCastException when the press happens.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.data.model.User
import com.elsator.android.views.aiChat.AiChatAdapter
import com.elsator.android.views.aiChat.AiChatMessage
import com.elsator.android.views.aiChat.ChatBotPerplexityAdapter
import creators.seeall.QualityToggleDialogListener
import dialogs.ActionBottomSheetDialog

class ItemLongClickListener(private val self : Any, private val argument: Any, private val type : Int) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                val self = self as UserGridAdapter;
                val holder = argument as RecyclerView.ViewHolder;

                // Outside the preprod environment, the press is still consumed by returning true,
                // but nothing else happens.
                if (self.environment == "preprod") {
                    val position = holder.absoluteAdapterPosition;
                    val item = self.items[position] as User;

                    val listener = self.listener
                    val fragment = listener.fragment

                    // A null fragment binding throws instead of skipping the dialog.
                    val binding = fragment.binding ?: throw UninitializedPropertyAccessException("binding")
                    // The dialog is offered only while the quality row is hidden.
                    if (binding.qualityRow.visibility == View.GONE) {
                        // The prompt depends on the user's current approval state, so the dialog
                        // always offers the opposite action; QualityToggleDialogListener receives
                        // the user.
                        val text =
                            if (item.isQualityApproved) "Remove quality rating for this user" else "Add quality rating for this user"
                        val title =
                            if (item.hasName()) item.name!! else fragment.getString(R.string.elsator_user);
                        ActionBottomSheetDialog(
                            R.layout.bs_dialog_alert, title, text, true,
                            fragment.layoutInflater,
                            fragment.requireContext(),
                            true, true,
                            fragment.getString(android.R.string.ok),
                            fragment.getString(android.R.string.cancel),
                            QualityToggleDialogListener(fragment, item)
                        ).show()
                    }
                }

                return true;
            }

            // Here the roles are swapped: argument is the adapter and self is the message. The
            // adapter's return value decides whether the press is consumed.
            1 -> { return (argument as AiChatAdapter).handleLongClick(self as AiChatMessage) }

            else -> {
                (self as ChatBotPerplexityAdapter).onLongClick?.invoke(argument as ChatBotMessage)
                // Returns true even when onLongClick is null, so the press is consumed with no
                // action.
                return true
            }
        }
    }

}

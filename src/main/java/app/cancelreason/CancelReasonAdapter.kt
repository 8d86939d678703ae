/*
 * Shows cancellation reasons as selectable cards in a RecyclerView and highlights the one equal to
 * selectedReason. Clicks go only to the handler. The highlight moves only when updateReasons
 * supplies a new selection and every row is rebound.
 */
package app.cancelreason

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cancelsubscription.CancelReasonHandler
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.cancelSubscription.data.model.CancelReason

class CancelReasonAdapter(
    private var reasons: List<CancelReason>,
    val onReasonSelected: CancelReasonHandler
) : RecyclerView.Adapter<CancelReasonAdapter.ReasonViewHolder>() {

    /**
     * Compared by equals with each reason at bind time, so null leaves every row unselected.
     */
    var selectedReason: CancelReason? = null

    /** Shows a new reason list with the given reason highlighted. */
    fun updateReasons(reasons: List<CancelReason>, selectedReason: CancelReason?) {
        this.reasons = reasons
        this.selectedReason = selectedReason
        // Rebinding every row clears the old highlight as well as showing the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val v = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cancel_reason, parent, false)
        return ReasonViewHolder(v)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = reasons[position]
        val isSelected = reason == selectedReason

        with(holder) {
            tvReason.text = reason.description

            // Set Color based on selection
            card.isChecked = isSelected
            // Both branches set colours because holders are recycled, and a reused selected card
            // would otherwise keep its highlight.
            if (isSelected) {
                card.setCardBackgroundColor(selectedBackground)
                tvReason.setTextColor(selectedTextColor)
            } else {
                card.setCardBackgroundColor(defaultBackground)
                tvReason.setTextColor(defaultTextColor)
            }

            // Click Logic
            itemView.setOnClickListener {
                // Passes the bound reason, and the handler must call updateReasons for the
                // highlight to move.
                onReasonSelected.invoke(reason)
            }
        }
    }

    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvReason: android.widget.TextView = itemView.findViewById<TextView>(R.id.tvReason)!!
        /**
         * Throws ClassCastException if the item layout's root is not a MaterialCardView.
         */
        val card: com.google.android.material.card.MaterialCardView = itemView as com.google.android.material.card.MaterialCardView

        /**
         * Colours are resolved once, when each holder is created, not on every bind.
         */
        val selectedBackground: Int = itemView.context.getColor(R.color.white_2)
        val selectedTextColor: Int = itemView.context.getColor(R.color.black)

        val defaultBackground: Int = itemView.context.getColor(android.R.color.black)
        val defaultTextColor: Int = itemView.context.getColor(R.color.white_8)
    }
}

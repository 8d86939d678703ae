/*
 * Shows a list of cancellation causes that the user can toggle on and off. selectedCauses, keyed
 * by row position, is the only selection state. A row tap adds or removes that row's position,
 * reports the cause text to listener, then redraws every row. onBindViewHolder reads the same map
 * to choose the selected or unselected look.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elsator.android.databinding.ItemSubscriptionCancelCauseBinding
import com.elsator.android.R
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity

class CancelCauseAdapter(
    ct: SubscriptionCancelFlowActivity,
    val mData: List<String>,
    val listener: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps row position to cause text, and a key is present only while that row is selected, so
     * the same cause string at two positions is tracked as two separate entries.
     */
    val selectedCauses: HashMap<Int, String> = hashMapOf()

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subscription_cancel_cause, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.ivSelected
        val ivSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelected)
        // missingId is moved forward before each lookup, so the thrown message names the first
        // absent view; for example, it names ivSelector when ivSelected exists but ivSelector does
        // not.
        if (ivSelected != null) {
            missingId = R.id.ivSelector
            val ivSelector = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelector)
            if (ivSelector != null) {
                // The root must be a LinearLayout. It is both the root and rootContainer in the
                // binding.
                val layout = view as LinearLayout
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                if (tvTitle != null) {
                    val binding = ItemSubscriptionCancelCauseBinding(layout, ivSelected, ivSelector, layout, tvTitle)
                    return CancelCauseViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CancelCauseViewHolder
        val binding = viewHolder.binding ?: return
        val item = mData[position]
        val title = binding.tvTitle
        val titleIcon = binding.ivSelector
        val icon = binding.ivSelected
        title.text = item
        // The click lambda captures this bind's position, and listener receives the item text on
        // both selecting and deselecting; notifyDataSetChanged makes every visible row re-read
        // selectedCauses.
        binding.rootContainer.setOnClickListener {
            if(selectedCauses.containsKey(position)){
                selectedCauses.remove(position)
            } else {
                selectedCauses[position] = item
            }
            listener(item)
            notifyDataSetChanged()
        }
        // Selected rows show ivSelected and tint both icons and the title "#ffffff", while other
        // rows hide ivSelected with GONE, freeing its space, and use "#7A757F".
        if(selectedCauses.containsKey(position)) {
            icon.visibility = View.VISIBLE
            title.setTextColor(Color.parseColor("#ffffff"))
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.parseColor("#ffffff")))
            ImageViewCompat.setImageTintList(titleIcon, ColorStateList.valueOf(Color.parseColor("#ffffff")))
        } else {
            icon.visibility = View.GONE
            title.setTextColor(Color.parseColor("#7A757F"))
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.parseColor("#7A757F")))
            ImageViewCompat.setImageTintList(titleIcon, ColorStateList.valueOf(Color.parseColor("#7A757F")))
        }
    }

    class CancelCauseViewHolder(val binding: ItemSubscriptionCancelCauseBinding) :
        RecyclerView.ViewHolder(binding.root)
}

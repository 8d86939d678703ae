/*
 * Lists rejections, showing each one's reason and, when present, its rejection date formatted by
 * DateUtils3 with the hosting activity.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.DateUtils3
import com.elsator.android.databinding.ItemRejectionBinding
import com.elsator.android.data.model.Rejection

class RejectionAdapter(private val context: FragmentActivity, val items: List<Rejection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as RejectionViewHolder).binding
        val item = items[position]
        with(binding){
            tvReasonText.text = item.reason
            // A null rejectedOn shows an empty string. For a non-null date, the !! requires
            // formatDate to return a non-null value.
            tvWhen.text = item.rejectedOn?.let { DateUtils3.formatDate(context, it)!! }?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the activity's context rather than the parent's, so the activity's theme
        // applies to the row.
        val binding = ItemRejectionBinding.inflate(LayoutInflater.from(context), parent, false)
        return RejectionViewHolder(binding)
    }

    class RejectionViewHolder(val binding: ItemRejectionBinding) : RecyclerView.ViewHolder(binding.root)
}

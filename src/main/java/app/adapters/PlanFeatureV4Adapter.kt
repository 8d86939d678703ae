/*
 * Shows a fixed list of premium benefits as rows in the V4 row layout, one row per entry, each
 * showing only the benefit's title. The list given at construction is kept as is, so the row count
 * follows its size; rows are inflated in onCreateViewHolder and filled in onBindViewHolder.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemPlanFeatureV4Binding
import com.elsator.android.data.model.PremiumBenefits

@StabilityInferred(parameters = 0)
class PlanFeatureV4Adapter(
    ct: Context,
    mData: List<PremiumBenefits>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val vData: List<PremiumBenefits> = mData

    override fun getItemCount(): Int = vData.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val binding = ItemPlanFeatureV4Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanFeatureV4ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PlanFeatureV4ViewHolder.
        val viewHolder = holder as PlanFeatureV4ViewHolder
        viewHolder.binding?.let { binding ->
            val data = vData[position]
            binding.tvTitle.text = data.title
        }
    }

    @StabilityInferred(parameters = 0)
    class PlanFeatureV4ViewHolder(val binding: ItemPlanFeatureV4Binding) :
        RecyclerView.ViewHolder(binding.rootContainer)
}

/*
 * Lists benefit strings, one per row, writing each into the row's title with a single layout, no
 * view types and no click handling.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemCourseBenefitsBinding

class CourseBenefitsAdapter(
    val ct: Context,
    private val mData: List<String>
) : RecyclerView.Adapter<CourseBenefitsAdapter.ViewHolder>() {

    /**
     * The list is fixed at construction and nothing here changes it, so the count never shifts
     * after the adapter is attached.
     */
    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CourseBenefitsAdapter.ViewHolder {
        val binding =
            ItemCourseBenefitsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CourseBenefitsAdapter.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder always inflates ItemCourseBenefitsBinding, so this cast succeeds for
        // every holder this adapter creates.
        val binding = holder.binding as? ItemCourseBenefitsBinding
        if (binding != null) {
            val item = mData[position]

            binding.tvTitle.text = item
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

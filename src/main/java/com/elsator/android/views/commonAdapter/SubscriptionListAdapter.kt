/*
 * Shows a list of SubscriptionDetail plans, each with its status, plan type, autopay state,
 * validity dates and an edit action. The constructor list is copied into the base class's
 * commonItems in init, and all counting, typing and binding read commonItems. An Int element
 * becomes a progress row and a SubscriptionDetail fills the plan layout. Taps on the edit view go
 * to the Listener with the row position read at tap time.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.databinding.ItemSubcriptionPlanBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

class SubscriptionListAdapter(
    val context: Context,
    val items: List<SubscriptionDetail>,
    val listener: Listener

) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    /**
     * Without this copy the list would start empty, since getItemCount counts commonItems, not
     * items.
     */
    init {
        commonItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any Int element, whatever its value, maps to the progress layout (type 0), and everything
     * else maps to type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> {
                0
            }

            else -> {
                1
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        if(viewType==0)
        {
            val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }
        else {
            val binding = ItemSubcriptionPlanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return BaseRecyclerViewAdapter.BaseViewHolder(binding)
        }
    }

    override fun onPagination(page: Int, pageSize: Int) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        when (item) {
            is SubscriptionDetail -> {
                when (val binding = holder.binding) {
                    is ItemSubcriptionPlanBinding -> {

                        binding.tvStatus.text = item.status
                        // Matching is by substring after lowercasing. A status containing "active"
                        // but not "inactive" shows green. One containing "pause" shows red, and so
                        // does every other value or null.
                        if(item.autopayStatus?.lowercase()?.let { it.contains("active") && !it.contains("inactive") } == true){
                            binding.tvAutopayStatus.setTextColor(Color.parseColor("#00C850"))
                            binding.tvEditSubs.visibility = View.VISIBLE
                        } else  if(item.autopayStatus?.lowercase()?.contains("pause") == true){
                            binding.tvAutopayStatus.setTextColor(Color.parseColor("#CE3044"))
                        } else {
                            binding.tvAutopayStatus.setTextColor(Color.parseColor("#CE3044"))
                        }

                        // A null CTA leaves whatever text the view already holds.
                        if(item.editSubscriptionCta!=null) {
                            binding.tvEditSubs.text = item.editSubscriptionCta
                        }

                        // Runs after the autopay check, so toggleAutopay alone decides the final
                        // visibility of the edit view, whichever colour branch ran.
                        if (item.toggleAutopay) {
                            binding.tvEditSubs.visibility = View.VISIBLE
                        } else {
                            binding.tvEditSubs.visibility = View.GONE
                        }

                        binding.tvEditSubs.setOnClickListener {
                            listener.onItemClick(holder.absoluteAdapterPosition, item)
                        }

                        binding.tvPlan.text = item.type

                        // The status text is set only here. When it is null the whole
                        // autopayStatus group is hidden, while the colour chosen above still
                        // applies to the hidden text.
                        if(item.displayAutopayStatus != null){
                            binding.autopayStatus.visibility = View.VISIBLE
                            binding.tvAutopayStatus.text = item.displayAutopayStatus
                        }
                        else {
                            binding.autopayStatus.visibility = View.GONE
                        }

                        // Trimming first keeps stray spaces from changing the length test below. A
                        // null value becomes empty and then shows as blank text.
                        val from = item.validFrom?.trim() ?: ""
                        val till = item.validTill?.trim() ?: ""

                        if (CommonUtil.textIsNotEmpty(from)) {
                            // A ten-character value is taken as a date alone, in the shape
                            // yyyy-MM-dd. Appending T01:00:00+00:00 turns it into a full timestamp
                            // with a time and offset before getDisplayDateV1 formats it. Values of
                            // any other length are passed as they are.
                            if (from.length == 10) {
                                binding.tvValidFrom.text = TimeUtils.getDisplayDateV1(from+ "T01:00:00+00:00", context)
                            } else {
                                binding.tvValidFrom.text = TimeUtils.getDisplayDateV1(from, context)
                            }
                        } else {
                            binding.tvValidFrom.text = ""
                        }

                        if (CommonUtil.textIsNotEmpty(till)) {
                            // Same rule as validFrom, applied to validTill.
                            if (till.length == 10) {
                                binding.tvValidTill.text = TimeUtils.getDisplayDateV1(till+ "T01:00:00+00:00", context)
                            } else {
                                binding.tvValidTill.text = TimeUtils.getDisplayDateV1(till, context)
                            }
                        } else {
                            binding.tvValidTill.text = ""
                        }

                    }
                }
            }
        }
        // Reached for every row type, after any plan fields have been set.
        return super.onBindViewHolder(holder, position)
    }

    override fun onScrollBack(isBack: Boolean) {

    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener {
    }

}

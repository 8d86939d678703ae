/*
 * Shows subscription plan rows in a RecyclerView, copying the given list into the inherited items
 * list at construction. An Int at a position becomes a progress row and anything else a plan row,
 * but only a SubscriptionDetail is bound. Binding sets status, plan type, autopay text and colour,
 * the edit button and the validity dates formatted by DateUtils3, and taps on the button go to a
 * ClickDispatcher with code 20. Every row then passes through PagedAdapter's bindItem; requestPage
 * and setLoading are empty.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import app.adapters.ClickDispatcher
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSubcriptionPlanBinding
import app.dispatch.SubscriptionItemClickListener
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import java.util.Locale

class SubscriptionPlanAdapter constructor(
    context: FragmentActivity,
    homeResponseItems: List<Any?>,
    val hideEditCta: Boolean,
    val clickListener: SubscriptionItemClickListener
) : PagedAdapter() {
    /**
     * Holds the same list object that was passed in; rows are shown from items, which init fills
     * from it.
     */
    val items3: List<Any?>

    init {
        this.items3 = homeResponseItems
        // The cast to Collection<Any> is unchecked, so element types are not checked at runtime
        // and the list is added as given.
        items.addAll(homeResponseItems as Collection<Any>)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 0: loading row, 1: subscription item
    override fun getItemViewType(position: Int): Int {
        // Any Int, whatever its value, is a loading row.
        return if (items[position] is Int) 0 else 1
    }

    override fun requestPage(page: Int, sectionIndex: Int) {
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding

        if (viewType == 0) {
            binding = ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        } else {
            binding = ItemSubcriptionPlanBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_subcription_plan, parent, false
                )
            )
        }

        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder
        val item = items[position]
        if (item is SubscriptionDetail) {
            (viewHolder.binding as? ItemSubcriptionPlanBinding)?.apply {
                val tvStatus = tvStatus
                val tvValidTill = tvValidTill
                val tvValidFrom = tvValidFrom
                val autopayIndicator = autopayStatus
                val tvAutopay = tvAutopayStatus
                val tvActionButton = tvEditSubs

                val subscriptionDetail = item

                tvStatus.setText(subscriptionDetail.status)

                // The match ignores case: a status containing "active" but not "inactive" turns
                // green and shows the button. "pause", any other value and null all turn red.
                if (subscriptionDetail.autopayStatus != null && subscriptionDetail.autopayStatus!!.lowercase(
                        Locale.ROOT
                    ).let { it.contains("active") && !it.contains("inactive") }
                ) {
                    tvAutopay.setTextColor(Color.parseColor("#00C850"))
                    // This VISIBLE does not last: the toggleAutopay check below always sets the
                    // button's visibility afterwards, and hideEditCta can then hide it.
                    tvActionButton.visibility = View.VISIBLE
                } else if (subscriptionDetail.autopayStatus != null && subscriptionDetail.autopayStatus!!.lowercase(
                        Locale.ROOT
                    ).contains("pause")
                ) {
                    tvAutopay.setTextColor(Color.parseColor("#CE3044"))
                } else {
                    tvAutopay.setTextColor(Color.parseColor("#CE3044"))
                }

                // A null CTA leaves the button with whatever text it already has, which for a
                // reused holder may be an earlier row's.
                if (subscriptionDetail.editSubscriptionCta != null) {
                    tvActionButton.text = subscriptionDetail.editSubscriptionCta
                }

                if (subscriptionDetail.toggleAutopay) {
                    tvActionButton.visibility = View.VISIBLE
                } else {
                    tvActionButton.visibility = View.GONE
                }

                // hideEditCta wins over toggleAutopay.
                if (hideEditCta) {
                    tvActionButton.visibility = View.GONE
                }

                // Attached even when the button is hidden; code 20 and the detail go with every
                // tap.
                tvActionButton.setOnClickListener(
                    ClickDispatcher(
                        this@SubscriptionPlanAdapter,
                        viewHolder,
                        20,
                        subscriptionDetail
                    )
                )

                tvPlan.setText(subscriptionDetail.type)

                // A null display status hides the indicator but leaves tvAutopay's text unchanged;
                // its colour is still set above.
                if (subscriptionDetail.displayAutopayStatus != null) {
                    autopayIndicator.visibility = View.VISIBLE
                    tvAutopay.setText(subscriptionDetail.displayAutopayStatus)
                } else {
                    autopayIndicator.visibility = View.GONE
                }

                var validFrom = ""
                var validTill = ""

                // Null dates become blank, and blank dates clear their text views.
                if (subscriptionDetail.validFrom != null) {
                    validFrom = subscriptionDetail.validFrom!!.trim()
                }

                if (subscriptionDetail.validTill != null) {
                    validTill = subscriptionDetail.validTill!!.trim()
                }

                if (AppUtils.isNotBlank(validFrom)) {
                    // A 10-character value is taken as a bare date and gets T01:00:00+00:00
                    // appended, so DateUtils3.formatDate receives a full timestamp; any other
                    // length is passed as it is.
                    if (validFrom.length == 10) {
                        tvValidFrom.setText(DateUtils3.formatDate("$validFrom" + "T01:00:00+00:00"))
                    } else {
                        tvValidFrom.setText(DateUtils3.formatDate(validFrom))
                    }
                } else {
                    tvValidFrom.setText("")
                }


                // validTill follows the same rules as validFrom.
                if (AppUtils.isNotBlank(validTill)) {
                    if (validTill.length == 10) {
                        tvValidTill.setText(DateUtils3.formatDate("$validTill" + "T01:00:00+00:00"))
                    } else {
                        tvValidTill.setText(DateUtils3.formatDate(validTill))
                    }
                } else {
                    tvValidTill.setText("")
                }
            }
        }

        // Runs for every row, loading rows included, after the plan binding.
        super.bindItem(viewHolder, position)
    }
}

/*
 * Lists the steps of a payout as a vertical timeline. Each step shows one of three state views,
 * and a coloured strip joins it to the next step. A step with a cta label shows a button, and
 * tapping it passes that step to the listener lambda. The list is fixed at construction, and every
 * holder uses the single redeem-event layout.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.ReferAndEarnPayoutStep
import com.elsator.android.databinding.ItemRedeemEventBinding

class RedeemEventAdapter(
    private val context: Context,
    private val items: List<ReferAndEarnPayoutStep>,
    val listener: (ReferAndEarnPayoutStep) -> Unit
) :
    RecyclerView.Adapter<RedeemEventAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read through absoluteAdapterPosition, while the last-row check below uses
        // position. The two match during a normal bind.
        val item = items[holder.absoluteAdapterPosition]
        when (val bind = holder.binding) {
            is ItemRedeemEventBinding -> {
                bind.tvTitle.text = item.title
                bind.tvSubTitle.text = item.subTitle

                // isSelected wins over isCompleted, so a step that is both selected and completed
                // shows the selected view with a dark strip. Exactly one of the three views is
                // visible.
                if (item.isSelected) {
                    bind.vSelected.visibility = View.VISIBLE
                    bind.vNormal.visibility = View.GONE
                    bind.vCompleted.visibility = View.GONE

                    bind.vStrip.setBackgroundColor(Color.parseColor("#282929"))
                } else {
                    // Only a completed step that is not selected turns its strip green.
                    if (item.isCompleted) {
                        bind.vSelected.visibility = View.GONE
                        bind.vNormal.visibility = View.GONE
                        bind.vCompleted.visibility = View.VISIBLE

                        bind.vStrip.setBackgroundColor(Color.parseColor("#28AE3D"))
                    } else {
                        bind.vSelected.visibility = View.GONE
                        bind.vNormal.visibility = View.VISIBLE
                        bind.vCompleted.visibility = View.GONE

                        bind.vStrip.setBackgroundColor(Color.parseColor("#282929"))
                    }
                }


                // A null cta hides the button. Otherwise the button shows the cta text, and a tap
                // passes the step captured at bind time.
                item.cta?.let {
                    bind.btnCta.visibility = View.VISIBLE
                    bind.btnCta.text = item.cta
                    bind.btnCta.setOnClickListener { listener.invoke(item) }
                } ?: run {
                    bind.btnCta.visibility = View.GONE
                }

                // The last step has no strip, so the timeline ends at it.
                if (position == items.size - 1) {
                    bind.vStrip.visibility = View.GONE
                } else {
                    bind.vStrip.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRedeemEventBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The binding is typed as ViewBinding, which is why onBindViewHolder checks its type before
     * using it.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

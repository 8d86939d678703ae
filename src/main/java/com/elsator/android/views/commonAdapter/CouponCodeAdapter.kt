/*
 * Shows a fixed list of coupons, each row with its code in white, the benefit text or "Save" when
 * that is null, and an optional card color shared by every row. A tap reports the coupon and its
 * position to the listener given through setClickListener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Coupon
import com.elsator.android.databinding.ItemCouponCodeBinding

class CouponCodeAdapter(
    val ct: Context,
    private val mData: List<Coupon>,
    val cardColor: String? = null
) : RecyclerView.Adapter<CouponCodeAdapter.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]

        val binding = holder.binding as? ItemCouponCodeBinding
        if (binding != null) {
            binding.tvCouponCode.text = item.code
            binding.tvSave.text = item.discountBenefit ?: "Save"
            binding.tvCouponCode.setTextColor(Color.parseColor("#ffffff"))

            // cardColor must be a string Color.parseColor accepts, such as "#RRGGBB", or binding
            // throws; when it is null the card keeps its layout color.
            if (cardColor != null) {
                binding.cardView.setCardBackgroundColor(Color.parseColor(cardColor))
            }

            // The coupon and position are captured at bind time, while the listener is read at tap
            // time, so a listener set after binding still receives taps.
            binding.rootContainer?.setOnClickListener {
                if (mClickListener != null) mClickListener!!.onItemClick(item, position)
            }
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces any earlier listener; until one is set, taps do nothing.
     */
    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(item: Coupon, position: Int)
    }
}

/*
 * Shows a list of net-banking banks, one row each with the bank's name and a logo whose URL the
 * Razorpay instance builds from the bank's key. Tapping a row passes that bank to the listener
 * lambda. The constructor's type picks one layout for the whole adapter: TYPE_HORIZONTAL gives the
 * horizontal item binding and any other value gives the vertical one. Binding checks the holder
 * against that same type. The nested decoration adds spacing around the rows.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.databinding.ItemNetBankingBankBinding
import com.elsator.android.databinding.ItemNetBankingBankVerticalBinding
import com.elsator.android.manager.ImageManager

class NetBankingBanksAdapter(
    private val context: Context,
    private val razorPay: Razorpay,
    private val razorPayNetBankingBanks: ArrayList<RazorPayNetBankingBank>,
    private val type: Int = TYPE_HORIZONTAL,
    val listener: (RazorPayNetBankingBank) -> Unit
) : RecyclerView.Adapter<NetBankingBanksAdapter.NetBankingBanksViewHolder>() {

    override fun getItemCount(): Int {
        return razorPayNetBankingBanks.size
    }

    override fun onBindViewHolder(holder: NetBankingBanksViewHolder, position: Int) {
        // Reads the item through the holder's absoluteAdapterPosition rather than the position
        // argument.
        val item = razorPayNetBankingBanks[holder.absoluteAdapterPosition]
        val bankLogoUrl = razorPay.getBankLogoUrl(item.key)
        // Each branch's binding-class check must match the layout that onCreateViewHolder inflated
        // for this type; when it does not, the row is left unbound.
        when (type) {
            TYPE_HORIZONTAL -> {
                if (holder.binding is ItemNetBankingBankBinding) {
                    holder.binding.tvBankName.setText(item.name)
                    // endsWith is case-sensitive, so only a lowercase .gif suffix uses the GIF
                    // loader; every other URL goes through loadImage.
                    if (bankLogoUrl.endsWith(".gif")){
                        ImageManager.loadGifImage(holder.binding.imgBankLogo,bankLogoUrl )

                    }else{
                        ImageManager.loadImage(holder.binding.imgBankLogo, bankLogoUrl)

                    }
                    // The click listener is set again on every bind, so a recycled row reports the
                    // bank it now shows.
                    holder.binding.clRoot.setOnClickListener {
                        listener(item)
                    }
                }
            }
            else -> {
                if (holder.binding is ItemNetBankingBankVerticalBinding) {
                    holder.binding.tvBankName.setText(item.name)
                    if (bankLogoUrl.endsWith(".gif")){
                        ImageManager.loadGifImage(holder.binding.imgBankLogo,bankLogoUrl )

                    }else{
                        ImageManager.loadImage(holder.binding.imgBankLogo, bankLogoUrl)

                    }
                    holder.binding.clRoot.setOnClickListener {
                        listener(item)
                    }
                }
            }
        }
    }


    /**
     * viewType is not used: every holder gets the layout chosen by the adapter-wide type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetBankingBanksViewHolder {
        val binding = when (type) {
            TYPE_HORIZONTAL -> ItemNetBankingBankBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            else -> {
                ItemNetBankingBankVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
        return NetBankingBanksViewHolder(binding)
    }

    class NetBankingBanksViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NetBankingBanksAdapterDecoration(private val resources: Resources) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getChildAdapterPosition returns NO_POSITION for a view with no adapter position,
            // such as one being removed, and that view gets no offsets.
            val pos = parent.getChildAdapterPosition(view)
            if (pos != RecyclerView.NO_POSITION) {
                // Every row gets 3sdp on top, and every row but the first also gets 8sdp on the
                // left, so the horizontal gap falls between rows. For three banks, positions 1 and
                // 2 are shifted right and position 0 starts flush.
                if (pos > 0) {
                    outRect.left = resources.getDimensionPixelSize(R.dimen._8sdp)
                    outRect.top = resources.getDimensionPixelSize(R.dimen._3sdp)
                }
                if (pos == 0) {
                    outRect.top = resources.getDimensionPixelSize(R.dimen._3sdp)
                }
            }
        }
    }

    companion object {
        /**
         * Values for the constructor's type argument; any value other than TYPE_HORIZONTAL is
         * treated as vertical.
         */
        const val TYPE_HORIZONTAL = 0
        const val TYPE_VERTICAL = 1
    }
}

/*
 * Lists payment wallets by name using the Razorpay instance. Each row shows the wallet name with
 * its first letter capitalized and the logo at the URL Razorpay returns for that wallet. Logos
 * ending in .gif load through ImageManager.loadGifImage, and others through loadImage. Tapping a
 * row passes the wallet string to the listener. The nested item decoration adds spacing: every row
 * gets a small top offset, and rows after the first also get a left offset.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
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
import com.elsator.android.databinding.ItemNetBankingBankVerticalBinding
import com.elsator.android.manager.ImageManager
import java.util.Locale

class WalletsAdapter(
    private val context: Context,
    private val razorPay: Razorpay,
    private val wallets: ArrayList<String>,
    val listener: ((String) -> Unit)
) : RecyclerView.Adapter<WalletsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return wallets.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallet = wallets[holder.absoluteAdapterPosition]
        when {
            holder.binding is ItemNetBankingBankVerticalBinding -> {
                holder.binding.apply {
                    val url = razorPay.getWalletLogoUrl(wallet)
                    // Only the first character is upper-cased using the default locale; for
                    // example "abc pay" shows as "Abc pay".
                    tvBankName.text = wallet.capitalize(Locale.getDefault())
                    // The suffix check is case-sensitive, so a URL ending in ".GIF" goes to
                    // loadImage instead of the GIF loader.
                    if (url!!.endsWith(".gif"))
                        ImageManager.loadGifImage(imgBankLogo, url)
                    else
                        ImageManager.loadImage(imgBankLogo, url)
                    clRoot.setOnClickListener {
                        listener.invoke(wallet)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates from the adapter's own context instead of parent.context, so rows take that
        // context's theme.
        val binding = ItemNetBankingBankVerticalBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class NetBankingBanksAdapterDecoration(private val resources: Resources) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, return early and keep
            // outRect as it was passed in.
            if (position == RecyclerView.NO_POSITION)
                return
            // Example: position 0 gets only the _3sdp top offset, while positions 1, 2 and onward
            // get the same top offset plus _8sdp on the left.
            if (position > 0) {
                outRect.left = resources.getDimensionPixelSize(R.dimen._8sdp)
                outRect.top = resources.getDimensionPixelSize(R.dimen._3sdp)
            }
            if (position == 0)
                outRect.top = resources.getDimensionPixelSize(R.dimen._3sdp)
        }
    }


}

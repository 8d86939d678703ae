/*
 * Lists net banking banks in a RecyclerView, one row per entry of banks, using one of two row
 * layouts chosen by variant. Each bound row shows the bank name and a logo whose URL the Razorpay
 * object supplies for the bank key. Each row also gets a BankClickListener built from the adapter,
 * the bank and the variant index. SpacingDecoration is a separate item decoration that adds pixel
 * offsets around rows based on their adapter position.
 */
package app.adapters

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemNetBankingBankBinding
import app.viewbinding.ItemWalletBinding
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.RazorPayNetBankingBank

class NetBankingAdapter(
    context: FragmentActivity,
    val razorPay: Razorpay,
    val banks: ArrayList<RazorPayNetBankingBank>,
    val variant: Int,
    @JvmField val listener: (RazorPayNetBankingBank) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return banks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Variant 0 inflates ItemNetBankingBankBinding and any other value inflates
        // ItemWalletBinding; since variant is fixed per adapter, all holders of one adapter share
        // one layout type.
        return if (variant == 0) {
            BankViewHolder(
                ItemNetBankingBankBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            BankViewHolder(
                ItemWalletBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BankViewHolder
        // The bank is looked up by the position argument.
        val bankListener = position
        val binding = viewHolder.binding

        // The position stays inside banks because getItemCount returns banks.size, so the list
        // must not shrink without notifying the adapter.
        val bank = banks.get(bankListener)
        val url = razorPay.getBankLogoUrl(bank.key)
        // The binding is type-checked before use, so a holder whose layout does not match the
        // variant gets no text, logo or click handler.
        when (variant) {
            0 -> {
                if (binding is ItemNetBankingBankBinding) {
                    binding.tvBankName.text = bank.name

                    // A logo URL ending in .gif goes to the GIF loader; any other URL is loaded
                    // with a placeholder.
                    if (url.endsWith(".gif")) {
                        ImageLoader.loadGif(binding.imgBankLogo, url)
                    } else {
                        ImageLoader.loadWithPlaceholder(binding.imgBankLogo, url)
                    }

                    binding.root.setOnClickListener(BankClickListener(this, bank, 0))

                }
            }
            else -> {
                if (binding is ItemWalletBinding) {
                    binding.tvBankName.text = bank.name
                    if (url.endsWith(".gif")) {
                        ImageLoader.loadGif(binding.imgBankLogo, url)
                    } else {
                        ImageLoader.loadWithPlaceholder(binding.imgBankLogo, url)
                    }

                    binding.root.setOnClickListener(BankClickListener(this, bank, 1))
                }
            }
        }


    }

    class BankViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class SpacingDecoration(private val resource: Resources) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views not yet mapped to an adapter position report NO_POSITION and get no offsets.
            val index = parent.getChildAdapterPosition(view)

            if (index != RecyclerView.NO_POSITION) {
                val spacing = resource.getDimensionPixelSize(R.dimen._8sdp)
                // Every row gets the same top offset, and only rows after the first also get a
                // left offset; for example, index 0 gets only the top offset, while index 3 gets
                // both left and top.
                if (index > 0) {
                    outRect.left = spacing
                    outRect.top = resource.getDimensionPixelSize(R.dimen._3sdp)
                }
                if (index == 0) {
                    outRect.top = resource.getDimensionPixelSize(R.dimen._3sdp)
                }
            }
        }
    }
}

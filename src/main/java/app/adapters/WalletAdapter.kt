/*
 * Lists payment wallets for PaymentActivityV3. Each row shows the capitalized wallet name and the
 * logo at the URL Razorpay returns for that wallet. It attaches a ClickHandler with the wallet and
 * code 25.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.viewbinding.ItemWalletBinding
import com.razorpay.Razorpay
import com.elsator.android.views.payments.PaymentActivityV3

class WalletAdapter(
    val context: PaymentActivityV3,
    val razorpay: Razorpay,
    val wallets: ArrayList<String>,
    val listener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class WalletViewHolder(val binding: ItemWalletBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = wallets.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return WalletViewHolder(
                ItemWalletBinding.inflate(
                        LayoutInflater.from(context),
                        parent
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val wvh = holder as WalletViewHolder
        // Reads the holder's current absolute position rather than the i argument.
        val wallet = wallets[wvh.absoluteAdapterPosition]
        val binding = wvh.binding
        if (binding != null) {
            val logoUrl = razorpay.getWalletLogoUrl(wallet)
            // Only the first character changes: "mywallet" shows as "Mywallet".
            binding.tvName.text = wallet.capitalize()
            // The !! throws if Razorpay returns no URL. The suffix check is case-sensitive, so a
            // ".GIF" URL loads through the placeholder path.
            if (logoUrl!!.endsWith(".gif")) ImageLoader.loadGif(binding.imgBankLogo, logoUrl)
            else ImageLoader.loadWithPlaceholder(binding.imgBankLogo, logoUrl)
            binding.container.setOnClickListener(ClickHandler(this, wallet, 25))
        }
    }
}

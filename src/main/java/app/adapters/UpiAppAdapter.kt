/*
 * Lists UPI payment apps for the payment screen and attaches UpiAppClickListener to each row,
 * built with code 0 for the "any" entry and 1 for ordinary ones. An entry whose packageName is
 * "any" shows only a button. Every other entry shows a name, an icon and an optional preferred
 * badge. The icon comes from the installed package when the device has it and from the entry's
 * icon URL otherwise. SpacingDecoration is a separate item decoration that adds the same vertical
 * gap around every row.
 */
package app.adapters

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.databinding.ItemUpiAppBinding
import analytics4.ImageLoader
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.payments.PaymentActivityV3

class UpiAppAdapter(val context: PaymentActivityV3, val upiApplicationDetails: ArrayList<UPIAppDetail>, val query: String?, @JvmField val listener: (UPIAppDetail) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_upi_app, parent, false)
        val binding = ItemUpiAppBinding.bind(view)
        return UpiAppViewHolder(binding)
    }

    override fun onBindViewHolder(holderApp: RecyclerView.ViewHolder, position: Int) {
        val holder = holderApp as UpiAppViewHolder
        val applicationDetail = upiApplicationDetails[holder.absoluteAdapterPosition]

        holder.binding?.let { binding ->
            val llCont: ConstraintLayout = binding.miscCont
            val btnAnyUPi: MaterialButton = binding.anyUpiBtn
            // Both branches set the visibility of both containers every time, since a recycled
            // holder may last have been bound to the other kind of entry.
            if (applicationDetail.packageName != null && applicationDetail.packageName == "any") {
                btnAnyUPi.visibility = View.VISIBLE
                llCont.visibility = View.GONE
                btnAnyUPi.setOnClickListener(UpiAppClickListener(this, applicationDetail, 0))
            }else {
                val imgIcon: AppCompatImageView = binding.imgBankLogo
                val tvStar: AppCompatTextView = binding.tvPreferred
                val tvName: AppCompatTextView = binding.tvBankName
                btnAnyUPi.visibility = View.GONE
                llCont.visibility = View.VISIBLE
                try {
                    val drawable: Drawable =
                        context.packageManager.getApplicationIcon(applicationDetail.packageName ?: "")
                    imgIcon.setImageDrawable(drawable)
                } catch (e: PackageManager.NameNotFoundException) {
                    val imageUrl = applicationDetail.icon
                    if (imageUrl != null && imageUrl.endsWith(".gif")) {
                        ImageLoader.loadGif(imgIcon, imageUrl)
                    } else {
                        ImageLoader.loadWithPlaceholder(imgIcon, imageUrl)
                    }

                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }


                // A null name and an empty name both display "Not Found".
                tvName.text =
                    if (applicationDetail.name != null) (if (applicationDetail.name!!.isNotEmpty()) applicationDetail.name else "Not Found") else "Not Found"
                // The preferred badge shows when the name contains the query ignoring case, so
                // query "bank" marks "City BANK". A null query hides the badge on every row.
                if (query != null && applicationDetail.name != null && applicationDetail.name!!.contains(
                        query, true
                    )
                ) {
                    tvStar.visibility = View.VISIBLE
                } else {
                    tvStar.visibility = View.GONE
                }

                binding.clRoot.setOnClickListener(UpiAppClickListener(this, applicationDetail, 1))
            }

        }
    }

    override fun getItemCount(): Int {
        return upiApplicationDetails.size
    }

    class UpiAppViewHolder(val binding: ItemUpiAppBinding) : RecyclerView.ViewHolder(binding.root)

    class SpacingDecoration(private val resources: Resources) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views with no adapter position, such as ones being removed, get no offset.
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Top and bottom each get _5sdp, so neighbouring rows end up two of those gaps apart.
            outRect.top = resources.getDimensionPixelSize(R.dimen._5sdp)
            outRect.bottom = resources.getDimensionPixelSize(R.dimen._5sdp)
        }

    }
}

/*
 * Lists UPI payment apps and reports the tapped entry through listener. An entry whose packageName
 * is "any" renders as a single generic button. Other entries show an icon, a name and an optional
 * preferred badge. Icons come from the installed app through PackageManager, and when the package
 * is not installed they come from the entry's icon field through ImageManager.
 * UPIAdapterDecoration is a separate ItemDecoration that puts vertical spacing around each row.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.databinding.ItemUpiAppBinding
import com.elsator.android.manager.ImageManager

class UPIAdapter(
    private val context: Context,
    private val upiApplicationDetails: List<UPIAppDetail>,
    val prefPaymentgateway: String? = null,
    val listener: (UPIAppDetail) -> Unit,
) : RecyclerView.Adapter<UPIAdapter.UPIViewHolder>() {

    override fun getItemCount() = upiApplicationDetails.size

    override fun onBindViewHolder(holder: UPIViewHolder, i: Int) {
        val applicationDetail = upiApplicationDetails[holder.absoluteAdapterPosition]
        when (val binding = holder.binding) {
            is ItemUpiAppBinding -> {
                // Holders are reused between the "any" row and normal rows, so both branches set
                // the visibility of both anyUpiBtn and miscCont.
                if (applicationDetail.packageName == "any") {
                    binding.anyUpiBtn.visibility = View.VISIBLE
                    binding.miscCont.visibility = View.GONE
                    binding.anyUpiBtn.setOnClickListener {
                        listener(applicationDetail)
                    }
                } else {
                    binding.anyUpiBtn.visibility = View.GONE
                    binding.miscCont.visibility = View.VISIBLE
                    try {
                        // A null packageName is passed as an empty string rather than null. Any
                        // package that is not found lands in the catch, which loads the icon field
                        // instead.
                        val drawable =
                            context.packageManager.getApplicationIcon(applicationDetail.packageName.orEmpty())
                        binding.imgBankLogo.setImageDrawable(drawable)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // GIF icons use the GIF loader, and the !! is backed by endsWith returning
                        // true only for a non-null icon. Other values, null included, go to
                        // loadImage.
                        if (applicationDetail.icon?.endsWith(".gif") == true) {
                            ImageManager.loadGifImage(
                                binding.imgBankLogo, applicationDetail.icon!!
                            )
                        } else {
                            ImageManager.loadImage(binding.imgBankLogo, applicationDetail.icon)
                        }
                    }
                    // A null or empty name shows the fixed text "Not Found".
                    binding.tvBankName.text =
                        if (applicationDetail.name?.isNotEmpty() == true) applicationDetail.name else "Not Found"

                    // The badge matches by case-insensitive suffix. With prefPaymentgateway "pay",
                    // the name "QuickPay" shows it. A null preference hides the badge on every
                    // row.
                    if (prefPaymentgateway != null && applicationDetail.name?.endsWith(
                            prefPaymentgateway, ignoreCase = true
                        ) == true
                    ) {
                        binding.tvPreferred.visibility = View.VISIBLE
                    } else {
                        binding.tvPreferred.visibility = View.GONE
                    }

                    // Normal rows are tapped through clRoot and the "any" row through anyUpiBtn.
                    // Each lambda captures the item from this bind, so a reused row reports its
                    // latest item.
                    binding.clRoot.setOnClickListener {
                        listener(applicationDetail)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): UPIViewHolder {
        val binding = ItemUpiAppBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return UPIViewHolder(binding)
    }

    class UPIAdapterDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views being removed or not yet bound report NO_POSITION and get no offset. Every
            // other row gets the _5sdp size above and below, so two neighbouring rows sit twice
            // that apart.
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                outRect.top = resources.getDimensionPixelSize(R.dimen._5sdp)
                outRect.bottom = resources.getDimensionPixelSize(R.dimen._5sdp)
            }
        }

    }

    /**
     * Keeps a plain ViewBinding, which is why onBindViewHolder checks the binding type before
     * touching views.
     */
    class UPIViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

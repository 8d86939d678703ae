/*
 * Lists coupons as tappable cards that show the code and its benefit text. The host sets
 * selectListener after construction, and each tap on a row passes that row's Coupon to it.
 * cardColor, shared by all rows, colours every card when it is present.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elsator.android.databinding.ItemCouponCodeBinding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Coupon

class CouponCodeAdapter(
    val cardColor: String?,
    val mData: List<Coupon>,
    ct: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read at tap time rather than bind time, so a listener set after rows are shown still takes
     * effect, and taps do nothing while it is null.
     */
    var selectListener: CouponSelectListener? = null

    interface CouponSelectListener {
        fun onCouponSelected(coupon: Coupon)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponCodeViewHolder

        val item = mData[position]
        val binding = viewHolder.binding ?: return

        binding.tvCouponCode.text = item.code
        // A null discountBenefit falls back to the literal "Save", while an empty string is shown
        // as it is.
        binding.tvSave.text = item.discountBenefit ?: "Save"
        binding.tvCouponCode.setTextColor(Color.parseColor("#ffffff"))
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // cardColor fails on the first bind rather than at construction.
        cardColor?.let {
            binding.cardView.setCardBackgroundColor(Color.parseColor(it))
        }
        binding.rootContainer.setOnClickListener {
            selectListener?.onCouponSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_code, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.cardView
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardView)
        if (cardView != null) {
            // The FrameLayout root fills both the root and the rootContainer slots of the binding,
            // and a different root type fails this cast with ClassCastException.
            val layout = view as FrameLayout
            missingId = R.id.tvCouponCode
            val tvCouponCode = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCouponCode)
            if (tvCouponCode != null) {
                missingId = R.id.tvSave
                val tvSave = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSave)
                if (tvSave != null) {
                    val binding = ItemCouponCodeBinding(layout, cardView, layout, tvCouponCode, tvSave)
                    return CouponCodeViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class CouponCodeViewHolder(val binding: ItemCouponCodeBinding) :
        RecyclerView.ViewHolder(binding.root)
}

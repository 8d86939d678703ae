/*
 * Lists premium benefits, each row showing an HTML-formatted title and subtitle plus an icon
 * loaded through ImageLoader. The list is stored untyped and each element is cast to
 * PremiumBenefits while binding, so every element must be one and must be non-null.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemPremiumBenefitsV2Binding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefits

class PremiumBenefitsAdapter2(ct: Context, mData: List<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val list: List<*>

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_premium_benefits_v2, parent, false)
        val binding =
            ItemPremiumBenefitsV2Binding.bind(view)
        return BenefitViewHolder(binding)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderNew =
            holder as BenefitViewHolder
        // A non-PremiumBenefits element throws ClassCastException here; a null one throws at the
        // !! below.
        val item = list.get(position) as PremiumBenefits?
        if (holderNew.binding != null) {
            val binding =
                holderNew.binding
            // Line breaks become <br> because HTML parsing treats a plain newline as white space,
            // so multi-line text would otherwise collapse onto one line.
            binding!!.tvTitle.setText(
                Html.fromHtml(
                    item!!.title?.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
            binding.tvSubTitle.setText(
                Html.fromHtml(
                    item.subTitle?.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
            ImageLoader.loadWithPlaceholder(binding.ivImage, item.icon)
        }
    }

    public override fun getItemCount(): Int {
        return list.size
    }

    class BenefitViewHolder(val binding: ItemPremiumBenefitsV2Binding) : RecyclerView.ViewHolder(binding.root)

    init {
        this.list = mData
    }
}

/*
 * Binds a list of PremiumBenefits to ItemTrailDetailBinding rows, one per benefit. Newlines in the
 * title and subtitle become <br> tags before HTML parsing, and the icon goes through the image
 * loader. An optional tag label takes its text and color from the benefit.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemTrailDetailBinding
import com.elsator.android.data.model.PremiumBenefits

class PremiumBenefitsAdapter(ct: Context, val benefits: List<PremiumBenefits>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BenefitViewHolder(
            ItemTrailDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = benefits.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val benefit = benefits[position]
        holder as BenefitViewHolder
        holder.binding?.let {

            // Replacing each newline with <br> keeps the line breaks, because HTML parsing would
            // otherwise collapse them into spaces.
            it.tvTitle.text =
                Html.fromHtml(benefit.title?.replace("\n", "<br>"), 63)
            it.tvSubTitle.text =
                Html.fromHtml(
                    benefit.subTitle?.replace("\n", "<br>"),
                    63
                )
            ImageLoader.loadWithPlaceholder(it.ivImage, benefit.icon)

            // The divider bar is hidden under the final benefit only. Every other row makes it
            // visible again.
            if (position == benefits.size - 1)
                it.vBar.visibility = View.GONE
            else
                it.vBar.visibility = View.VISIBLE

            // Visibility is set on both branches, so a recycled row that showed a tag hides it
            // when the new benefit has none.
            benefit.tag?.let { tag ->
                it.tvTag.apply {
                    this.text = tag
                    visibility = View.VISIBLE
                }
            } ?: run {
                it.tvTag.visibility = View.GONE
            }

            // With no color, the tag keeps whatever text color and tint it already had. For a
            // color such as "#FF5722", the text uses it as given, and the background tint uses
            // "#1AFF5722", which parseColor reads with 1A as the alpha pair.
            benefit.color?.let { color ->
                it.tvTag.apply {
                    setTextColor(Color.parseColor(color))
                    setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                color.replace(
                                    "#",
                                    "#1A"
                                )
                            )
                        )
                    )

                }
            }
        }
    }

    class BenefitViewHolder(val binding: ItemTrailDetailBinding) :
        RecyclerView.ViewHolder(binding.root)


}

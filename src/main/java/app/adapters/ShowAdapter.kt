/*
 * Shows a list of show cards, each sized to 70% of the screen width, with a banner image, title,
 * video count and a colour strip taken from a six-colour cycle. All sizing, content and click
 * wiring happen in onBindViewHolder. A tap hands the show and its position to the listener given
 * at construction.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.viewbinding.ShowTagsCardBinding
import com.elsator.android.data.model.Show

@StabilityInferred(parameters = 0)
class ShowAdapter(
    private val shows: List<Show?>,
    private val imageCornerRadius: Int,
    val listener: ShowClickAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val colors = listOf("#FF00F2", "#FF0004", "#FFE100", "#11FF00", "#00DDFF", "#3B19FF")

    override fun getItemCount(): Int = shows.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ShowTagsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ShowViewHolder
        val displayMetrics = viewHolder.itemView.context.resources.displayMetrics
        // For example, a 1080 px wide screen gives cards 756 px wide.
        val cardWidth = (displayMetrics.widthPixels * 0.7).toInt()
        val rightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics).toInt()
        val addRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).toInt()

        val layoutParams = viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams
        layoutParams?.let {
            it.width = cardWidth
            // The last card gets a 2dp end margin and the others 16dp; at density 2.625 these are
            // 5 px and 42 px.
            it.marginEnd = if (position != shows.lastIndex) addRightMargin else rightPx
            viewHolder.itemView.layoutParams = it
        }

        val show = shows[position]
        val binding = viewHolder.binding

        ImageLoader.loadTransformed(binding.ivImage, show?.bannerImage, imageCornerRadius)

        binding.tvShowName.text = show?.title ?: ""
        // A null count yields an empty label, while 12 gives "12 Videos".
        binding.tvVideoCount.text = show?.nSeries?.let { "$it Videos" } ?: ""

        // Colours repeat every six positions, so position 7 uses index 1, "#FF0004".
        val colorString = colors[position % colors.size]
        val color = Color.parseColor(colorString)
        (binding.verticalLine.background as? GradientDrawable)?.apply {
            // mutate() keeps the colour change on this view's drawable instead of on state shared
            // with other views that use the same background.
            mutate()
            setColor(color)
        }

        binding.root.setOnClickListener {
            // A null show makes the tap do nothing.
            show?.let {
                listener(it, position)
            }
        }
    }

    inner class ShowViewHolder(
        val binding: ShowTagsCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

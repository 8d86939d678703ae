/*
 * Binds each AutoPlayTimer item to an inflated ItemAutoPlayTimerBinding row. It loads the item's
 * image into the thumbnail and forwards thumbnail taps to the click listener. It also styles each
 * row by its position: position 0 gets a white stroke and a 1.1 scale, and position 1 gets a start
 * margin.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.player2.OnItemClickListener
import app.viewbinding.ItemAutoPlayTimerBinding
import com.elsator.android.R
import com.elsator.android.data.model.AutoPlayTimer

class AutoPlayTimerAdapter(
    private var items: List<AutoPlayTimer>,
    private val onItemClick: OnItemClickListener,

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   class AutoPlayTimerViewHolder(val binding: ItemAutoPlayTimerBinding) : RecyclerView.ViewHolder(binding.rootView){
       companion object {
           /**
            * Adapter position that gets the highlighted stroke and scale in onBindViewHolder.
            */
           val DEFAULT_POSITION = 0
       }


   }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAutoPlayTimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AutoPlayTimerViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates AutoPlayTimerViewHolder; any
        // other holder type would throw ClassCastException.
        holder as AutoPlayTimerViewHolder
        val binding = holder.binding
        val item = items[position]
        ImageLoader.loadTransformed(
            binding.ivThumbnail,
            item.image,
            holder.binding.rootView.context.resources.getDimensionPixelSize(R.dimen.space_8)
        )
        binding.ivThumbnail.setOnClickListener {
            // The position is read at tap time, so it reflects moves made since binding; it is -1
            // (NO_POSITION) if the item was removed.
            onItemClick.onItemClicked(item, holder.absoluteAdapterPosition)
        }
        binding.apply {
            val itemLayout = rootView
            // Holders are recycled, so the else branch must reset the stroke color and scale;
            // otherwise a view once bound at 0 would stay enlarged.
            if (position == AutoPlayTimerViewHolder.DEFAULT_POSITION){
                imgCard.setStrokeColor(itemLayout.context.getColor(R.color.white_2))
                imgCard.setStrokeWidth(itemLayout.context.resources.getDimensionPixelSize(R.dimen.spacing_xs))
                itemLayout.scaleY = 1.1F
                itemLayout.scaleX = 1.1F
            }else{
                imgCard.setStrokeColor(itemLayout.context.getColor(android.R.color.transparent))
                itemLayout.scaleY = 1F
                itemLayout.scaleX =1F
            }
            // The cast assumes the parent gives margin-capable params; resetting to 0 keeps a
            // recycled position-1 view from carrying its offset.
            val layoutParams = itemLayout.layoutParams as ViewGroup.MarginLayoutParams
            if (position == 1){
                layoutParams.marginStart = itemLayout.context.resources.getDimensionPixelSize(R.dimen.space_4)
            }else{
                layoutParams.marginStart = 0
            }
            // Reassigning layoutParams requests a new layout, so the margin change takes effect.
            itemLayout.layoutParams = layoutParams
        }
    }


}

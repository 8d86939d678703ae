/*
 * Lists onboarding categories as cards with a title, an icon and an optional diagonal gradient,
 * and lets the user toggle cards on and off. Selection lives in a map keyed by adapter position. A
 * card click calls setOnClick, which adds or removes the entry, sends an onboarding analytics
 * event and rebinds every row so the stroke, tick and opacity are redrawn. The click is then
 * reported to the listener lambda with the position and the full Category. When screenType is set,
 * clicks are only reported and never change the selection.
 */
package com.elsator.android.views.onboardingV4

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemViewOnboardingV4Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager

class OnBoardingV4Adapter(
    val ct: Context,
    val items: List<Category>,
    val screenType: String? = null,
    listener: (position: Int, category: Category) -> Unit,
) :
    RecyclerView.Adapter<OnBoardingV4Adapter.ViewHolder>() {
    val listener: (position: Int, category: Category) -> Unit = listener
    private var selectedItems: HashMap<Int, Category> = hashMapOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a new list whose order follows HashMap iteration, not item position.
     */
    fun getSelectedValues(): ArrayList<Category> {
        return ArrayList(selectedItems.values)
    }

    fun setOnClick(reason: Category, position: Int) {

        if (selectedItems.containsKey(position)) {
            selectedItems.remove(position)
            EventsManager.setEventName("onboarding")
                .addProperty("status", "item_removed")
                .addProperty("id", reason.id)
                .addProperty("type", reason.type)
                .addProperty("slug", reason.slug)
                .send()
        } else {
            // Stores a new Category built only from id and type, not the item that was shown.
            selectedItems[position] = Category(reason.id, type = reason.type)
            EventsManager.setEventName("onboarding")
                .addProperty("status", "item_selected")
                .addProperty("id", reason.id)
                .addProperty("type", reason.type)
                .addProperty("slug", reason.slug)
                .send()
        }
        // Rebinds all rows, because a card's selected look is drawn only in onBindViewHolder.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = items[position]
        val binding = holder.binding
        if (binding is ItemViewOnboardingV4Binding) {
            binding.tvCategory.text = reason.title
            if (reason.icon != null)
                ImageManager.loadImage(binding.ivCategory, reason.icon)

            // The gradient is drawn only when both colors are present. If a color fails to parse,
            // the error is ignored and the card keeps its existing background.
            if (reason.startColor != null && reason.endColor != null) {
                try {
                    val gradient = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(Color.parseColor(reason.startColor), Color.parseColor(reason.endColor))
                    )
                    binding.bgGradient.background = gradient
                } catch (_: Exception) {
                }
            }

            binding.cardView.setOnClickListener {
                // Selection is only toggled here when no screen type was given
                if (screenType == null) {
                    // Uses the holder's position at click time rather than the position it was
                    // bound at.
                    setOnClick(reason, holder.absoluteAdapterPosition)
                }
                listener.invoke(holder.absoluteAdapterPosition, reason)
            }
            // For example, after one tap on position 2, row 2 draws a white stroke 4 wide, a fully
            // opaque gradient and a visible tick. A second tap removes the entry, and the row goes
            // back to 0.8 opacity with the tick hidden.
            if (selectedItems.containsKey(holder.absoluteAdapterPosition)) {
                binding.cardView.strokeColor = Color.WHITE
                binding.cardView.strokeWidth = 4
                binding.bgGradient.alpha = 1f
                binding.ivTick.visibility = View.VISIBLE
            } else {
                // Color 0 is fully transparent, so this hides the stroke while strokeWidth keeps
                // its last value.
                binding.cardView.strokeColor = 0
                binding.bgGradient.alpha = 0.8f
                binding.ivTick.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewOnboardingV4Binding.inflate(LayoutInflater.from(ct), parent, false)
        return ViewHolder(binding)
    }

    interface Listener {
        fun setStroke(position: Int)
        fun onItemClick(position: Int, category: Category)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

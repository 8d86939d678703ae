/*
 * Shows onboarding categories in a RecyclerView as cards whose stroke and tick show whether each
 * category's id is in selectedIds. The init block picks which categories are visible.
 * onCreateViewHolder inflates the item layout and checks it. onBindViewHolder fills a card, adds
 * ids to selectedIds from each model's isSelected flag, and hands the card's click to a
 * ClickDispatcher along with this adapter. onViewRecycled clears the card before reuse.
 * selectedIds is the state that binding and the click handler share.
 */
package onboarding.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapters.ClickDispatcher
import app.onboarding.OnboardingV7Holder
import app.viewbinding.CategoryItemBinding2

import analytics4.ImageLoader

import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.views.onboarding.OnboardingActivityV7

class CategoryAdapter(
    val activity: OnboardingActivityV7,
    val categories: List<Category>,
    visibleCount: Int,
    val listener: OnboardingV7Holder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to false in init and never changed by this class.
     */
    val singleSelect: Boolean
    /**
     * Selected category ids, each stored as both key and value; being a LinkedHashMap, it keeps
     * the order ids were first added, and putting an id again adds no second entry.
     */
    val selectedIds: LinkedHashMap<Int?, Int>
    val visibleCategories: ArrayList<Category>
    /**
     * Position of the last bound item whose model had isSelected true; stays -1 until such an item
     * is bound.
     */
    var selectedPosition: Int = -1

    /**
     * Builds a fresh list of the selected ids in insertion order on each read, so changing it
     * leaves selectedIds untouched.
     */
    val selectedCategories: ArrayList<Int?>
        get() = ArrayList(this.selectedIds.values)

    override fun getItemCount(): Int {
        return this.visibleCategories.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as CategoryViewHolder
        val category = this.visibleCategories.get(position)

        val binding = myViewHolder.binding
        if (binding != null) {
            val tvTitle = binding.tvTitle
            val ivTick = binding.ivTick
            val cardView: MaterialCardView = binding.cardView
            tvTitle.setText(category.title)

            // Binding only ever adds to the selection, never removes, so a category flagged
            // isSelected is selected again on every bind; id!! throws if that category has no id.
            if (category.isSelected == true) {
                this.selectedPosition = position
                this.selectedIds.put(category.id!!, category.id!!)
            }
            ImageLoader.loadWithPlaceholder(
                binding.ivIcon,
                category.homeIcon
            )
            // Checked by id, not position, so the highlight follows the category wherever it is
            // bound.
            if (this.selectedIds.containsKey(category.id)) {
                cardView.setStrokeColor(Color.parseColor("#26B864"))
                ivTick.setVisibility(View.VISIBLE)
            } else {
                cardView.setStrokeColor(Color.TRANSPARENT)
                ivTick.setVisibility(View.GONE)
            }

            cardView.setOnClickListener(ClickDispatcher(this, category, 27, myViewHolder))
        }
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself; parent is
        // passed so layout params are resolved.
        val itemView = LayoutInflater.from(this.activity).inflate(
            R.layout.item_view_onboarding_v7,
            parent,
            false
        )
        // Id of the required child view that is checked last; reported if it is missing
        var missingId = R.id.cardView
        // Required children are looked up in turn, and missingId is moved forward before each
        // look-up so the exception below names the first one absent; innerLayout and mCard are
        // only checked, not kept in the binding.
        val cardView =
            ViewBindings.findChildViewById<MaterialCardView?>(itemView, R.id.cardView)
        if (cardView != null) {
            missingId = R.id.innerLayout
            if (ViewBindings.findChildViewById<ConstraintLayout?>(
                    itemView,
                    R.id.innerLayout
                ) != null
            ) {
                missingId = R.id.ivIcon
                val icon =
                    ViewBindings.findChildViewById<AppCompatImageView?>(itemView, R.id.ivIcon)
                if (icon != null) {
                    missingId = R.id.ivTick
                    val tick =
                        ViewBindings.findChildViewById<AppCompatImageView?>(itemView, R.id.ivTick)
                    if (tick != null) {
                        missingId = R.id.mCard
                        if (ViewBindings.findChildViewById<MaterialCardView?>(
                                itemView,
                                R.id.mCard
                            ) != null
                        ) {
                            missingId = R.id.tvTitle
                            val title =
                                ViewBindings.findChildViewById<AppCompatTextView?>(itemView, R.id.tvTitle)
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails here with ClassCastException.
                                val binding =
                                    CategoryItemBinding2(
                                        itemView as ConstraintLayout,
                                        cardView,
                                        icon,
                                        tick,
                                        title
                                    )
                                return CategoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                itemView.getResources().getResourceName(missingId)
            )
        )
    }

    /**
     * Clears title, stroke and tick so a reused holder shows no stale selection before its next
     * bind; the icon is left as it was.
     */
    public override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val myViewHolder = holder as CategoryViewHolder
        super.onViewRecycled(holder)

        val binding = myViewHolder.binding
        if (binding != null) {
            binding.tvTitle.setText("")
            binding.cardView.setStrokeColor(Color.TRANSPARENT)
            binding.ivTick.setVisibility(View.GONE)
        }
    }

    class CategoryViewHolder(val binding: CategoryItemBinding2) :
        RecyclerView.ViewHolder(binding.getRoot())

    init {
        this.selectedIds = LinkedHashMap<Int?, Int>()
        this.visibleCategories = ArrayList<Category>()
        this.singleSelect = false

        /**
         * With 10 categories, visibleCount 6 shows the first 6, visibleCount 3 shows all 10
         * because 3 is not above 4, and visibleCount 12 shows all 10 because take stops at the
         * list end.
         */
        if (visibleCount > 4) {
            this.visibleCategories.addAll(categories.take(visibleCount))
        } else {
            this.visibleCategories.addAll(this.categories)
        }
    }
}

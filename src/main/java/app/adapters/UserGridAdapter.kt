/*
 * Shows creators in a grid. Int entries in items become a progress row, and User entries become
 * cards with a name, an avatar and an optional quality badge. Each bind also checks whether to
 * request the next page from the screen's view model, then reports a code to listener based on the
 * row's position; page is read here but never advanced.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics4.ImageLoader
import app.analytics2.AppUtils2
import com.elsator.android.databinding.ItemGridUserBinding
import app.viewbinding.ProgressItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.User
import creators.seeall.ConnectivityObserver

class UserGridAdapter(
    val context: FragmentActivity,
    items: ArrayList<Any>,
    val qualityBadgeEnabled: Boolean,
    val listener: ConnectivityObserver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isFetching = false
    val items: ArrayList<Any> = ArrayList()
    var page = 1
    val environment: String = "release"
    /**
     * Number of rows before the end at which the next page is requested.
     */
    var prefetchOffset = 10

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Int entries become view type 0, the progress row; everything else is type 1, the user
        // card.
        return if (items[position] is Int) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UserViewHolder
        val item = items[position]
        if (item is User) {
            val binding = holder.binding
            if (binding is ItemGridUserBinding) {
                val container = binding.container
                val qualityBadge = binding.checked
                container.setOnClickListener(
                    ClickHandler(
                        holder,
                        this,
                        23
                    )
                )
                container.setOnLongClickListener(
                    ItemLongClickListener(
                        this,
                        holder,
                        0
                    )
                )
                // The badge shows only when environment is "preprod", qualityBadgeEnabled is set
                // and the user is approved. Every other case hides it, which also clears a badge
                // left visible on a recycled holder.
                if (environment == "preprod" && qualityBadgeEnabled) {
                    qualityBadge.visibility =
                        if (item.isQualityApproved) View.VISIBLE else View.GONE
                } else {
                    qualityBadge.visibility = View.GONE
                }
                val name = item.name ?: ""
                // A null name becomes "" first. When AppUtils2.isEmptyText reports the name empty,
                // the card shows the elsator_user string formatted with home_title instead.
                val finalName = if (AppUtils2.isEmptyText(name)) {
                    context.getString(
                        R.string.elsator_user,
                        context.getString(
                            R.string.home_title
                        )
                    )
                } else {
                    name
                }
                binding.titleTv.text = finalName
                ImageLoader.loadIfValid(binding.imageIv, item.avatar ?: "")
                // The position is appended so each card gets its own transition name; a null name
                // contributes the text "null".
                container.transitionName = item.name + position
            }
        }
        // Ask for the next page once the holder near the end of the list is bound
        val fetchPosition =
            if (items.size - prefetchOffset < 0) items.size - 1 else items.size - prefetchOffset
        // Example: with 30 items and prefetchOffset 10, the trigger is row 20; with 6 items, 6 -
        // 10 is negative, so the last row, 5, is used. The request is made only while isFetching
        // is true and the screen has a view model. It passes the current page and the slug of the
        // screen's category, or null when there is no category.
        if (holder.absoluteAdapterPosition == fetchPosition && isFetching) {
            val currentPage = page
            val screen = listener.fragment
            val loader = screen.viewModel
            if (loader != null) {
                loader.fetchCreators(currentPage, screen.category?.slug)
            }
        }
        // This runs for every row, progress rows included: rows after position 6 report -1002, and
        // rows 0 to 6 report -1003.
        if (position > 6) {
            listener.onConnectivityChanged(-1002)
            return
        }
        listener.onConnectivityChanged(-1003)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = this.context
        when (viewType) {
            0 -> {
                val binding = ProgressItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent
                )
                return UserViewHolder(binding)
            }

            else -> {
                val binding = ItemGridUserBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return UserViewHolder(binding)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is UserViewHolder -> {
                val binding = holder.binding
                when (binding) {
                    is ItemGridUserBinding -> {
                        // The avatar is reset to the placeholder so a reused card does not keep
                        // showing the previous user's image until the next load.
                        binding.imageIv.setImageResource(R.drawable.ic_user_placeholder_v1)
                    }
                }
            }
        }
    }

    class UserViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

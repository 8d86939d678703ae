/*
 * Shows a paged list of users. Each row has a name, an avatar and a follow or unfollow button, and
 * Integer entries become progress rows. The base PagedAdapter owns the items list and decides when
 * requestPage and setLoading run; both are passed on to the caller's UserItemListener. Each bind
 * ends by handing the position to the base class's bindItem. onViewRecycled resets the avatar
 * before a row is reused.
 */
package com.elsator.android.views.commonAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import app.adapters.ClickHandler
import app.creators.followers.UserItemListener
import analytics4.ImageLoader
import app.preferences.AppPrefs
import app.analytics2.AppUtils
import com.elsator.android.databinding.ItemFollowersBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.R
import com.elsator.android.data.model.User

@StabilityInferred(parameters = 0)
class FollowersAdapter(
    private val context: FragmentActivity,
    items: ArrayList<Any>,
    type: String,
    val listener: UserItemListener
) : PagedAdapter() {

    /**
     * Read once when the adapter is built; if it is null, every row whose id is non-null shows the
     * action button.
     */
    private val currentUser: User? = AppPrefs.getUser()

    init {
        // Copies the caller's entries into the base class's items, so later changes to the
        // passed-in list do not reach the adapter.
        this.items.addAll(items)
    }

    override fun requestPage(index: Int, page: Int) {
        // Only the page number reaches onItemSelected; the index argument is dropped.
        listener.onItemSelected(page)
    }

    override fun setLoading(show: Boolean) {
        listener.onToggle(show)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == 0) {
            return BindingViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        return BindingViewHolder(ItemFollowersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Integer entries are loading rows (0), everything else is content (1)
        return if (items[position] is Int) 0 else 1
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        // Do nothing
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        val item = items[position]

        if (item is User) {
            if (vh.binding is ItemFollowersBinding) {
                val viewHolder = vh.binding

                viewHolder.container.setOnClickListener(ClickHandler(vh, this, 5))
                // A null name becomes an empty string, so AppUtils.isBlank always gets a non-null
                // value.
                var userName = item.name ?: ""
                if (AppUtils.isBlank(userName)) {
                    userName =
                        context.getString(R.string.elsator_user, context.getString(R.string.home_title))
                }
                viewHolder.tvUserName.text = userName

                // The row for the signed-in user hides the button; an isFollowed of null counts as
                // not followed, so that row offers follow.
                if (currentUser?.id != item.id) {
                    viewHolder.btnAction.visibility = View.VISIBLE
                    if (item.isFollowed == true)
                        viewHolder.btnAction.text = context.getString(R.string.unfollow)
                    else
                        viewHolder.btnAction.text = context.getString(R.string.follow)
                } else {
                    viewHolder.btnAction.visibility = View.GONE
                }
                viewHolder.btnAction.setOnClickListener(ClickDispatcher(item, this, 10, vh))

                val image = item.avatar ?: ""
                ImageLoader.loadIfValid(viewHolder.imageIv, image)
            }
        }
        // This runs PagedAdapter's bindItem, not the empty override above, so the base class still
        // sees every bound position.
        super.bindItem(vh, position)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val vh = holder as BindingViewHolder

        if (vh.binding is ItemFollowersBinding) {
            val viewHolder = vh.binding
            // Puts the placeholder back so a reused row does not show the previous user's picture
            // while the next avatar loads.
            viewHolder.imageIv.setImageResource(R.drawable.ic_user_placeholder_v1)
        }
    }
}

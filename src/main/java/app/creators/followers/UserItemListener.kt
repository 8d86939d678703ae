/*
 * Adapter callbacks for the followers list. A paging request loads the given page for the
 * fragment's user and list type. A tapped User row logs an analytics event with its id, name and
 * position and then opens its profile. The toggle shows or hides the scroll-back button.
 */
package app.creators.followers

import analytics4.AnalyticsLogger
import app.profile.ui.SelfProfileFragment
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PagedAdapter

class UserItemListener(
    val fragment: FollowersFragment
) : PagedAdapter.PagingCallback {

    override fun onItemSelected(pageNumber: Int) {
        fragment.viewModel?.loadFollowers(fragment.userId, pageNumber, fragment.listType)
    }

    override fun onItemAction(position: Int, item: Any) {
        if (item is User) {
            with(AnalyticsLogger.createEvent("see_all_creators_category_item_clicked")) {
                putParam("profile_id", item.id)
                putParam("profile_NAME", item.name)
                putParam("index", position)
                send()
            }
            // The row position is stored on the User before it is passed to the profile fragment;
            // items that are not User are ignored.
            item.pos = position
            fragment.addFragment(
                SelfProfileFragment.newInstance(item, fragment.listType),
                "l"
            )
        }
    }

    override fun onToggle(show: Boolean) {
        if (show) {
            fragment.binding.scrollBack.show()
        } else {
            fragment.binding.scrollBack.hide()
        }
    }
}

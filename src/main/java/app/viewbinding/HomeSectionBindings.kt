package app.viewbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.views.widgets.CustomRecyclerView

/**
 * Views of item_shows_layout, looked up by HomeSectionAdapter itself ("shows" carousel; SwitchRunnable
 * kind 1 pages its viewPager).
 */
class ShowsBinding(
    val rootView: ConstraintLayout,
    val endlessSectionTitle: AppCompatTextView,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Views of item_show_tags_layout, looked up by HomeSectionAdapter itself ("chips" section).
 */
class ChipsBinding(
    val rootView: ConstraintLayout,
    val background: View,
    val rcvTags: RecyclerView,
    val showCount: AppCompatTextView,
    val tvTitle: AppCompatTextView,
    val viewAll: AppCompatImageView,
    val viewMore: AppCompatTextView,
    val viewMoreCenter: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Views of item_show_tags_card, looked up by HomeSectionAdapter itself ("show_card_carousel").
 */
class ShowCardCarouselBinding(
    val rootView: ConstraintLayout,
    val rcvShows: CustomRecyclerView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

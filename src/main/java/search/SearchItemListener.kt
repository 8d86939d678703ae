/*
 * Routes clicks in the search results list. A plain selection re-runs the current query at that
 * position. An item action hides the keyboard, logs a result-clicked event and opens a screen
 * chosen by the item's type: series go to a restart popup, a paywall or an intro dialog, users
 * open a profile, and shows open their detail screen. A toggle callback shows or hides the
 * scroll-back button. Every path reads the query text, source screen and search id from the
 * fragment.
 */
package search

import app.popularshows.ShowDetailFragment
import android.os.Bundle
import events2.Event
import events2.EventBus
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import analytics4.AnalyticsLogger
import app.chat4.ViewUtils
import app.profile.ui.SelfProfileFragment
import app.model4.AppEvent
import app.series.intro.SeriesIntroDialog

class SearchItemListener(private val fragment: SearchFragment) : PagedAdapter.PagingCallback {
    /**
     * Needs three or more characters that are not all blank: "ab" does nothing, while "abc"
     * submits with the selected position and the fragment's category slug.
     */
    override fun onItemSelected(position: Int) {
        val query = fragment.binding.newSearchView.query
        val queryString = query?.toString()
        if (!queryString.isNullOrBlank() && queryString.length > 2) {
            fragment.submitSearch(queryString, position, fragment.categorySlug)
        }
    }

    override fun onItemAction(position: Int, item: Any) {
        fragment.hideKeyboard()
        // Items of any other type are ignored once the keyboard is hidden.
        when(item) {
            is Series -> {
                AnalyticsLogger.createEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("series_id", item.id)
                    .putParam("series_title", item.title)
                    .putParam("series_slug", item.slug)
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("search_result_index", position)
                    .putParam("type", "series")
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .putParam("search_uuid", fragment.searchUuid)
                    .send()

                // A locked series posts the restart popup event when the fragment holds a
                // subsRestartPopup, and otherwise opens the paywall.
                if (item.isSeriesLocked) {
                    if (fragment.subsRestartPopup != null) {
                        // The posted source screen falls back to "home" when the fragment has
                        // none.
                        EventBus.post(
                            Event(
                                AppEvent.MANDATE_RESTART_POPUP,
                                fragment.sourceScreen ?: "home", "search", "search", item
                            )
                        )
                    } else {
                        fragment.addPaywallFragment(
                            item,
                            null,
                            position,
                            fragment.sourceScreen,
                            "search",
                            null
                        )
                    }
                } else {
                    // Built from the view model's query, not the text box: "drama" gives
                    // "drama_Search", and a null query gives "null_Search".
                    val referrer = "${fragment.viewModel.searchQuery}_Search"
                    val sourceScreen = fragment.sourceScreen
                    val searchQuery = fragment.binding.newSearchView.query?.toString()
                    // Carries the result position and search id into the intro dialog's arguments.
                    val metaData = SeriesPlayerMetaData(
                        searchResultIndex = position,
                        searchUUID = fragment.searchUuid
                    )
                    val dialog = SeriesIntroDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("series", item)
                    // An absent source screen or query is left out of the bundle rather than
                    // stored as null.
                    if (sourceScreen != null) {
                        bundle.putString("source_screen", sourceScreen)
                    }
                    bundle.putString("source_section", "search")
                    if (searchQuery != null) {
                        bundle.putString("search_query", searchQuery)
                    }
                    bundle.putString("referrer", referrer)
                    bundle.putParcelable("meta_data", metaData)
                    dialog.arguments = bundle
                    dialog.show(fragment.parentFragmentManager, "d")
                }
            }
            is User -> {
                // Unlike the series branch, this event carries no type and no result index.
                AnalyticsLogger.createEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("other_user_id", item.id)
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("search_uuid", fragment.searchUuid)
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .send()
                fragment.addFragment(SelfProfileFragment.newInstance(item), "l")
            }

            is Show -> {
                // Uses the same referrer format as the series branch.
                val referrer = "${fragment.viewModel.searchQuery}_Search"
                AnalyticsLogger.createEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("other_user_id", item.id)
                    .putParam("search_query", fragment.binding.newSearchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("type", "show")
                    .putParam("show_slug", item.slug)
                    .putParam("title", item.title)
                    .putParam("is_from_mic", fragment.viewModel.isFromMic())
                    .putParam("search_uuid", fragment.searchUuid)
                    .send()
                // The fragment's source screen is passed as both of the detail screen's first two
                // arguments.
                fragment.addFragment(ShowDetailFragment.newInstance(item, fragment.sourceScreen, fragment.sourceScreen, referrer = referrer), "l")
            }
        }
    }

    override fun onToggle(visible: Boolean) {
        if (visible) {
            ViewUtils.show(fragment.binding.scrollBack)
        } else {
            ViewUtils.hide(fragment.binding.scrollBack, true)
        }
    }
}

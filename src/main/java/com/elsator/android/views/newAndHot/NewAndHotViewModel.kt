/*
 * Loads pages of new series and the home tabs, and turns each series page into a headered list
 * published as NewAndHotState. loadCategorySeries sends the request through the fetcher, and
 * CategorySeriesCallback routes the result back here as fetcher.listener. The page is then merged
 * with earlier ones on the io dispatcher, and the response is forwarded to the fragment. The
 * isRequesting flag allows one page request at a time. It is cleared on failure or when the merge
 * job ends.
 */
package com.elsator.android.views.newAndHot

import android.app.AlarmManager
import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import app.analytics2.DateUtils2
import app.analytics2.DateUtils3
import androidx.fragment.app.Fragment
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.shows.AppDispatchers
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.newreleases.NewReleaseFilter
import com.elsator.android.views.newAndHot.ui.NewReleaseItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewAndHotViewModel(fragment: Fragment) : PingViewModel(), NewAndHotFetcher.ResponseListener {

    /**
     * Volatile because invokeOnCompletion may clear it on an io thread while the main thread reads
     * it.
     */
    @Volatile
    private var isRequesting = false
    val fetcher: NewAndHotFetcher = NewAndHotFetcher(this)

    /**
     * The fragment must implement ResponseListener, or this cast throws ClassCastException when
     * the view model is built.
     */
    val listener: NewAndHotFetcher.ResponseListener = (fragment as NewAndHotFetcher.ResponseListener)
    var nextPage: Int? = 1
    /**
     * Page of the request in flight; page 1 makes the merge start a fresh list instead of
     * appending.
     */
    var currentPage: Int = 1

    private val dispatcher = AppDispatchers

    private val mutableState = MutableStateFlow<NewAndHotState>(NewAndHotState.IdleState)
    val state: StateFlow<NewAndHotState> = mutableState.asStateFlow()

    private val mutableTabs = MutableStateFlow<List<ElsatorTab>>(emptyList())
    val tabs: StateFlow<List<ElsatorTab>> = mutableTabs.asStateFlow()


    /**
     * The fragment is notified at the end without waiting for the launched merge, so it may hear
     * of the response before the new state is published.
     */
    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        // Set before the merge, so even an empty page moves nextPage on.
        nextPage = response.nextPage

        viewModelScope.launch(dispatcher.io) {
            // An empty page is still published, so an old list or trailing placeholder is cleared.
            val appContainer = DateUtils3

            // Headers and the placeholder are rebuilt on every merge, so only real items carry
            // over. Page 2, for example, starts from page 1's items without its titles or trailing
            // Placeholder.
            val existingNewReleases: List<NewReleaseItem> =
                if (currentPage == 1) emptyList()
                else (mutableState.value as? NewAndHotState.NewReleases)?.newReleases
                    ?.filterIsInstance<NewReleaseItem.NewRelease>() ?: emptyList()

            val mergedNewRelease: ArrayList<NewReleaseItem> = ArrayList(existingNewReleases)

            mergedNewRelease += (response.items ?: emptyList()).map {
                NewReleaseItem.NewRelease(
                    it.id!!,
                    it.isSeriesLocked(),
                    it.image,
                    it.releasedToday,
                    it
                )
            }

            val newHeaderedNewReleases =
                ArrayList<NewReleaseItem>()

            var isOldWeekWritten = false
            // Each item is compared with the one before it, so a header lands above the first item
            // of its group.
            for ((i, item) in mergedNewRelease.withIndex()) {
                val currentNewRelease = item as NewReleaseItem.NewRelease

                val lastSeries = (mergedNewRelease.getOrNull(i - 1) as? NewReleaseItem.NewRelease)
                val currentChildSeries = currentNewRelease.series
                val currentDate by lazy { appContainer.parseStrict(currentChildSeries.approvedOn) }
                val lastDate by lazy {
                    lastSeries?.let {
                    appContainer.parseStrict(it.series.approvedOn)
                    }
                }

                appContainer
                // An approvedOn that fails to parse counts as not today, so it gets no today
                // header.
                val isTodaysSeries = try {
                    DateUtils.isToday(
                        appContainer.parseStrict(currentChildSeries.approvedOn ?: "").time
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    false
                }

                // Adding one day in milliseconds and asking isToday tests for yesterday's date. An
                // approval yesterday at 18:00 plus 24 h lands today.
                val isYesterdaysSeries: Boolean = try {
                    DateUtils.isToday(
                        appContainer
                            .parseStrict(currentChildSeries.approvedOn).time + AlarmManager.INTERVAL_DAY
                    )
                } catch (exception: Exception) {
                    false
                }

                val isWithinThisWeek = try {
                    DateUtils2.isWithinSameWeek(currentDate, lastDate)
                } catch (exception: Exception) {
                    false
                }

                // The first item has no predecessor and gets false here, so it can open the today
                // group.
                val isTodayBeforeCurrent = if (lastSeries != null) {
                    try {
                        val lastSeries = lastSeries.series
                        DateUtils.isToday(
                            appContainer
                                .parseStrict(lastSeries.approvedOn ?: "").time
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        false
                    }

                } else false

                val isYesterdayBeforeCurrent = if (lastSeries != null) {
                    try {
                        val lastSeries = lastSeries.series
                        DateUtils.isToday(
                            appContainer
                                .parseStrict(lastSeries.approvedOn).time + AlarmManager.INTERVAL_DAY
                        )
                    } catch (exception: Exception) {
                        false
                    }
                } else false

                // Only the first matching branch runs, so each item gets at most one header,
                // checked as today, then yesterday, then week.
                when {
                    isTodaysSeries && !isTodayBeforeCurrent -> newHeaderedNewReleases.add(
                        NewReleaseItem.NewReleaseTitle(
                            R.string.today
                        )
                    )

                    isYesterdaysSeries && !isYesterdayBeforeCurrent -> newHeaderedNewReleases.add(
                        NewReleaseItem.NewReleaseTitle(
                            R.string.yesterday
                        )
                    )

                    // Written at most once per merge, before the first item that isWithinSameWeek
                    // does not place in its predecessor's week, or whose check throws.
                    !isWithinThisWeek && !isOldWeekWritten -> {
                        isOldWeekWritten = true

                        newHeaderedNewReleases.add(
                            NewReleaseItem.NewReleaseTitle(
                                R.string.this_week
                            )
                        )
                    }

                    else -> {}
                }

                newHeaderedNewReleases.add(currentNewRelease)
            }

            // The next merge drops this Placeholder through filterIsInstance.
            if (response.hasMore) newHeaderedNewReleases.add(NewReleaseItem.Placeholder)

            // Publishing replaces the whole list, even when it is empty. isRequesting is cleared
            // only after this job completes, so scrolling cannot request a page mid-merge.
            mutableState.value = NewAndHotState.NewReleases(
                newHeaderedNewReleases,
                hasMore = response.hasMore
            )
        }.invokeOnCompletion { isRequesting = false }

        listener.onCategorySeriesLoaded(response)
    }

    /** Drops the fetcher's requests still in flight. */
    fun release() {
        fetcher.destroy()
    }

    override fun onError(code: Int, message: String) {
        listener.onError(code, message)
    }

    /**
     * A null tabs list is published as empty before the fragment gets the full response.
     */
    override fun onHomeLoaded(response: HomeAllResponse) {
        val tabs = (response.tabs ?: arrayListOf()).toMutableList()

        mutableTabs.value = tabs

        listener.onHomeLoaded(response)
    }

    /**
     * Called by the scroll listener with nextPage. A call while a request runs is dropped, not
     * queued.
     */
    fun loadCategorySeries(page: Int, categorySlug: String?, categorySlugs: List<String>) {
        if (isRequesting) return

        currentPage = page
        isRequesting = true

        val filters = categorySlugs.map {
            NewReleaseFilter(-1, "", it, "", "", false)
        }

        // Offline, this class's own onFailure runs with CONNECTION_OFF, which clears isRequesting
        // again.
        if (NetworkUtils.isConnected(fetcher.mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = fetcher.mLanguage!!
            params["page"] = page.toString()
            if (categorySlug != null) {
                params["category_slug"] = categorySlug
            }
            val disposable = fetcher.mApiService.getNewSeriesTab(params, filters.map { it.slug })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CategorySeriesCallback(fetcher))
            fetcher.mAppDisposable.add(disposable)
        } else {
            ErrorCode.CONNECTION_OFF.let {
                fetcher.listener.onFailure(it.code, it.message)
            }
        }
    }

    /**
     * Reached for request failures, empty bodies and lost connection. Because nextPage is
     * unchanged, the next scroll retries the same page.
     */
    override fun onFailure(code: Int, message: String) {
        isRequesting = false

        listener.onFailure(code, message)
    }
}

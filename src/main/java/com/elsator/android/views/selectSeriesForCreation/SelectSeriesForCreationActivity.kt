/*
 * Shows the signed-in profile's series as a paged list so the user can pick one, or create a new
 * one, for the content units passed in through the intent. onCreate reads the profile id and units
 * from the extras, builds the view model and adapter, and asks for page 1. The activity is the
 * module's Listener, and its success and failure methods fill the list, show an empty state, or
 * show a toast. Later pages are fetched through the adapter's pagination callback, and
 * pull-to-refresh clears everything and starts again at page 1. Every path forward ends in
 * CreateSeriesActivity, given either a chosen Series or null.
 */
package com.elsator.android.views.selectSeriesForCreation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SelectSeriesAdapterV2
import com.elsator.android.views.createSeriesV2.CreateSeriesActivity
import com.elsator.android.views.widgets.UIComponentErrorStates
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class SelectSeriesForCreationActivity : BaseActivity(),
    SelectSeriesForCreationModule.Listener {

    /**
     * Created once in onCreate, so the other methods run only after onCreate has set it.
     */
    var viewModel: SelectSeriesForCreationViewModel? = null
    var user: User? = null
    var adapter : SelectSeriesAdapterV2? = null
    /**
     * Keeps a copy of every series received since the last refresh; refresh empties it together
     * with the adapter.
     */
    var items = ArrayList<Series>()
    var pageNo = 0
    /**
     * Is only ever set to -1 or to the extra's Int value, so the non-null assertions on it below
     * cannot throw.
     */
    var profileId : Int? = -1
    /**
     * Forwarded unchanged to CreateSeriesActivity, and its size is sent as cu_count with each
     * event.
     */
    var contentUnits = ArrayList<VideoContentUnit>()

    // The views of activity_select_series_for_creation (the layout's synthetic accessors before).
    private val tvTitle get() = findViewById<AppCompatTextView>(R.id.tvTitle)
    /**
     * Each of these getters calls findViewById again on every access and caches nothing.
     */
    private val tvCreateSeries get() = findViewById<AppCompatTextView>(R.id.tvCreateSeries)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val rcvItems get() = findViewById<RecyclerView>(R.id.rcvItems)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val states get() = findViewById<UIComponentErrorStates>(R.id.states)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_select_series_for_creation)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        user = SharedPreferenceManager.getUser()
        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        ).get(SelectSeriesForCreationViewModel::class.java)

        // Without the extra the id stays -1, and that value is still used for the first fetch.
        if (intent.hasExtra("profile_id")) {
            profileId = intent.getIntExtra("profile_id", -1)
        }

        if (intent.hasExtra("content_units"))
            // The extra is asserted non-null, so a content_units key holding null would crash
            // here.
            contentUnits = intent.getParcelableArrayListExtra<VideoContentUnit>("content_units")!!

        EventsManager
            .setEventName("creation_flow")
            .addProperty("status", "select_series_screen_viewed")
            .addProperty("cu_count", contentUnits.size)
            .send()

        progressBar?.visibility = View.VISIBLE
        // The spinner is shown before the request and hidden again by either listener callback.
        viewModel?.fetchProfileSeries(profileId!!, 1)

        tvTitle?.setOnClickListener {
            EventsManager
                .setEventName("creation_flow")
                .addProperty("status", "select_series_screen_close_clicked")
                .addProperty("cu_count", contentUnits.size)
                .send()
            onBackPressed()
        }

        tvCreateSeries?.setOnClickListener {
            EventsManager
                .setEventName("creation_flow")
                .addProperty("status", "select_series_screen_create_clicked")
                .addProperty("cu_count", contentUnits.size)
                .send()
            CreateSeriesActivity.startActivity(this, null, contentUnits, profileId!!)
        }
        setAdapter()
        // Refresh clears the local list and the adapter before asking for page 1, so the new
        // results are not appended after stale rows.
        swipeToRefresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                items?.clear()
                // The swipe spinner is stopped at once, and the centre progress bar shows the
                // reload instead.
                swipeToRefresh?.isRefreshing = false
                progressBar?.visibility = View.VISIBLE
                adapter?.clearData()
                viewModel?.fetchProfileSeries(profileId!!, 1)
            }
        })
    }

    /**
     * Does nothing if the activity is finishing, so a late response never touches views that are
     * being torn down.
     */
    override fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {
        if (!isFinishing) {
            progressBar?.visibility = View.GONE
            if (response?.seriesList.isNullOrEmpty()) {
                // The empty state appears only when nothing is listed yet. For example, if page 2
                // comes back empty while the adapter holds 10 rows, only the progress bar is
                // hidden and those rows stay.
                if (adapter == null || adapter != null && adapter?.itemCount == 0) {
                    states?.visibility = View.VISIBLE
                    states?.setData(
                        getString(R.string.create_series_text),
                        getString(R.string.no_series_to_load),
                        getString(R.string.create_new_series)
                    )
                    states?.setListener(object : UIComponentErrorStates.Listener {
                        override fun onButtonClicked(httpStatus: HTTPStatus?) {
                            // The empty state's button starts creation with no series, just like
                            // tvCreateSeries.
                            CreateSeriesActivity.startActivity(this@SelectSeriesForCreationActivity, null, contentUnits, profileId!!)
                        }
                    })
                }
            } else {
                states?.visibility = View.GONE
                items.addAll(response?.seriesList!!)
                // This recreates the adapter only if it is still null. onCreate has already built
                // one, so normally the page is appended to the existing adapter.
                if (adapter == null) setAdapter()
                // Passes the page with the response's hasMore flag and its size, and leaves paging
                // decisions to the adapter.
                adapter?.addItems(
                    response.seriesList as ArrayList<Any>,
                    response.hasMore,
                    response.seriesList!!.size
                )
            }
        }
    }

    override fun onFetchProfileSeriesFailure(code: Int, message: String) {
        progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Builds a new adapter with an empty list and attaches it to rcvItems. Rows arrive only
     * through addItems in the success callback.
     */
    private fun setAdapter() {
        adapter = SelectSeriesAdapterV2(this, ArrayList(), object : SelectSeriesAdapterV2.Listener {
            override fun onItemClick(position: Int, item: Any) {
                // Only Series items react to a click, and any other item type in the adapter is
                // ignored.
                if (item is Series) {
                    EventsManager
                        .setEventName("creation_flow")
                        .addProperty("status", "select_series_screen_item_clicked")
                        .addProperty("series_slug", item.slug)
                        .addProperty("series_id", item.id)
                        .addProperty("series_title", item.title)
                        .addProperty("cu_count", contentUnits.size)
                        .send()

                    CreateSeriesActivity.startActivity(this@SelectSeriesForCreationActivity, item, contentUnits, profileId!!)
                }
            }

            override fun onPagination(position: Int, page: Int) {
                // The page number comes from the adapter, so this activity does not track pages
                // itself, and pageNo is never read here.
                viewModel?.fetchProfileSeries(profileId ?: -1, page)
            }

            override fun onScrollBack(isBack: Boolean) {}
        })
        rcvItems?.layoutManager = LinearLayoutManager(this)
        // Applies the dp_24 and dp_46 spacing values to the rows, with the other four offsets at
        // zero.
        rcvItems?.addItemDecoration(
            ItemDecoration(
                0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.dp_24),
                resources.getDimensionPixelSize(R.dimen.dp_46), 0
            )
        )
        rcvItems?.adapter = adapter
    }

    companion object {
        val TAG: String = SelectSeriesForCreationActivity::class.java.simpleName

        /**
         * Puts the units in as an extra even when the list is empty, so content_units is always
         * present when the activity starts this way.
         */
        fun startActivity(context: Context, profileId: Int, items: ArrayList<VideoContentUnit> = ArrayList()) {
            val intent = Intent(context, SelectSeriesForCreationActivity::class.java)
            intent.putExtra("profile_id", profileId)
            intent.putExtra("content_units", items)
            context.startActivity(intent)
        }
    }
}

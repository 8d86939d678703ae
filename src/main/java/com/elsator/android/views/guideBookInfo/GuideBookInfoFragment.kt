/*
 * Shows one guidebook's header (title, description, level and series counts, colour, button text)
 * and its list of modules, loaded through GuideBookInfoViewModel. The fragment arguments hold
 * either a parcelled GuideBook or just its slug. onViewCreated reads them, draws the header if a
 * GuideBook was passed, asks the view model for the guidebook and builds the RecyclerView adapter.
 * The result comes back through onGuideBookAPISuccess or onGuideBookAPIFailure. Because success
 * appends modules, the swipe listener and the UPDATE_GUIDEBOOK_STATE event on RxBus both clear the
 * modules list and the adapter before asking again.
 */
package com.elsator.android.views.guideBookInfo

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.GuideBook
import com.elsator.android.data.model.GuideBookApiResponse
import com.elsator.android.data.model.GuideBookModule
import com.elsator.android.data.model.Series
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.GuideBookInfoModuleAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.mainActivity.MainActivity

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.elsator.android.views.widgets.UIComponentErrorStates

import java.util.ArrayList

// The views of fragment_guidebook_info, looked up in the fragment's view (the layout's synthetic
// accessors before).
private val View.topCont: LinearLayout? get() = findViewById(R.id.topCont)
private val View.ivBack: AppCompatImageView? get() = findViewById(R.id.ivBack)
private val View.tvTitle: AppCompatTextView? get() = findViewById(R.id.tvTitle)
private val View.tvDesc: AppCompatTextView? get() = findViewById(R.id.tvDesc)
private val View.tvLevels: AppCompatTextView? get() = findViewById(R.id.tvLevels)
private val View.tvSeries: AppCompatTextView? get() = findViewById(R.id.tvSeries)
private val View.swipeToRefresh: SwipeRefreshLayout? get() = findViewById(R.id.swipeToRefresh)
private val View.rcvAll: RecyclerView? get() = findViewById(R.id.rcvAll)
private val View.progressBar: ProgressBar? get() = findViewById(R.id.progressBar)
/**
 * The error and empty-state widget; onViewCreated fills in its message once, so the callbacks
 * later only change its visibility.
 */
private val View.states: UIComponentErrorStates? get() = findViewById(R.id.states)
private val View.btnStarted: MaterialButton? get() = findViewById(R.id.btnStarted)

/**
 * Receives the load result through the two GuideBookInfoModule.Listener callbacks overridden
 * below, and sends EventsManager events for screen views and clicks.
 */
class GuideBookInfoFragment : BaseFragment(), GuideBookInfoModule.Listener {

    //globals
    var guideBook: GuideBook? = null
    private var isFirstTimeVisible: Boolean = false
    // Set only from the "slug" argument; each slug lookup falls back to it when guideBook is null.
    var guideBookSlug: String? = null
    var adapter: GuideBookInfoModuleAdapter? = null
    // Mirrors what has been appended to the adapter, and is cleared together with it before every
    // reload.
    var modules = ArrayList<GuideBookModule>()
    var viewModel: GuideBookInfoViewModel? = null

    companion object {
        val TAG = GuideBookInfoFragment::class.java.simpleName
        /**
         * Stores the whole GuideBook under "guidebook", so the header can be drawn before the
         * network response arrives.
         */
        fun newInstance(guideBook: GuideBook): GuideBookInfoFragment {
            val fragment = GuideBookInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("guidebook", guideBook)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores only the slug under "slug"; the header stays empty until onGuideBookAPISuccess
         * supplies a GuideBook.
         */
        fun newInstance(slug: String): GuideBookInfoFragment {
            val fragment = GuideBookInfoFragment()
            val bundle = Bundle()
            bundle.putString("slug", slug)
            fragment.arguments = bundle
            return fragment
        }


    }

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_guidebook_info, container, false)
    }

    // Shows the bottom navigation again when the fragment goes away, but only when the host
    // activity is a MainActivity.
    override fun onDestroy() {
        if (activity is MainActivity) {
            val mainFrag = (activity as MainActivity)
            mainFrag.showBottomNavigation()
        }
        super.onDestroy()
    }

    // Shows the same no-levels message and NO_CONTENT state for any failure code; the server
    // message is shown only in the toast.
    override fun onGuideBookAPIFailure(code: Int, message: String) {
        view?.progressBar?.visibility = View.GONE
        view?.states?.visibility = View.VISIBLE
        view?.states?.setData(
                "",
                getString(R.string.no_levels_to_load),
                "",
                HTTPStatus.NO_CONTENT)

        showToast(message, 0)
    }

    // Stores the new guidebook and redraws the header before the modules are handled, so the
    // colour is current when the adapter gets it.
    override fun onGuideBookAPISuccess(resp: GuideBookApiResponse) {
        guideBook = resp.guideBook
        view?.progressBar?.visibility = View.GONE
        view?.states?.visibility = View.GONE
        setGuideBookInfo()

        // Only a non-empty module list reveals the header container and the start button.
        if (resp.modules != null && resp.modules!!.isNotEmpty()) {
            view?.topCont?.visibility = View.VISIBLE
            view?.btnStarted?.visibility = View.VISIBLE
            // Appends rather than replaces, which is why both reload paths clear modules and the
            // adapter first.
            modules.addAll(resp.modules!!)
            adapter?.updateColor(guideBook?.color)
            adapter?.addItems(resp.modules as ArrayList<Any>, resp.hasMore, resp.modules!!.size)
        } else if (adapter != null && adapter?.itemCount == 0) {
            view?.states?.visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventsManager
                .setEventName("favourite_screen_viewed")
                .send()

        // ViewModelFactory is given this fragment as its argument; the view model is scoped to
        // this fragment.
        viewModel =
                ViewModelProvider(this, ViewModelFactory(this)).get(GuideBookInfoViewModel::class.java)

        val bundle = arguments
        // The two keys are checked separately; each newInstance overload writes only one of them.
        if (bundle != null && bundle.containsKey("guidebook")) {
            guideBook = bundle.getParcelable<GuideBook>("guidebook")
        }
        if (bundle != null && bundle.containsKey("slug")) {
            guideBookSlug = bundle.getString("slug")
        }

        // Pops the back stack first, then reports the back click with whichever slug is known.
        view?.ivBack?.setOnClickListener {
            fragmentManager?.popBackStack()
            EventsManager.setEventName("guidebook_page")
                    .addProperty(
                            "guidebook_slug",
                            guideBook?.slug ?: guideBookSlug
                    )
                    .addProperty("source_screen", "home")
                    .addProperty("status", "guidebook-back-clicked")
                    .send()
        }

        EventsManager.setEventName("guidebook_page")
                .addProperty(
                        "guidebook_slug", guideBook?.slug ?: guideBookSlug
                )
                .addProperty("source_screen", "home")
                .addProperty("status", "guidebook-page-viewed")
                .send()

        // Prepares the empty state hidden, with its message already set, so onGuideBookAPISuccess
        // only has to make it visible.
        view?.states?.visibility = View.GONE
        view?.states?.setData(
                "",
                getString(R.string.no_levels_to_load),
                "",
                HTTPStatus.NO_CONTENT)

        // A passed GuideBook is drawn at once and then reloaded by its slug; otherwise the load
        // depends on guideBookSlug from the slug overload.
        if (guideBook != null) {
            setGuideBookInfo()
            viewModel?.getGuideBook(guideBook?.slug!!)
        } else {
            viewModel?.getGuideBook(guideBookSlug!!)
        }
        setAdapter()
        view?.swipeToRefresh?.isRefreshing = false
        // The swipe gesture is disabled here, so the refresh listener below does not run from user
        // swipes while it stays disabled.
        view?.swipeToRefresh?.isEnabled = false
        view?.swipeToRefresh?.setOnRefreshListener {

            // The same reset as the RxBus reload: clear local and adapter data, show progress,
            // then request again by guideBook's slug.
            modules.clear()

            view?.swipeToRefresh?.isRefreshing = false
            view?.progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.getGuideBook(guideBook?.slug!!)
        }

        // The continue button only sends an event; it does not navigate.
        view?.btnStarted?.setOnClickListener {

            EventsManager.setEventName("guidebook_page")
                    .addProperty(
                            "guidebook_slug", guideBook?.slug ?: guideBookSlug
                    )
                    .addProperty("source_screen", "home")
                    .addProperty("status", "guidebook-continue-clicked")
                    .send()
        }


        // Reload the guidebook shortly after its state changes elsewhere
        viewModel?.mBaseModule?.disposable?.add(
                RxBus.listen(RxEvent.Action::class.java)
                        .subscribe { action ->
                            activity?.runOnUiThread {
                                // Runs on the UI thread, and the no-argument Handler there posts
                                // to the main looper, so the reload starts 200 ms after the event.
                                // The subscription is held in the view model's disposable.
                                Handler().postDelayed({
                                    when (action.eventType) {

                                        // Unlike the swipe path, this reload falls back to
                                        // guideBookSlug when guideBook is still null.
                                        RxEventType.UPDATE_GUIDEBOOK_STATE -> {
                                            modules.clear()

                                            view?.swipeToRefresh?.isRefreshing = false
                                            view?.progressBar?.visibility = View.VISIBLE
                                            adapter?.clearData()
                                            viewModel?.getGuideBook((guideBook?.slug ?: guideBookSlug)!!)
                                        }
                                        else -> {
                                        }
                                    }
                                }, 200)
                            }
                        }
        )


    }

    // Redraws the header from guideBook; it is called when a passed GuideBook is available and
    // again after each successful load.
    fun setGuideBookInfo() {
        view?.tvTitle?.text = guideBook?.title
        view?.tvDesc?.text = guideBook?.description
        // The level count both picks the plural form and fills the number; for example, 1 picks
        // the "one" form and 3 the "other" form in English. A missing count selects with 0, and a
        // missing context leaves an empty string.
        view?.tvLevels?.text = this.context?.resources?.getQuantityString(
                R.plurals.n_levels,
                guideBook?.nLevels ?: 0,
                guideBook?.nLevels
        ) ?: ""
        view?.tvSeries?.text = this.context?.resources?.getQuantityString(
                R.plurals.n_series,
                guideBook?.nSeries ?: 0,
                guideBook?.nSeries
        ) ?: ""

        // Colour is applied only when the text is non-empty; Color.parseColor accepts forms such
        // as #RRGGBB and throws IllegalArgumentException for text it cannot parse.
        if (CommonUtil.textIsNotEmpty(guideBook?.color)) {
            view?.btnStarted?.setTextColor(Color.parseColor(guideBook?.color))
            view?.topCont?.setBackgroundColor(Color.parseColor(guideBook?.color))
        }

        // A non-empty cta replaces the button text; otherwise the layout's text stays.
        if (CommonUtil.textIsNotEmpty(guideBook?.cta)) {
            view?.btnStarted?.text = guideBook?.cta
        }
    }

    // Builds the adapter with the colour known at this moment; onGuideBookAPISuccess later passes
    // the loaded colour through updateColor.
    fun setAdapter() {
        adapter =
                GuideBookInfoModuleAdapter(requireContext(), guideBook?.color, object : GuideBookInfoModuleAdapter.Listener {
                    // Scroll-back and pagination callbacks are empty, so no further pages are
                    // requested from here.
                    override fun onScrollBack(isNeedToScrollBack: Boolean) {}
                    override fun onItemClick(type: Int, item: Any) {
                        // Module clicks are only reported when the item is a GuideBookModule;
                        // nothing else happens on click.
                        if (item is GuideBookModule) {
                            EventsManager.setEventName("guidebook_page")
                                    .addProperty(
                                            "guidebook_slug", guideBook?.slug ?: guideBookSlug
                                    )
                                    .addProperty("module_id", item.id)
                                    .addProperty("source_screen", "home")
                                    .addProperty("status", "guidebook-level-clicked")
                                    .send()
                        }
                    }

                    // A series click inside a module sends the series id, title and slug, and does
                    // not navigate.
                    override fun onNestedItemClicked(adapterPosition: Int, subPosition: Int, item: GuideBookModule?, subItem: Series) {
                        EventsManager.setEventName("guidebook_page")
                                .addProperty(
                                        "guidebook_slug", guideBook?.slug ?: guideBookSlug
                                )
                                .addProperty("series_id", subItem.id)
                                .addProperty("series_title", subItem.title)
                                .addProperty("series_slug", subItem.slug)
                                .addProperty("source_screen", "home")
                                .addProperty("status", "guidebook-series-clicked")
                                .send()
                    }

                    override fun onPagination(page: Int, offset: Int) {}
                })

        // activity!! requires the fragment to be attached, which holds during onViewCreated, where
        // this is called.
        view?.rcvAll?.layoutManager = LinearLayoutManager(activity!!)
        view?.rcvAll?.addItemDecoration(
                ItemDecoration(
                        0,
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen._16sdp),
                        resources.getDimensionPixelSize(R.dimen._16sdp),
                        resources.getDimensionPixelSize(R.dimen._16sdp)
                )
        )
        // The adapter is attached last, after the layout manager and decoration are in place.
        view?.rcvAll?.adapter = adapter
    }
}

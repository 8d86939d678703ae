/*
 * Shows a paged list of workshops and lets the user register for one. onViewCreated gets the view
 * model, requests page 1, subscribes to RxBus actions and then builds the adapter, whose
 * pagination callback asks the view model for later pages. Results come back through the
 * WorkshopAllFragmentModule.Listener callbacks, which add pages, show empty or error states, or
 * update a registered workshop's row. A successful registration updates the row and publishes a
 * WORKSHOP_REGISTERED event, which the bus subscription applies to the adapter after 200 ms. The
 * subscription is disposed in onDestroyView and the view model is destroyed in onDestroy.
 */
package com.elsator.android.views.workshop

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elsator.android.R
import com.elsator.android.data.model.Workshop
import com.elsator.android.data.model.WorkshopAllApiResponse
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.WorkshopItemsAdapter
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.UIComponentEmptyStates
import io.reactivex.disposables.Disposable

class WorkshopAllFragment : BaseFragment(), WorkshopAllFragmentModule.Listener {

    companion object {

        val TAG: String = "${WorkshopAllFragment::class.java.simpleName}"

        fun newInstance(): WorkshopAllFragment {
            val fragment = WorkshopAllFragment()
            Bundle()
            return fragment
        }

    }

    private var sourceScreen: String = "workshop_all"
    /**
     * Null until onViewCreated sets it; every use is a safe call, so calls made before then do
     * nothing.
     */
    var fragmentViewModel: WorkshopAllFragmentViewModel? = null
    var itemsAdapter: WorkshopItemsAdapter? = null
    /**
     * Keeps the RxBus subscription so onDestroyView can dispose it and take it out of the view
     * model's disposable holder.
     */
    private var busListener: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_workshop_items, container, false)
    }

    override fun onDestroyView() {
        busListener?.let {
            it.dispose()
            // The view model can outlive this view, so the subscription is also removed from its
            // holder; otherwise each recreated view would leave an old subscription there.
            fragmentViewModel?.mBaseModule?.disposable?.getDisposable()?.remove(it)
        }
        busListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentViewModel?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // instance while the fragment lives.
        fragmentViewModel = ViewModelProvider(
            this,
            ViewModelFactory(this)
        ).get(WorkshopAllFragmentViewModel::class.java)

        view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.setOnRefreshListener {
            // The swipe spinner is hidden at once and the empty-state progress view shows loading
            // instead.
            view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isRefreshing = false
            view.findViewById<UIComponentEmptyStates>(R.id.states)?.showProgress()
            // The adapter is cleared before page 1 is requested again, so the new first page is
            // not appended after stale rows.
            itemsAdapter?.clearData()
            fragmentViewModel?.getAllWorkshop(1)
        }

        view.findViewById<UIComponentEmptyStates>(R.id.states)?.showProgress()

        view.findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener { fragmentManager?.popBackStack() }

        // Fetch items from the backend
        fragmentViewModel?.getAllWorkshop(1)

        // This empty title is set while loading; a success with no workshops sets it again only if
        // the list is still empty.
        view.findViewById<UIComponentEmptyStates>(R.id.states)?.setEmptyStateTitleV1(getString(R.string.no_items_to_load1))

        // The subscription is added to the view model's disposable and is also disposed when
        // this view is destroyed.
        fragmentViewModel?.mBaseModule?.disposable?.add(
            /*
             * Cue to refresh data, after a specific action is fired
             * */

            RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
                activity?.runOnUiThread {
                    // Handler() binds to the main looper here because runOnUiThread runs this
                    // block on the main thread.
                    Handler().postDelayed({
                        when (action.eventType) {
                            RxEventType.WORKSHOP_REGISTERED -> {
                                // Only a payload of exactly one Workshop is applied; other sizes
                                // or types are ignored.
                                if (action.items.size == 1 && action.items[0] is Workshop)
                                    itemsAdapter?.updateItem(action.items[0] as Workshop)
                            }
                            else -> {
                                // Do nothing
                            }
                        }
                    }, 200)
                }
            }.also { busListener = it },

        )

        // setItemsAdapter uses activity!!, so it relies on the fragment being attached, which
        // holds during onViewCreated.
        setItemsAdapter()
        EventsManager.setEventName("workshop_action").addProperty("status", "list_viewed").send()
    }

    override fun onWorkshopAllAPIFailure(errorCode: Int, message: String) {
        // The check is true when activity is null or finishing, so late callbacks return without
        // touching views.
        if (activity?.isFinishing != false) return

        // The message is shown only when no rows are loaded; if a later page fails, the rows
        // already shown stay.
        if (itemsAdapter?.actualItemCount() == 0)
            view?.findViewById<UIComponentEmptyStates>(R.id.states)?.setEmptyStateTitleV2(message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onWorkshopAllAPISuccess(response: WorkshopAllApiResponse) {
        if (activity?.isFinishing != false) return

        // The state view is hidden first, and is shown again below only if there is nothing to
        // list.
        view?.findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()

        if (response.workshops.isNullOrEmpty()) {
            // For example, an empty page 3 leaves pages 1 and 2 shown, while an empty page 1 shows
            // the no-items title.
            if (itemsAdapter?.actualItemCount() == 0)
                view?.findViewById<UIComponentEmptyStates>(R.id.states)?.setEmptyStateTitleV1(getString(R.string.no_items_to_load1))
        } else {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.visibility = View.VISIBLE
            // The page's size is passed, or 0 when the list is null; the cast is unchecked and
            // assumes a mutable ArrayList.
            itemsAdapter?.addItems(
                    response.workshops as ArrayList<Any>,
                    response.hasMore,
                    response.workshops?.size ?: 0
            )
        }

    }

    override fun onWorkshopRegisteredFailure(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return

        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onWorkshopRegisteredSuccess(workshop: Workshop) {
        if (activity?.isFinishing != false) return

        // The row is updated at once. The published event reaches RxBus listeners, including this
        // fragment's own subscription to the same event type.
        itemsAdapter?.updateItem(workshop)
        RxBus.publish(RxEvent.Action(RxEventType.WORKSHOP_REGISTERED, workshop))
    }

    fun setItemsAdapter() {
        val activity = activity!!

        itemsAdapter = WorkshopItemsAdapter(
            activity,
            object : WorkshopItemsAdapter.Listener {

                override fun onItemClick(pos: Int, item: Any) {
                    if (item is Workshop) {
                        EventsManager.setEventName("workshop_action").addProperty("workshop_id", item.id)
                            .addProperty("workshop_slug", item.slug).addProperty("status", "item_clicked")
                            .addProperty("source_screen", "workshop_list").send()
                        WorkshopActivity.startActivity(requireContext(), item, "workshop_list")
                    }
                }

                override fun joinClicked(pos: Int, item: Workshop) {
                    // Premium users register directly. Others are sent to the workshop screen, and
                    // that path is logged as item_clicked, the same as a row tap.
                    if (getSelfUser()?.isPremium == true) {
                        EventsManager.setEventName("workshop_action").addProperty("workshop_id", item.id)
                            .addProperty("workshop_slug", item.slug).addProperty("status", "join_clicked")
                            .addProperty("source_screen", "workshop_list").send()
                        fragmentViewModel?.registerWorkshop(item)
                    } else {
                        EventsManager.setEventName("workshop_action").addProperty("workshop_id", item.id)
                            .addProperty("workshop_slug", item.slug).addProperty("status", "item_clicked")
                            .addProperty("source_screen", "workshop_list").send()
                        WorkshopActivity.startActivity(requireContext(), item, "workshop_list")
                    }
                }

                override fun onScrollBack(goingBack: Boolean) {}

                override fun onPagination(pos: Int, page: Int) {
                    // Loads the page number the adapter gives; the result arrives through
                    // onWorkshopAllAPISuccess and is appended.
                    fragmentViewModel?.getAllWorkshop(page)
                }

            }
        )

        view?.findViewById<CustomRecyclerView>(R.id.rcvAll)?.apply {
            layoutManager = LinearLayoutManager(this@WorkshopAllFragment.context)
        }
        // Each call to setItemsAdapter adds another decoration to the same RecyclerView.
        view?.findViewById<CustomRecyclerView>(R.id.rcvAll)?.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen._16sdp),
                resources.getDimensionPixelSize(R.dimen._70sdp),
                resources.getDimensionPixelSize(R.dimen._16sdp)
            )
        )
        view?.findViewById<CustomRecyclerView>(R.id.rcvAll)?.adapter = itemsAdapter
    }


}

/*
 * Shows one user's profile: a header with avatar, name, status and counters, and below it a
 * two-column, paged grid of that user's videos, plus follow/unfollow, sharing and, in preprod
 * builds, quality-rating and bulk category actions. onViewCreated reads either a User or a bare id
 * from the arguments, draws whatever header it can, and asks ProfileFragmentViewModel for page 1.
 * The view model answers through the Listener overrides, which store the returned profile in user,
 * redraw the header and toolbar, and append videos to both videoItems and the adapter. The
 * adapter's callback requests further pages. Refresh, retry and an onResume with reloadPageAgain
 * set all clear the list and restart from page 1, and follow results are published on RxBus as
 * FOLLOW_UNFOLLOW events.
 */
package com.elsator.android.views.userProfile

import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.elsator.android.BuildConfig
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import com.elsator.android.views.commonAdapter.VideoItemsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.userFollowingFollowersFragment.FollowFollowersFragment
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.SeeMoreTextView
import com.elsator.android.views.widgets.UIComponentCloseBtn
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import java.util.ArrayList
import java.util.Locale

/**
 * API results come back through the ProfileFragmentModule.Listener overrides below, because the
 * view model is built with ViewModelFactory(this) in onViewCreated.
 */
class ProfileFragment : BaseFragment(),
    ProfileFragmentModule.Listener {
    /**
     * Null until setVideoItemAdapter runs in onViewCreated, so every use goes through ?. and does
     * nothing before then. The JvmName annotations rename the generated accessors so they do not
     * clash with the explicit getAdapter/setAdapter functions declared further down; the same
     * applies to the other annotated properties.
     */
    @get:JvmName("adapterValue") @set:JvmName("adapterAssign")
    var adapter: VideoItemsAdapter? = null
    /**
     * Replaced each time showCategoryDialog runs; kept as a field so the Done and close handlers
     * can dismiss the sheet that is currently open.
     */
    private var categoryBottomSheet: BottomSheetDialog? = null
    /**
     * Adapter position of the last tapped video, written in the adapter callback.
     */
    private var currentPosition = 0
    /**
     * First visible grid position as last recorded by the scroll listener; seeded when
     * setScrollListener runs.
     */
    private var firstVisibleInListview = 0
    /**
     * Last completely visible grid position, refreshed on every scroll and sent as
     * last_section_index when the scroll-back button is tapped.
     */
    private var lastVisiblePosition = 0
    /**
     * Its title shows the selection count; resetSelectedItems finishes it and sets it back to
     * null.
     */
    private var mActionMode: ActionMode? = null
    /**
     * When something sets this to true, the next onResume clears the list, refetches page 1 and
     * sets the flag back to false, so one request triggers one reload.
     */
    @get:JvmName("reloadPageAgainValue") @set:JvmName("reloadPageAgainAssign")
    var reloadPageAgain = false
    /**
     * Read from the arguments in onViewCreated and attached to analytics events; stays null when
     * newInstance got an empty value.
     */
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    /**
     * Starts from the "user" argument when one is given, and is then replaced by vcus.profile on
     * each successful fetch and by the results of follow/unfollow and quality rating.
     */
    @get:JvmName("userValue") @set:JvmName("userAssign")
    var user: User? = null
    /**
     * Created in onViewCreated; calls made through viewModel?. before that are skipped.
     */
    private var viewModel: ProfileFragmentViewModel? = null
    /**
     * Local copy of every loaded video, appended page by page; cleared on refresh and reload, and
     * written to shared preferences when a video is tapped.
     */
    @get:JvmName("videoItemsValue") @set:JvmName("videoItemsAssign")
    var videoItems = ArrayList<VideoContentUnit>()
    /**
     * -1 means no "user_id" argument. Used as the fallback whenever user is null, e.g. the fetch
     * id is user?.id ?: userId, so a profile opened by id still loads.
     */
    private var userId = -1

    /**
     * Builds the grid adapter with an empty list and one callback that multiplexes signals:
     * position -1002 and -1003 show and hide the scroll-back button, -1004 carries the selected
     * count in any, any == -1001 asks for the page number held in position, and everything else is
     * treated as a tap. It looks views up through getView(), so it only works once the view
     * exists.
     */
    private fun setVideoItemAdapter() {
        adapter = VideoItemsAdapter(
            requireContext(),
            ArrayList(),
            TAG) { any: Any?, position: Int, holder: VideoItemsAdapter.ViewHolder? ->
            // negative positions are adapter signals rather than item indexes
            if (position == -1002) {
                getView()?.findViewById<FloatingActionButton>(R.id.scrollBack)?.show()
            } else if (position == -1003) {
                getView()?.findViewById<FloatingActionButton>(R.id.scrollBack)?.hide()
            } else if (position == -1004) {
                // selection count changed
                if (any is Int) {
                    val selectedItems = any
                    if (selectedItems > 0) {
                        // While items are selected, pull-to-refresh is stopped and disabled,
                        // because the refresh handler clears the list and the adapter.
                        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isRefreshing =
                            false
                        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isEnabled =
                            false
                        mActionMode
                        // E.g. 3 selected items give the title "3 Selected"; nothing happens when
                        // no action mode is set.
                        mActionMode?.title = "$selectedItems Selected"
                    } else {
                        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isEnabled =
                            true
                        // A count of 0 ends selection mode: refresh is enabled again and
                        // resetSelectedItems runs with false, so the adapter's reset gets no true
                        // argument.
                        resetSelectedItems(false)
                    }
                }
            } else if (any is Int && any == -1001) {
                // next page requested
                viewModel?.fetchUserVideoContentUnits(getUser()?.id ?: userId, position)
            } else {
                // The whole loaded list is saved before the payload type is checked, so it is
                // saved even when the payload is not a VideoContentUnit.
                SharedPreferenceManager.setVideoItems(videoItems)
                if (any is VideoContentUnit) {
                    val vcu = any
                    currentPosition = position

                    // other_user_id reads user?.id without the userId fallback used elsewhere.
                    EventsManager.setEventName("profile_video_clicked")
                        .addProperty("other_user_id", user?.id)
                        .addProperty("video_id", vcu.id)
                        .addProperty("video_slug", vcu.slug)
                        .addProperty("video_title", vcu.title)
                        .addProperty("index", position)
                        .send()
                }
            }
        }

        // Two columns to match the span count of 2 given to the spacing decoration below.
        getView()?.findViewById<RecyclerView>(R.id.rcvAll)?.apply {
            layoutManager =
                WrapContentGridLayoutManager(
                    requireContext(),
                    2
                )
        }
        getView()?.findViewById<RecyclerView>(R.id.rcvAll)?.let {
            it.layoutParams
        }
        // Each call adds another decoration; onViewCreated is the only caller shown, and it calls
        // this once.
        getView()?.findViewById<RecyclerView>(R.id.rcvAll)
            ?.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources?.getDimensionPixelSize(R.dimen._16sdp)!!,
                    true
                )
            )
        // The adapter is attached after the layout manager and decoration are set up.
        getView()?.findViewById<RecyclerView>(R.id.rcvAll)?.adapter = adapter
    }

    /**
     * Preprod toolbar action. It builds a new bottom sheet that lists cached categories as chips;
     * tapping a chip toggles it in VideoCategoryAdapter, and Done sends the chosen category as a
     * bulk update for this user, with the result arriving in onBulkCategoryUpdateAPISuccess or
     * onBulkCategoryUpdateAPIFailure. Nothing is shown while the activity is missing or finishing.
     */
    private fun showCategoryDialog() {
        if (activity != null && !requireActivity().isFinishing) {

            // Categories come from shared preferences, so the sheet opens without a network call.
            val categories = SharedPreferenceManager.getCategories()

            categoryBottomSheet =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetLayout: View = layoutInflater.inflate(
                R.layout.bs_dialog_items, null
            )
            val dialogTitle =
                bottomSheetLayout.findViewById<AppCompatTextView>(R.id.title)
            val inputEditText =
                bottomSheetLayout.findViewById<TextInputEditText>(R.id.otherInput)
            val done = bottomSheetLayout.findViewById<MaterialButton>(R.id.done)
            dialogTitle?.text = getString(R.string.select_category)
            done?.text = getString(R.string.done)
            // Each chip tap first restores the normal hint text and colour, undoing the warning
            // Done shows when nothing is selected, and then passes the tap to the adapter.
            val onSelection =
                { item: Category, position: Int ->

                    bottomSheetLayout.findViewById<AppCompatTextView>(R.id.subtextTv)
                        ?.setTextColor(CommonUtil.getColorFromAttr(R.attr.textSubHeading))
                    bottomSheetLayout.findViewById<AppCompatTextView>(R.id.subtextTv)?.text =
                        getString(R.string.select_from_below_options)
                    if (bottomSheetLayout.findViewById<RecyclerView>(R.id.reportRcv)?.adapter
                        is VideoCategoryAdapter
                    ) {

                        (bottomSheetLayout.findViewById<RecyclerView>(R.id.reportRcv)?.adapter
                                as VideoCategoryAdapter).selectDeselect(item, position)
                    }
                }
            // Held in a local so the Done handler can read selectedItem directly, without looking
            // up and casting the RecyclerView's adapter.
            val adapterRef =
                VideoCategoryAdapter(requireContext(), categories, listener = onSelection)
            bottomSheetLayout.findViewById<MaterialButton>(R.id.done)!!.setOnClickListener {
                if (activity == null || requireActivity().isFinishing) return@setOnClickListener
                val selectedItem = adapterRef.selectedItem
                // With no selection the sheet stays open and the hint turns into a warning in
                // colorPrimary; with a selection it closes and the request starts.
                if (selectedItem != null) {
                    categoryBottomSheet?.dismiss()
                    // The spinner is hidden by whichever bulk-category callback arrives.
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                    // -1 is sent for a missing user id or category id.
                    viewModel?.updateBulkCategory(
                        getUser()?.id ?: -1,
                        selectedItem.id ?: -1
                    )
                } else {
                    (bottomSheetLayout.findViewById<AppCompatTextView>(
                        R.id.subtextTv
                    ))!!.setTextColor(CommonUtil.getColorFromAttr(R.attr.colorPrimary))
                    bottomSheetLayout.findViewById<AppCompatTextView>(R.id.subtextTv)!!.text =
                        getString(R.string.please_select_from_below_options)
                }
            }
            bottomSheetLayout.findViewById<UIComponentCloseBtn>(R.id.cancel)!!
                .mRootLyt
                ?.setOnClickListener { categoryBottomSheet?.dismiss() }
            // Lays the categories out as wrapping rows of chips, aligned to the bottom of each
            // row.
            val chipsLayoutManager =
                ChipsLayoutManager.newBuilder(requireContext())
                    .setChildGravity(Gravity.BOTTOM)
                    .setScrollingEnabled(true)
                    .build()
            bottomSheetLayout.findViewById<RecyclerView>(R.id.reportRcv)?.apply {
                this.layoutManager =
                    chipsLayoutManager
                this.setHasFixedSize(false)
                this.adapter = adapterRef
            }
            categoryBottomSheet?.setContentView(bottomSheetLayout)
            categoryBottomSheet?.show()
            // Applied after show() so that the keyboard stays hidden when the sheet appears.
            categoryBottomSheet?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            categoryBottomSheet?.setOnDismissListener { }
        }
    }

    /**
     * Chooses the operation from the current flag: isFollowed == true sends "unfollow", while
     * false or null sends "follow". The click event is logged first. The view model reports back
     * to onUserFollowUnfollowSuccess or onUserFollowUnfollowFailure with an action string that
     * those methods compare against "follow".
     */
    fun followUnfollowUser(user: User) {
        val op: String
        if (user.isFollowed == true) {
            setEvent("user_unfollow_clicked")
            op = "unfollow"
        } else {
            setEvent("user_follow_clicked")
            op = "follow"
        }

        viewModel?.followUnfollowUser(user, op)
    }

    /**
     * Explicit accessors for the properties whose JVM accessor names were changed above; they read
     * and write the same backing fields.
     */
    fun getAdapter(): VideoItemsAdapter? {
        return adapter
    }

    fun getFirstVisibleInListview(): Int {
        return firstVisibleInListview
    }

    fun getLastVisiblePosition(): Int {
        return lastVisiblePosition
    }

    fun getMActionMode(): ActionMode? {
        return mActionMode
    }

    fun getReloadPageAgain(): Boolean {
        return reloadPageAgain
    }

    fun getSourceScreen(): String? {
        return sourceScreen
    }

    fun getSourceSection(): String? {
        return sourceSection
    }

    fun getUser(): User? {
        return user
    }

    fun getUserId(): Int {
        return userId
    }

    fun getVideoItems(): ArrayList<VideoContentUnit> {
        return videoItems
    }

    fun getViewModel(): ProfileFragmentViewModel? {
        return viewModel
    }

    /**
     * false while the adapter has not been created.
     */
    fun isSelectionInProgress(): Boolean {
        return adapter?.isSelectionInProgress() ?: false
    }

    /**
     * Only the message is shown and the spinner hidden; the selection and the loaded list stay as
     * they are.
     */
    override fun onBulkCategoryUpdateAPIFailure(statusCode: Int, message: String) {
        showToast(message)
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Success only hides the spinner; the grid is not refetched here.
     */
    override fun onBulkCategoryUpdateAPISuccess() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun onBulkDeleteAPIFailure(statusCode: Int, message: String) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        showToast(message)
    }

    /**
     * After a bulk delete, selection mode ends and true is passed through to the adapter's
     * resetSelectedItems.
     */
    override fun onBulkDeleteAPISuccess(resp: BasicResponse) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        resetSelectedItems(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the fragment manager adds the returned view itself, and the
        // container only supplies layout params.
        return getLayoutInflater().inflate(R.layout.activity_profile, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the fragment's own teardown and lets the view model release its work.
        viewModel?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Same reset as pull-to-refresh, without the analytics event: the data is cleared, the
        // full-screen spinner is shown instead of the swipe indicator, and page 1 is fetched
        // again.
        if (reloadPageAgain) {
            reloadPageAgain = false
            videoItems?.clear()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isRefreshing = false
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)
        }
    }

    override fun onUserFollowUnfollowFailure(
        statusCode: Int,
        message: String,
        user: User,
        action: String
    ) {
        // Any action other than "follow" is logged as an unfollow failure.
        if (action == "follow") setEvent("user_follow_failed") else setEvent("user_unfollow_failed")
        showToast(message)
        // The failure is published with the "failure" argument. The field user is not touched (the
        // parameter shadows it), so the button keeps its old label.
        RxBus.publish(
            RxEvent.Action(
                RxEventType.FOLLOW_UNFOLLOW,
                user,
                action,
                "failure"
            )
        )
    }

    override fun onUserFollowUnfollowSuccess(user: User, action: String) {
        if (action == "follow") setEvent("user_followed")
        else setEvent("user_unfollowed")
        // The returned user carries the new isFollowed value, which setFollowBtn reads on the next
        // line.
        this.user = user
        setFollowBtn()
        // Published without a status argument, unlike the failure path.
        RxBus.publish(
            RxEvent.Action(
                RxEventType.FOLLOW_UNFOLLOW,
                user,
                action
            )
        )
    }

    override fun onUserQualityRatedAPIFailure(responseCode: Int, message: String) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        showToast(message)
    }

    override fun onUserQualityRatedAPISuccess(resp: User) {
        // The returned profile replaces user, and the toolbar is rebuilt so the approve icon
        // matches the new isQualityApproved.
        user = resp
        setToolbarMenus()
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * The error screen only replaces the content when nothing is loaded yet. When items are
     * already showing, e.g. a later page failed, only the spinner is hidden. The analytics event
     * is sent in both cases.
     */
    override fun onUserVideoContentUnitsAPIFailure(responseCode: Int, message: String) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        // Reduces to "adapter is null or empty".
        if (adapter == null || (adapter != null) && (adapter!!.itemCount == 0)) {
            view?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(false)
            view?.findViewById<UIComponentErrorStates>(R.id.states)?.visibility = View.VISIBLE
            // A dropped connection gets the no-network texts; any other failure shows the server
            // message under NO_CONTENT. Both offer a retry button, which the listener set in
            // onViewCreated handles.
            if (responseCode == HTTPStatus.CONNECTION_OFF.code) {
                view?.findViewById<UIComponentErrorStates>(R.id.states)?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    HTTPStatus.CONNECTION_OFF
                )
            } else {
                view?.findViewById<UIComponentErrorStates>(R.id.states)
                    ?.setData(
                        "",
                        message,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                    )
            }
        }
        EventsManager.setEventName("category_items_api_loaded")
            .addProperty("status", "failure")
            .send()
    }

    override fun onUserVideoContentUnitsAPISuccess(vcus: VideoContentUnitsApiResponse) {
        // Results that arrive after the fragment is detached or while its activity is finishing
        // are ignored.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            view?.findViewById<UIComponentErrorStates>(R.id.states)?.visibility = View.GONE
            // Each page can carry a profile; when it does, the header, toolbar and follow button
            // are redrawn from it.
            if (vcus.profile != null) {
                view?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(true)
                user = vcus.profile
                setUserProfileData()
                setToolbarMenus()
                // isSelf may have just been set by setUserProfileData; the follow button is only
                // labelled and shown for other users.
                if (!isSelf) {
                    setFollowBtn()
                    view?.findViewById<MaterialButton>(R.id.btnFollow)?.visibility = View.VISIBLE
                }
            }
            if (vcus.videoContentUnits != null && !vcus.videoContentUnits.isEmpty()) {
                videoItems?.addAll(vcus.videoContentUnits)
                // itemCountInPage is the size of this page alone, e.g. 20 for a page of 20 items,
                // and hasMore tells the adapter whether to ask for another page.
                adapter?.itemCountInPage = vcus.videoContentUnits.size
                adapter?.addData(vcus.videoContentUnits, vcus.hasMore)
            } else if (adapter != null && adapter!!.itemCount == 0) {
                view?.findViewById<ConstraintLayout>(R.id.someTitle)?.visibility = View.GONE
                view?.findViewById<UIComponentErrorStates>(R.id.states)?.visibility = View.VISIBLE
                view?.findViewById<UIComponentErrorStates>(R.id.states)
                    ?.setData(
                        "",
                        getString(R.string.no_items_to_load),
                        "",
                        HTTPStatus.NO_CONTENT
                    )
            }
            EventsManager.setEventName("category_items_api_loaded")
                .addProperty("status", "success")
                .send()
        }
    }

    /**
     * The order matters: arguments are read first, the header is drawn with what is known, the
     * view model is created and page 1 requested, then the toolbar, adapter and listeners are
     * wired. setScrollListener must follow setVideoItemAdapter, because it casts rcvAll's
     * layoutManager, which is only assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "user" takes precedence; when it is present, "user_id" is not read and userId stays -1.
        if (arguments != null && requireArguments().containsKey("user")) {
            user = requireArguments().getParcelable("user")
        } else if (arguments != null && requireArguments().containsKey("user_id")) {
            userId = requireArguments().getInt("user_id", -1)
        }
        if (arguments != null && requireArguments().containsKey("source_screen")) {
            sourceScreen =
                requireArguments().getString("source_screen")
        }
        if (arguments != null && requireArguments().containsKey("source_section")) {
            sourceSection =
                requireArguments().getString("source_section")
        }

        // This runs before any fetch, so with only a bare id it draws placeholders: the name falls
        // back to elsator_user and the avatar to a letter drawable.
        setUserProfileData()

        EventsManager.setEventName("profile_screen_viewed")
            .addProperty("other_user_id", user?.id ?: userId)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        viewModel =
            ViewModelProvider(this, ViewModelFactory(this)).get(
                ProfileFragmentViewModel::class.java
            )
        // Pages are numbered from 1, and every reset in this class starts again at page 1.
        viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)

        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_back)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            EventsManager.setEventName("profile_screen_back_clicked")
                .addProperty("other_user_id", user?.id)
                .send()
            fragmentManager?.popBackStack()
        }
        view?.findViewById<AppBarLayout>(R.id.appBar)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRangePercent: Float =
                    Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat()
                if (scrollRangePercent >= 1) {
                    // A missing or empty name falls back to the elsator_user string, the same rule
                    // the header uses.
                    var title = if (user != null) user?.name ?: "" else ""
                    if (CommonUtil.textIsEmpty(title)) title = getString(R.string.elsator_user)
                    view.findViewById<Toolbar>(R.id.toolbar)?.title = title
                } else {
                    view.findViewById<Toolbar>(R.id.toolbar)?.title = ""
                }
            }
        )
        // Disabled so that the only title shown is the one the offset listener sets on the
        // toolbar.
        view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.isTitleEnabled = false
        setVideoItemAdapter()
        view?.findViewById<UIComponentErrorStates>(R.id.states)
            ?.setListener(object : UIComponentErrorStates.Listener {
                override fun onButtonClicked(status: HTTPStatus?) {
                    // A retry hides the error state, shows the spinner and refetches page 1. Every
                    // setData call above passes a non-null status, so this branch runs for them.
                    if (status != null) {
                        view.findViewById<UIComponentErrorStates>(R.id.states)?.visibility =
                            View.GONE
                        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                            View.VISIBLE
                        viewModel?.fetchUserVideoContentUnits(getUser()?.id ?: getUserId(), 1)
                    }
                }
            })
        viewModel?.mBaseModule?.disposable?.add(
            RxBus.listen(RxEvent.Action::class.java)
                .subscribe { }
        )
        // Scrolls to the top, re-expands the header and hides the button; the adapter's -1002
        // signal shows it again.
        view?.findViewById<FloatingActionButton>(R.id.scrollBack)?.setOnClickListener {
            EventsManager.setEventName("profile_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition)
                .send()
            view?.findViewById<RecyclerView>(R.id.rcvAll)?.smoothScrollToPosition(0)
            view?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(true)
            view?.findViewById<FloatingActionButton>(R.id.scrollBack)?.hide()
        }
        setScrollListener()
        // The swipe indicator is turned off at once and the full-screen spinner is used instead.
        // The list, the adapter and videoItems are cleared before page 1 is refetched.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.setOnRefreshListener {
            getVideoItems()?.clear()
            view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isRefreshing = false
            view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchUserVideoContentUnits(
                getUser()?.id ?: getUserId(), 1
            )
            EventsManager.setEventName("profile_refreshed").send()
        }

        view?.findViewById<ConstraintLayout>(R.id.clFollowers)?.setOnClickListener {
            // Followers opens FollowFollowersFragment with 1, followings with 0. A tap does
            // nothing until a profile is loaded, or when the host is not MainActivity.
            if (activity is MainActivity) {
                (activity as MainActivity).addFragment(
                    FollowFollowersFragment.newInstance(
                        getUser() ?: return@setOnClickListener,
                        1
                    ), FollowFollowersFragment.TAG
                )
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.clFollowings)?.setOnClickListener {
            if (activity is MainActivity) {
                (activity as MainActivity).addFragment(
                    FollowFollowersFragment.newInstance(
                        getUser() ?: return@setOnClickListener,
                        0
                    ), FollowFollowersFragment.TAG
                )
            }
        }
        // When the app with package name com.whatsapp is installed, the header share targets it.
        // Otherwise the button gets the generic share icon and uses "*" and "share-all".
        if (CommonUtil.isAppInstalled(requireActivity(), "com.whatsapp")) {
            view?.findViewById<MaterialButton>(R.id.ivShare)
                ?.setOnClickListener {
                    createShareManager(
                        getUser() ?: return@setOnClickListener,
                        "com.whatsapp",
                        "share-whatsapp",
                        "profile"
                    )
                }
        } else {
            view?.findViewById<MaterialButton>(R.id.ivShare)
                ?.setIconResource(R.drawable.ic_share1)
            view?.findViewById<MaterialButton>(R.id.ivShare)
                ?.setOnClickListener {
                    createShareManager(
                        getUser() ?: return@setOnClickListener,
                        "*",
                        "share-all",
                        "profile"
                    )
                }
        }
        view?.findViewById<MaterialButton>(R.id.ivShare)?.visibility =
            View.VISIBLE

        view?.findViewById<MaterialButton>(R.id.btnFollow)
            ?.setOnClickListener {
                // Unfollowing asks for confirmation first; following is sent at once.
                if (getUser()?.isFollowed == true) unfollowDialog() else followUnfollowUser(
                    getUser()!!
                )
            }
    }

    /**
     * The wording depends on the current isQualityApproved. Confirming sends the opposite value,
     * e.g. an approved user is sent QualityRateBody(false). The result arrives in
     * onUserQualityRatedAPISuccess or onUserQualityRatedAPIFailure, both of which hide the spinner
     * shown here.
     */
    fun qualityRateConfirmDialog() {
        val message =
            if (user != null && user!!.isQualityApproved)
                "Remove quality rating for this user"
            else "Add quality rating for this user"
        val title =
            if (user != null && user!!.hasName())
                user?.name!!
            else getString(R.string.elsator_user)
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            message,
            true,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    // The listener's parameter is also named view, so the fragment's view has to
                    // be qualified with this@ProfileFragment.
                    this@ProfileFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.VISIBLE
                    viewModel?.qualityRateUser(
                        getUser()?.id ?: -1,
                        QualityRateBody(!getUser()!!.isQualityApproved)
                    )
                    view.dismiss()
                }
            })
            .show()
    }

    /**
     * Re-enables refresh, ends the action mode and then resets the adapter. Only deSelect == true
     * forwards true; false and null call the adapter's reset without an argument.
     */
    fun resetSelectedItems(deSelect: Boolean? = false) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)?.isEnabled = true
        if (mActionMode != null) {
            mActionMode?.finish()
            mActionMode = null
        }
        if (deSelect == true) {
            adapter?.resetSelectedItems(true)
        } else adapter?.resetSelectedItems()
    }

    fun setAdapter(adapter: VideoItemsAdapter?) {
        this.adapter = adapter
    }

    /**
     * The six follow-related events get other_user_id, user_name (both -1 when missing) and a
     * fixed source_screen of "profile". Any other event gets the fragment's sourceScreen, and only
     * when it is non-empty. Both kinds get source_section when it is non-empty.
     */
    fun setEvent(event: String) {
        val evt =
            EventsManager.setEventName(event)
        if (event.equals("user_follow_clicked") || event.equals("user_unfollow_clicked") || event.equals(
                "user_followed"
            ) || event.equals("user_unfollowed") || event.equals("user_follow_failed") || event.equals(
                "user_unfollow_failed"
            )
        ) {
            evt
                .addProperty("other_user_id", user?.id ?: -1)
                .addProperty("user_name", user?.name ?: -1)
                .addProperty("source_screen", "profile")
        } else {
            if (CommonUtil.textIsNotEmpty(sourceScreen))
                evt.addProperty("source_screen", sourceScreen)
        }
        if (CommonUtil.textIsNotEmpty(sourceSection))
            evt.addProperty("source_section", sourceSection)
        evt.send()
    }

    fun setFirstVisibleInListview(firstVisibleInListview: Int) {
        this.firstVisibleInListview = firstVisibleInListview
    }

    /**
     * A null user or a null flag gets the follow label.
     */
    fun setFollowBtn() {
        if (user?.isFollowed == true) {
            view?.findViewById<MaterialButton>(R.id.btnFollow)
                ?.text = getString(R.string.unfollow_me)
        } else {
            view?.findViewById<MaterialButton>(R.id.btnFollow)?.text = getString(R.string.follow_me)
        }
    }

    fun setLastVisiblePosition(lastVisiblePosition: Int) {
        this.lastVisiblePosition = lastVisiblePosition
    }

    fun setMActionMode(mActionMode: ActionMode?) {
        this.mActionMode = mActionMode
    }

    fun setReloadPageAgain(reloadPageAgain: Boolean) {
        this.reloadPageAgain = reloadPageAgain
    }

    /**
     * Seeds firstVisibleInListview from the current layout, then registers a listener that records
     * lastVisiblePosition on every scroll. The local isFirstTime, captured by the listener, skips
     * the first-visible tracking on the listener's first callback only.
     */
    fun setScrollListener() {
        // Needs rcvAll's layoutManager already set, which is why onViewCreated calls this after
        // setVideoItemAdapter.
        firstVisibleInListview =
            (view?.findViewById<RecyclerView>(R.id.rcvAll)?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        var isFirstTime = true
        view?.findViewById<RecyclerView>(R.id.rcvAll)
            ?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    lastVisiblePosition =
                        (view?.findViewById<RecyclerView>(R.id.rcvAll)
                            ?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (!isFirstTime) {
                        val firstVisible =
                            (view?.findViewById<RecyclerView>(R.id.rcvAll)
                                ?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (firstVisible <= firstVisibleInListview) {
                            firstVisibleInListview
                        }
                        VideoItemsAdapter.SCROLL_BACK_POSITION
                        // From the second callback onward, the stored first-visible position
                        // follows the current one.
                        firstVisibleInListview = firstVisible
                    }
                    isFirstTime = false
                }
            })
    }

    fun setSourceScreen(sourceScreen: String?) {
        this.sourceScreen = sourceScreen
    }

    fun setSourceSection(sourceSection: String?) {
        this.sourceSection = sourceSection
    }

    /**
     * A build type containing "preprod" gets the other_user_profile menu with approve, category
     * and share handlers; every other build gets user_profile with only share handled. The menu is
     * cleared before each inflate because this runs again after every profile load and quality
     * rating, and items would otherwise stack up.
     */
    fun setToolbarMenus() {
        if (BuildConfig.BUILD_TYPE.contains("preprod")) {
            if (view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.size() ?: 0 > 0) {
                view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.clear()
            }
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.inflateMenu(R.menu.other_user_profile)
            // For an approved user the approve item's icon switches to ic_close_red; the other
            // case relies on the icon as inflated from the menu.
            if (user != null && user!!.isQualityApproved) {
                view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        if (item.itemId == R.id.approveDisapprove) {
                            item.icon = resources.getDrawable(R.drawable.ic_close_red)
                        }
                    }
                }
            }
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.setOnMenuItemClickListener(object :
                    Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        if (item.itemId == R.id.approveDisapprove) {
                            qualityRateConfirmDialog()
                        } else if (item.itemId == R.id.updateCategory) {
                            showCategoryDialog()
                        } else if (item.itemId == R.id.actionShare) {
                            createShareManager(
                                getUser()!!,
                                "*",
                                "share-all",
                                "profile"
                            )
                        }
                        // Every tap returns true, including taps on items that no branch handles.
                        return true
                    }
                })
        } else {
            view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.clear()
            view?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.user_profile)
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.setOnMenuItemClickListener(object :
                    Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        if (item.itemId == R.id.actionShare) {
                            createShareManager(
                                getUser()!!,
                                "*",
                                "share-all",
                                "profile"
                            )
                        }
                        return true
                    }
                })
        }
        // Whatever item sits at index 0 of the inflated menu is hidden when WhatsApp is not
        // installed.
        if (!CommonUtil.isAppInstalled(requireActivity(), "com.whatsapp")) {
            view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.getItem(0)?.setVisible(false)
        }
    }

    fun setUser(user: User?) {
        this.user = user
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    /**
     * Draws the header from user, with placeholders where data is missing. isSelf becomes true
     * when user's id or userId equals the logged-in user's id, and nothing here sets it back to
     * false. Counters are formatted by coolFormat with 0 as the second argument.
     */
    fun setUserProfileData() {
        val loggedInUser = SharedPreferenceManager.getUser()
        if ((user != null && loggedInUser != null && user?.id == loggedInUser.id) || (loggedInUser != null && userId == loggedInUser.id)) {
            isSelf = true
        }
        var userName: String =
            if (user != null && user?.name != null) user?.name!! else ""
        // An empty or missing name becomes the elsator_user string, so the first-letter avatar
        // below always has a name to work from.
        if (CommonUtil.textIsEmpty(userName)) userName = getString(R.string.elsator_user)
        if (user?.avatar != null) {
            ImageManager.loadImageCircular(
                view?.findViewById<AppCompatImageView>(R.id.userImageIv),
                user?.avatar
            )
        } else {
            // A leading "@" is skipped, e.g. "@sam" gives "S". The colour is taken from the
            // uppercase letter, so the same letter always gets the same colour.
            var firstLetterName = userName[0].toString()
            if (firstLetterName == "@") firstLetterName = userName[1].toString()
            val drawable: TextDrawable = TextDrawable.builder().buildRound(
                firstLetterName.uppercase(Locale.getDefault()),
                ColorGenerator.MATERIAL.getColor(
                    firstLetterName.uppercase(Locale.getDefault())
                )
            )
            view?.findViewById<AppCompatImageView>(R.id.userImageIv)
                ?.setImageDrawable(drawable)
        }
        view?.findViewById<AppCompatTextView>(R.id.userNameTv)?.setText(userName)

        // The status block is only configured when the status is non-empty; it is limited to 140
        // characters and gets see more / see less labels in blue.
        if (CommonUtil.textIsNotEmpty(user?.status)) {
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.setTextMaxLength(140)
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.toggle()
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.expandText(false)
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.setSeeMoreTextColor(R.color.blue)
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.setSeeMoreText(
                getString(R.string.see_more),
                getString(R.string.see_less)
            )
            view?.findViewById<SeeMoreTextView>(R.id.userStatus)?.setContent(
                if (user != null && user?.status != null) user?.status!! else getString(R.string.content_creator)
            )
            Log.d("userStatusLength", user?.status?.length.toString())
        }

        // Units and views are written whenever they are non-null, 0 included.
        if (user?.nUnits != null) view?.findViewById<AppCompatTextView>(R.id.tvNUnits)
            ?.let {
                it.setText(
                    CommonUtil.coolFormat(
                        user?.nUnits!!.toDouble(),
                        0
                    ).toString()
                )
            }
        if (user?.nViews != null) view?.findViewById<AppCompatTextView>(R.id.tvNViews)
            ?.let {
                it.setText(
                    CommonUtil.coolFormat(
                        user?.nViews!!.toDouble(),
                        0
                    ).toString()
                )
            }
        // Followers and followings are written only when they are above 0; otherwise the text from
        // the layout stays in place.
        if (user?.nFollowers != null && user?.nFollowers!! > 0) view?.findViewById<AppCompatTextView>(
            R.id.tvNFollowers
        )
            ?.let {
                it.setText(
                    CommonUtil.coolFormat(
                        user?.nFollowers!!.toDouble(),
                        0
                    ).toString()
                )
            }
        if (user?.nFollowing != null && user?.nFollowing!! > 0) view?.findViewById<AppCompatTextView>(
            R.id.tvNFollowings
        )
            ?.let {
                it.setText(
                    CommonUtil.coolFormat(
                        user?.nFollowing!!.toDouble(),
                        0
                    ).toString()
                )
            }
    }

    fun setVideoItems(videoItems: ArrayList<VideoContentUnit>) {
        this.videoItems = videoItems
    }

    fun setViewModel(viewModel: ProfileFragmentViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Confirmation before unfollowing; the message fills unfollow_alert with the user's default
     * name, or null when there is no user. Yes calls followUnfollowUser, which sends "unfollow"
     * because isFollowed is true at this point.
     */
    fun unfollowDialog() {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.unfollow_me),
            getString(
                R.string.unfollow_alert,
                if (user != null) user!!.getDefaultName(requireActivity()) else null
            ),
            true,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    followUnfollowUser(getUser()!!)
                    view.dismiss()
                }
            })
            .show()
    }

    companion object {
        /**
         * The simple class name, also handed to VideoItemsAdapter as its tag.
         */
        private val TAG = ProfileFragment::class.java.simpleName
        /**
         * A User is stored as the "user" parcelable and an Int as "user_id". For any other type
         * neither key is set, so onViewCreated leaves user null and userId at -1. Source strings
         * are only stored when non-empty, so the fields stay null otherwise.
         */
        fun newInstance(
            userObj: Any,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            val util = CommonUtil
            if (userObj is User) bundle.putParcelable("user", userObj)
            else if (userObj is Int) bundle.putInt("user_id", userObj)
            if (util.textIsNotEmpty(sourceScreen)) bundle.putString("source_screen", sourceScreen)
            if (util.textIsNotEmpty(sourceSection)) bundle.putString(
                "source_section",
                sourceSection
            )
            fragment.setArguments(bundle)
            return fragment
        }

        fun getTAG(): String {
            return TAG
        }
    }
}

/*
 * Shows one user's profile: a collapsing header with avatar, name, status and counters above a
 * two-column, paged grid of that user's video units. The launching Intent carries either a full
 * User or only an id; onCreate asks ProfileViewModel for page 1, and the ProfileModule.Listener
 * callbacks fill the header and grid. The adapter reports back through a single lambda whose
 * sentinel codes drive the scroll-back button, a bulk-delete ActionMode and paging. videoItems
 * mirrors what the adapter has loaded, so every path that clears one also clears the other (pull
 * to refresh, reload after payment), and RxBus deletions flag entries in both. setVideoItemAdapter
 * must run before setScrollListener, because the latter casts the layout manager the former
 * installs.
 */
package com.elsator.android.views.userProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.enums.RxEventType
import com.elsator.android.extensions.applyMaterialTransform
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.VideoItemsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.widgets.ActionBarCallBack
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ProgressBar
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elsator.android.views.widgets.ReadMoreTextView
import kotlin.math.abs

/**
 * The on...APISuccess and on...APIFailure overrides are the ProfileModule.Listener callbacks; each
 * one hides progressBar.
 */
class ProfileActivity : BaseActivity(), ProfileModule.Listener {

    /**
     * Built in onCreate through ActivityViewModelFactory; every use goes through ?. so calls made
     * before creation do nothing.
     */
    var viewModel: ProfileViewModel? = null
    // Its JVM getter is renamed: Context's own (hidden) getUserId() has the plain name.
    @get:JvmName("userIdValue")
    var userId = -1

    // The views of activity_profile, looked up under the names the screen reads them by.
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Being get() properties, these repeat the findViewById lookup on every read and cache
     * nothing; they are read only after setContentView.
     */
    private val appBar get() = findViewById<AppBarLayout>(R.id.appBar)
    private val collapsingToolbar get() = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
    private val states get() = findViewById<UIComponentErrorStates>(R.id.states)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val scrollBack get() = findViewById<FloatingActionButton>(R.id.scrollBack)
    private val rcvAll get() = findViewById<RecyclerView>(R.id.rcvAll)
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val someTitle get() = findViewById<ConstraintLayout>(R.id.someTitle)
    private val userImageIv get() = findViewById<AppCompatImageView>(R.id.userImageIv)
    private val userNameTv get() = findViewById<AppCompatTextView>(R.id.userNameTv)
    private val userStatus get() = findViewById<ReadMoreTextView>(R.id.userStatus)
    private val tvNUnits get() = findViewById<AppCompatTextView>(R.id.tvNUnits)
    private val tvNViews get() = findViewById<AppCompatTextView>(R.id.tvNViews)
    private val tvNFollowers get() = findViewById<AppCompatTextView>(R.id.tvNFollowers)
    private val tvNFollowings get() = findViewById<AppCompatTextView>(R.id.tvNFollowings)
    /**
     * Starts as the Intent's User, if one was passed; it is replaced by response.profile on each
     * successful load and by the quality-rating response.
     */
    var user: User? = null
    var adapter: VideoItemsAdapter? = null
    /**
     * Snapshot of the first visible grid position, refreshed by the scroll listener.
     */
    var firstVisibleInListview = 0
    /**
     * Index of the last video unit the user tapped, set in the adapter callback.
     */
    private var currentPosition = 0
    /**
     * Last completely visible position, updated on each scroll and sent with the scroll-back
     * event.
     */
    var lastVisiblePosition = 0
    /**
     * Non-null only while bulk selection is active; the -1004 handler checks this so that it
     * starts only one ActionMode.
     */
    var mActionMode: ActionMode? = null
    /**
     * Set by a PAYMENT_SUCCESSFUL event and consumed once by onResume, which then reloads page 1.
     */
    var reloadPageAgain = false
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Every unit received so far, in load order; it is handed to SharedPreferenceManager when an
     * item is tapped.
     */
    var videoItems = arrayListOf<VideoContentUnit>()

    companion object {
        val TAG: String = ProfileActivity::class.java.simpleName
        // A User goes under "user" and an Int under "user_id"; for example, newInstance(ctx, 42)
        // puts user_id=42. Any other type adds neither extra, so the screen keeps userId at -1.
        // The source extras are added only when CommonUtil.textIsNotEmpty accepts them.
        fun newInstance(context: Context, any: Any, sourceScreen: String? = null, sourceSection: String? = null): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            if (any is User)
                intent.putExtra("user", any)
            else if (any is Int)
                intent.putExtra("user_id", any)

            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                intent.putExtra("source_screen", sourceScreen)
            }

            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                intent.putExtra("source_section", sourceSection)
            }

            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // "user" takes priority over "user_id". When a User is passed, userId stays -1, which is
        // why later requests use user?.id ?: userId.
        if (intent != null && intent.hasExtra("user"))
            user = intent.getParcelableExtra("user")
        else if (intent != null && intent.hasExtra("user_id")) {
            userId = intent.getIntExtra("user_id", -1)
        }

        if (intent != null && intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent != null && intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }

        // Runs before setContentView, and only when the passed user has a pos of 0 or more. The
        // key is the name followed by pos, e.g. a name of "A" with pos 3 gives "A3".
        if (user?.pos != null && (user?.pos ?: -1) > -1) {
            applyMaterialTransform(
                (user?.name ?: this.getString(R.string.elsator_user)) + user?.pos
            )
        }
        setContentView(R.layout.activity_profile)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        // With only an id passed, user is still null here, so the header shows the placeholder
        // name until the first response brings a profile.
        setUserProfileData()

        // other_user_id falls back to the Intent's id when no User object was passed.
        EventsManager.setEventName("profile_screen_viewed")
            .addProperty("other_user_id", user?.id ?: userId)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            ProfileViewModel::class.java
        )

        // Page numbers start at 1; the result arrives in onUserVideoContentUnitsAPISuccess or
        // onUserVideoContentUnitsAPIFailure.
        viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)

        toolbar?.setNavigationIcon(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener {
            EventsManager.setEventName("profile_screen_back_clicked")
                .addProperty("other_user_id", user?.id)
                .send()

            onBackPressed()
        }

        // percentage is |offset| / totalScrollRange. With a range of 400, an offset of -400 gives
        // 1.0 and shows the name, while -200 gives 0.5 and clears the title. With a zero range, an
        // offset of 0 gives NaN, which fails the >= test and clears the title.
        appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val scrollRange: Float = appBarLayout.totalScrollRange.toFloat()
                val positionVertical: Float = abs(verticalOffset).toFloat()
                val percentage = positionVertical / scrollRange
                if (percentage >= 1) {
                    //show
                    val ProfileName = (user?.name ?: "").let {
                        if (CommonUtil.textIsEmpty(it)) {
                            getString(R.string.elsator_user)
                        } else {
                            it
                        }
                    }
                    toolbar?.setTitle(ProfileName)
                } else {
                    toolbar?.setTitle("")
                }
            }
        })

        // With the collapsing layout's own title off, only the title set on toolbar by the offset
        // listener is shown.
        collapsingToolbar?.isTitleEnabled = false

        // Must come before setScrollListener, which reads the layout manager installed here.
        setVideoItemAdapter()

        // Retry acts only when the state view reports a status; it hides the state view and asks
        // for page 1 again.
        states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                status?.let { httpStatus ->
                    states?.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)
                }
            }
        })


        // The subscription is made only if the base module and its composite disposable exist at
        // this point; adding it there keeps it with the module's other subscriptions.
        viewModel?.mBaseModule?.let { baseModule ->
            baseModule.disposable?.let { compositeDisposable ->
                val subscriber = RxBus.listen(
                    RxEvent.Action::class.java
                ).subscribe { action ->
                    runOnUiThread {
                        // The Handler is created inside runOnUiThread, so it uses the main looper,
                        // and each event is handled there 200 ms later.
                        Handler().postDelayed({
                            when (action.eventType) {
                                RxEventType.VIDEO_CU_DELETED -> {
                                    // The event payload is expected as [position as Int,
                                    // VideoContentUnit]; the cast on the next line throws if the
                                    // first entry is not an Int.
                                    if (action.items.isNotEmpty() && action.items.size > 1) {
                                        val itemPosition = action.items[0] as Int
                                        val item = action.items[1]
                                        // The bounds check and the slug comparison skip events
                                        // whose position no longer matches this list; for example,
                                        // position 5 with only 3 items loaded is ignored.
                                        if (itemPosition < videoItems.size && item is VideoContentUnit) {
                                            if (item.slug == videoItems[itemPosition].slug) {
                                                // videoItems and the adapter both keep the entry
                                                // and flag it as deleted, so neither shrinks on
                                                // delete and later positions stay in step.
                                                videoItems[itemPosition].isDeleted = true
                                                adapter?.removeItem(itemPosition, item)
                                            }
                                        }
                                    }
                                }
                                // Only sets the flag; the reload happens the next time onResume
                                // runs.
                                RxEventType.PAYMENT_SUCCESSFUL -> reloadPageAgain = true

                                else -> {}
                            }
                        }, 200)
                    }
                }
                compositeDisposable.add(subscriber)
            }
        }

        // Scrolls the grid to the top, expands the header and hides the button again after logging
        // where the user was.
        scrollBack?.setOnClickListener { view ->

            EventsManager.setEventName("profile_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition)
                .send()

            rcvAll?.smoothScrollToPosition(0)
            appBar?.setExpanded(true)
            scrollBack?.hide()
        }

        setScrollListener()

        // Clears videoItems and the adapter together so they stay in step. The swipe spinner is
        // stopped at once and progressBar shows instead until page 1 returns.
        swipeToRefresh?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            videoItems.clear()
            swipeToRefresh?.isRefreshing = false
            progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)

            EventsManager.setEventName("profile_refreshed").send()
        })
    }

    /**
     * viewModel.destroy() is called after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * The adapter's lambda gets (payload it, code or position index, view). Negative index values
     * are control codes and anything else is a click or a paging request.
     */
    private fun setVideoItemAdapter() {

        adapter = VideoItemsAdapter(this, arrayListOf(), TAG) { it, index, view ->
            when (index) {

                // scroll-back button requested
                -1002 -> {
                    scrollBack?.show()
                }
                // scroll-back button no longer needed
                -1003 -> {
                    scrollBack?.hide()
                }

                // bulk selection changed, "it" is the selected count
                -1004 -> {
                    // A -1004 whose payload is not an Int is ignored.
                    when (it) {
                        is Int -> {
                            // While items are selected, pull to refresh is disabled, so a pull
                            // cannot clear the list during a selection.
                            if (it > 0) {
                                swipeToRefresh?.isRefreshing = false
                                swipeToRefresh?.isEnabled = false

                                // Only the first selection starts the ActionMode; later counts
                                // just retitle it, e.g. 3 gives "3 Selected".
                                if (mActionMode == null)
                                    mActionMode = startActionMode(
                                        ActionBarCallBack(
                                            listener = { itemId ->

                                                when (itemId) {
                                                    R.id.action_delete_items -> {

                                                        // Nothing is sent when the selection is empty. On
                                                        // success, onBulkDeleteAPISuccess resets the
                                                        // selection with a data reload.
                                                        val size = adapter?.getSelectedIds()?.size ?: 0
                                                        if (size > 0) {
                                                            progressBar?.visibility =
                                                                View.VISIBLE
                                                            viewModel?.bulkDelete(
                                                                BulkDeleteRequest(
                                                                    adapter?.getSelectedIds()!!
                                                                )
                                                            )
                                                        }
                                                    }


                                                    // action mode closed
                                                    -1001 -> {
                                                        resetSelectedItems()
                                                    }
                                                }
                                            }
                                        )
                                    )

                                // Runs on every positive count, so the title follows the current
                                // selection size.
                                mActionMode?.setTitle("$it Selected")
                            } else {
                                swipeToRefresh?.isEnabled = true

                                // A count of zero ends selection mode in the same way as closing
                                // the ActionMode.
                                resetSelectedItems()
                            }
                        }
                    }
                }

                else -> {
                    // -1001 asks for the next page, "index" being the page number
                    if (it is Int && it == -1001) {
                        viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, index)
                    } else {
                        // Any other callback stores the current videoItems first; the click event
                        // is logged only when the payload is a VideoContentUnit.
                        SharedPreferenceManager.setVideoItems(videoItems)
                        if (it is VideoContentUnit) {
                            currentPosition = index

                            EventsManager.setEventName("profile_video_clicked")
                                .addProperty("other_user_id", user?.id)
                                .addProperty("video_id", it.id)
                                .addProperty("video_slug", it.slug)
                                .addProperty("video_title", it.title)
                                .addProperty("index", index)
                                .send()
                        }
                    }
                }
            }
        }

        // Two columns, with a _16sdp gap applied by GridSpacingItemDecoration, outer edges
        // included.
        rcvAll?.layoutManager = WrapContentGridLayoutManager(this, 2)
        rcvAll.layoutParams
        val spanCount = 2
        // The !! throws if resources is null.
        val spacing = resources?.getDimensionPixelSize(R.dimen._16sdp)!!
        val includeEdge = true
        rcvAll?.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
        rcvAll?.adapter = adapter
    }

    /**
     * While a selection is active, back only ends the selection; a second back leaves the screen.
     */
    override fun onBackPressed() {
        if (isSelectionInProgress()) {
            resetSelectedItems()
        } else {
            super.onBackPressed()
        }
    }

    fun isSelectionInProgress(): Boolean {
        // False when the adapter has not been built yet.
        return adapter?.isSelectionInProgress() ?: false
    }

    /**
     * Runs the same reset as pull to refresh, but only once per PAYMENT_SUCCESSFUL event, because
     * the flag is cleared first.
     */
    override fun onResume() {
        super.onResume()
        if (reloadPageAgain) {
            reloadPageAgain = false
            videoItems.clear()
            swipeToRefresh?.isRefreshing = false
            progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchUserVideoContentUnits(user?.id ?: userId, 1)
        }
    }


    /**
     * A response that carries a profile replaces user, expands the header, and redraws both the
     * header and the toolbar menu before the units are handled.
     */
    override fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {
        progressBar?.visibility = View.GONE
        states?.visibility = View.GONE
        response.profile?.let {
            appBar?.setExpanded(true)
            user = response.profile
            setUserProfileData()
            setToolbarMenus()
        }

        // Units are appended to both lists, so a second page of 10 grows videoItems by 10; hasMore
        // is passed to the adapter with each page.
        if (!response.videoContentUnits.isNullOrEmpty()) {
            videoItems.addAll(response.videoContentUnits!!)
            adapter?.addData(response.videoContentUnits ?: arrayListOf(), response.hasMore)
        } else {
            // An empty page shows the no-content state only when the grid is still empty; when
            // earlier pages exist, the grid is left as it is.
            if (adapter != null && adapter?.itemCount == 0) {
                someTitle?.visibility = View.GONE
                states?.visibility = View.VISIBLE
                states?.setData(
                    "",
                    getString(R.string.no_items_to_load),
                    "",
                    HTTPStatus.NO_CONTENT
                )
            }
        }


        // Logged on every successful response, whether it is empty or not.
        EventsManager.setEventName("category_items_api_loaded")
            .addProperty("status", "success")
            .send()
    }

    /**
     * The error state is shown only when nothing has been loaded, with the header collapsed. A
     * failed later page leaves the loaded grid untouched.
     */
    override fun onUserVideoContentUnitsAPIFailure(error: Int, message: String) {
        progressBar?.visibility = View.GONE
        if (adapter == null || adapter!!.itemCount == 0) {
            appBar?.setExpanded(false)
            states?.visibility = View.VISIBLE
            // A lost connection gets the no-network text, and any other error code shows the
            // server message; both offer retry.
            if (error == HTTPStatus.CONNECTION_OFF.code)
                states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    HTTPStatus.CONNECTION_OFF
                )
            else {
                states?.setData("", message, getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }


        EventsManager.setEventName("category_items_api_loaded")
            .addProperty("status", "failure")
            .send()
    }

    /**
     * The name falls back to R.string.elsator_user when user or its name is empty, and the same
     * fallback feeds the avatar letter.
     */
    fun setUserProfileData() {
        var userName = user?.name ?: ""
        userName = if (CommonUtil.textIsEmpty(userName)) {
            getString(R.string.elsator_user)
        } else {
            userName
        }
        if (user?.avatar != null) {
            ImageManager.loadImageCircular(
                userImageIv,
                user?.avatar
            )
        } else {
            // Without an avatar, a round letter drawable is built from the first character,
            // skipping a leading "@"; for example, "@kz" gives "K". The colour comes from
            // ColorGenerator.MATERIAL keyed by that letter, so equal letters get equal colours.
            var userAvatarString = userName[0].toString()
            if (userAvatarString == "@") {
                userAvatarString = userName[1].toString()
            }
            val color1 = ColorGenerator.MATERIAL.getColor(userAvatarString.uppercase())

            val drawable =
                TextDrawable.builder().buildRound(userAvatarString.uppercase(), color1)
            userImageIv?.setImageDrawable(drawable)

        }
        userNameTv?.setText(userName)

        // The status block is configured only for a non-empty status; otherwise the view keeps
        // whatever it showed before.
        if (CommonUtil.textIsNotEmpty(user?.status)) {
            userStatus?.setTextMaxLength(140)
            userStatus?.toggle()
            userStatus?.expandText(false)
            userStatus?.setSeeMoreTextColor(R.color.blue)
            userStatus?.setSeeMoreText(
                getString(R.string.see_more),
                getString(R.string.see_less)
            )
            userStatus?.setContent(user?.status ?: this.getString(R.string.content_creator))

            Log.d("userStatusLength", user?.status?.length.toString())
        }
        // Each counter is formatted by CommonUtil.coolFormat with 0 as its second argument; a null
        // count leaves its text unchanged.
        user?.nUnits?.let {
            tvNUnits?.setText(CommonUtil.coolFormat(it.toDouble(), 0).toString())
        }
        user?.nViews?.let {
            tvNViews?.setText(CommonUtil.coolFormat(it.toDouble(), 0).toString())
        }
        // Followers and following are written only when greater than 0, so a zero leaves the
        // existing text in place.
        user?.nFollowers?.let {
            if(it>0){
                tvNFollowers?.setText(CommonUtil.coolFormat(it.toDouble(), 0).toString())
            }
        }
        user?.nFollowing?.let {
            if(it>0){
                tvNFollowings?.setText(CommonUtil.coolFormat(it.toDouble(), 0).toString())
            }
        }
    }


    /**
     * The returned User replaces the current one, and the menu is rebuilt so the approve item
     * reflects the new rating.
     */
    override fun onUserQualityRatedAPISuccess(response: User) {
        this.user = response
        setToolbarMenus()
        progressBar?.visibility = View.GONE
    }

    override fun onUserQualityRatedAPIFailure(error: Int, message: String) {
        progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Passes true so the adapter reloads its data as part of the reset.
     */
    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        progressBar?.visibility = View.GONE
        resetSelectedItems(true)
    }

    override fun onBulkDeleteAPIFailure(error: Int, message: String) {
        progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onBulkCategoryUpdateAPISuccess() {
        progressBar?.visibility = View.GONE
    }

    override fun onBulkCategoryUpdateAPIFailure(erroe: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)
        progressBar?.visibility = View.GONE
    }

    /**
     * The menu is cleared before inflating because this runs after every profile load and every
     * quality rating. When the user is already approved, the approve item is retitled
     * "Disapprove"; any menu click is reported as handled.
     */
    fun setToolbarMenus() {
        if ("release".contains("preprod")) {
            val size = toolbar?.menu?.size() ?: 0
            if (size > 0)
                toolbar?.menu?.clear()

            toolbar?.inflateMenu(R.menu.other_user_profile)
            if (user?.isQualityApproved == true) {
                toolbar?.menu?.apply {
                    for (i in 0 until size())
                        if (getItem(i).itemId == R.id.approveDisapprove)
                            getItem(i).title = "Disapprove"
                }
            }


            toolbar?.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.approveDisapprove -> {
                        qualityRateConfirmDialog()
                    }
                }
                true
            }
        }
    }

    /**
     * The message and the value sent both depend on the current isQualityApproved: approved users
     * are sent quality=false, and others quality=true. The title falls back to
     * R.string.elsator_user when the user has no name.
     */
    fun qualityRateConfirmDialog() {
        val msg = if (user?.isQualityApproved == true) {
            "Remove quality rating for this user"
        } else {
            "Add quality rating for this user"
        }
        val title = if (user?.hasName() == true) {
            user?.name!!
        } else {
            this.getString(R.string.elsator_user)
        }

        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            msg,
            true,
            layoutInflater,
            this,
            hasButton = true,
            hasDivider = true,
            doneText = getString(android.R.string.ok),
            cancelText = getString(android.R.string.cancel),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                // The dialog is dismissed right after the request is sent; the result comes back
                // through onUserQualityRatedAPISuccess or onUserQualityRatedAPIFailure.
                override fun onDone(view: CustomBottomSheetDialog) {
                    progressBar?.visibility = View.VISIBLE
                    viewModel?.qualityRateUser(
                        user?.id ?: -1,
                        QualityRateBody(
                            quality = !user?.isQualityApproved!!
                        )
                    )
                    view.dismiss()
                }
            }
        ).show()
    }

    /**
     * Re-enables pull to refresh and finishes and drops the ActionMode, so the next selection
     * starts a new one. The reload flag is forwarded to the adapter only when it is true.
     */
    fun resetSelectedItems(reloadData: Boolean? = false) {
        swipeToRefresh?.isEnabled = true
        mActionMode?.finish()
        mActionMode = null
        if (reloadData == true) {
            adapter?.resetSelectedItems(reloadData)
        } else {
            adapter?.resetSelectedItems()
        }

    }

    /**
     * The casts throw if rcvAll has no layout manager yet, which is why setVideoItemAdapter must
     * run first. isFirstTime makes the listener skip the position tracking on the first onScrolled
     * call; lastVisiblePosition is updated on every call.
     */
    fun setScrollListener() {
        firstVisibleInListview =
            (rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        var isFirstTime = true
        rcvAll?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition =
                    (rcvAll?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                // After the first call, firstVisibleInListview ends up holding the current first
                // visible position on each scroll.
                if (!isFirstTime) {
                    val currFirstVisible =
                        (rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()


                    if (currFirstVisible <= firstVisibleInListview) {
                        if (firstVisibleInListview != VideoItemsAdapter.SCROLL_BACK_POSITION)
                            firstVisibleInListview = currFirstVisible
                    }
                    firstVisibleInListview = currFirstVisible

                }
                isFirstTime = false


            }
        })
    }

}

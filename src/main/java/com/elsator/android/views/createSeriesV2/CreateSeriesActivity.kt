/*
 * Runs one screen that both creates a new series and edits an existing one, depending on whether a
 * "series" extra arrives in the launch intent. onCreate reads the extras and builds the list
 * adapter. It then loads passed-in video units and locally stored upload records into videoItems,
 * which the activity keeps in step with the adapter through every add, remove and swap. Form input
 * (cover image, title, category, gradient and creator colours) is packed by makeRequest and sent
 * through CreateSeriesViewModel, and the screen reacts in the CreateSeriesModule.Listener
 * callbacks. On a successful create, units that carry upload info are saved to the video database
 * as UPLOAD_INQUEUE and the upload service starts; otherwise postClicked decides between
 * publishing and simply finishing. Each user step also sends a "creation_flow" analytics event
 * whose status is eventStatus plus a suffix.
 */
package com.elsator.android.views.createSeriesV2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.database.MapDBEntities
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.viewModel.VideoViewModel
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.SeriesReviewStatus
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperCallback
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.services.UploadService
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.FileUtils
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.OnKeyboardVisibilityListener
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter
import com.elsator.android.views.dialogs.ColorPickerDialog
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.pickVideos.SelectVideosActivity
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.imagecropper.CropImageActivity
import java.io.File
import java.util.Collections
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Besides hosting the form, the activity is handed to ActivityViewModelFactory and implements
 * CreateSeriesModule.Listener, whose success and failure overrides below update the screen after
 * each request. OnKeyboardVisibilityListener is fed by the layout observer registered in
 * setKeyboardVisibilityListener.
 */
class CreateSeriesActivity : BaseActivity(), CreateSeriesModule.Listener,
    OnKeyboardVisibilityListener {
    /**
     * Created in setAdapter, so it stays null until then; almost every use goes through ?. and is
     * silently skipped while null, but makeRequest and the ItemTouchHelper setup force it with !!.
     */
    var adapter: VideoItemsInSeriesCreateAdapter? = null
    var viewModel: CreateSeriesViewModel? = null
    /**
     * Created lazily on first use with a factory built from the application's videoRepo, so the
     * application object must be an ElsatorApplication or the cast throws.
     */
    private val videoViewModel by viewModels<VideoViewModel> {
        VideoViewModel.VideoViewModelFactory((application as ElsatorApplication).videoRepo)
    }
    var currentItem: Int = 0
    var dbUpdateRequired: Boolean = false

    /**
     * True only when the signed-in user's id equals the passed series' creator id; together with
     * isAdmin it makes onSeriesAPISuccess merge fetched units without duplicates instead of
     * appending them all.
     */
    var isSelf: Boolean = false
    /**
     * Set only after a crop result is accepted; makeRequest then attaches imageUri as the
     * "series_image" part, and isFormValid1 refuses a brand-new series while it is still false.
     */
    var isSeriesPictureChanged: Boolean = false

    /**
     * Activity-side mirror of the adapter's list. Additions, removals, drag swaps and the reorder
     * snapshot all work on it, so any new path that changes the adapter has to change this list
     * the same way.
     */
    var videoItems: ArrayList<VideoContentUnit> = ArrayList()
    var pageNo = 1
    /**
     * Hex colour strings fed to Color.parseColor, so they must keep a "#RRGGBB" or "#AARRGGBB"
     * form; both pickers add a missing "#", and setSeriesData replaces them with the series' own
     * colours when those are non-empty.
     */
    var creatorColor = "#4A90E2"
    var seriesGradientColor = "#4A90E2"

    var series: Series? = null
    /**
     * Set to true only by the create button after validation; onCreateSeriesAPISuccess then
     * publishes the series when no new upload records were made. Every failure path and a publish
     * success reset it. The exit dialog's save leaves it false, so that path finishes without
     * publishing.
     */
    var postClicked: Boolean = false
    /**
     * -1 means no owner id is known, and dbUpdates then skips every database query. The
     * "profile_id" extra overrides the creator id, and startActivity always puts that extra. For
     * example, creator 42 with profile_id 7 gives 7, and a profile_id of -1 turns the database
     * sync off.
     */
    var userIdd = -1
    /**
     * Unit currently edited in the bottom input panel, set by onShowInput. While it is non-null,
     * the TextWatcher writes typed text into it, and a keyboard hide clears it back to null.
     */
    var inputVideoUnit: VideoContentUnit? = null
    var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Adapter position of inputVideoUnit, passed back to the adapter on every title or activity
     * update; it keeps its old value after the panel closes.
     */
    var updatePosition = -1
    /**
     * Copy of videoItems taken when reorder mode opens, so that cancelling can restore the order
     * that existed before any drag.
     */
    private var itemsBeforeReorder: ArrayList<VideoContentUnit> = ArrayList()
    /**
     * Lower bound used both by isFormValid1 and by the count requested from the video picker.
     */
    var minimumRequiredCount = 1
    /**
     * Prefix of every analytics "status" value; it switches to "edit_series_screen_" once an
     * existing series is shown, so a view event reads "edit_series_screen_viewed" in edit mode and
     * "create_series_screen_viewed" otherwise.
     */
    var eventStatus: String = "create_series_screen_"

    companion object {
        val TAG: String = CreateSeriesActivity::class.java.simpleName

        /**
         * Launch helper. The list is only attached when non-empty, so onCreate's
         * hasExtra("content_units") check is false for an empty pick. "profile_id" is always
         * attached. Series and VideoContentUnit travel as Parcelable extras, because onCreate
         * reads them with getParcelable readers.
         */
        fun startActivity(
            context: Context,
            series: Series? = null,
            items: ArrayList<VideoContentUnit> = ArrayList(),
            profileId: Int
        ) {
            val intent = Intent(context, CreateSeriesActivity::class.java).apply {
                if (items.isNotEmpty()) putExtra(
                    "content_units",
                    items
                )
                series?.let { putExtra("series", it) }
                putExtra("profile_id", profileId)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick up its attributes.
        setTheme(R.style.BasicTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_info_v2)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        val factory = ActivityViewModelFactory(this)
        // ViewModelProvider hands back the same instance across configuration changes for this
        // activity, so requests in flight are not lost on rotation.
        viewModel = ViewModelProvider(this, factory)[CreateSeriesViewModel::class.java]
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
            userIdd = series?.creator?.id ?: -1
            // isSelf is decided once, from the passed series; later series replacements from the
            // server do not recompute it.
            if (getSelfUser()?.id == series?.creator?.id) isSelf = true
        }
        if (intent.hasExtra("profile_id")) {
            userIdd = intent.getIntExtra("profile_id", -1)
        }
        // The adapter has to exist before the passed units and the database records are added
        // below; both only reach the list through adapter?. calls.
        setAdapter()
        // Units chosen before this screen opened are shown at once, and the empty-state view is
        // hidden because the list is known to be non-empty.
        if (intent.hasExtra("content_units")) {
            findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.GONE
            videoItems = intent.getParcelableArrayListExtra<VideoContentUnit>("content_units") ?: ArrayList()
            adapter?.addItems(videoItems, false, videoItems.size)
        }

        // The title view works as a close button: it logs, then goes through onBackPressed, which
        // may open the save-or-discard dialog.
        findViewById<AppCompatTextView?>(R.id.tvTitle)?.setOnClickListener {
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "close_clicked")
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("category_id", category?.id)
                .addProperty("series_slug", series?.slug)
                .send()
            this.onBackPressed()
        }

        // Edit mode: admins get the review menu, the form is filled from the passed object right
        // away, and then page 1 is fetched from the server. slug is forced with !!, so a series
        // without a slug throws here.
        if (series != null) {
            if (isAdmin) {
                findViewById<AppCompatImageView?>(R.id.ivOptions)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView?>(R.id.ivOptions)
                    ?.setOnClickListener {
                        showReviewOptions()
                    }
            }
            eventStatus = "edit_series_screen_"
            findViewById<AppCompatTextView?>(R.id.tvTitle)?.text = getString(R.string.edit_series)
            setSeriesData()

            viewModel?.fetchSeries(series?.slug!!, 1)

            val eventBuilder = EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "viewed")
                .addProperty("series_slug", series?.slug)
                .addProperty("series_id", series?.id)
                .addProperty("category_id", category?.id)
                .addProperty("series_title", series?.title)
                .addProperty("cu_count", videoItems.size)
            eventBuilder.send()
        } else {
            // Create mode: there is nothing on the server to reload, so pull-to-refresh and the
            // progress bar are turned off. dbUpdateRequired is marked, and the shown creator name
            // is the signed-in user's.
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "viewed")
                .addProperty("cu_count", videoItems.size)
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("category_id", category?.id)
                .send()
            dbUpdateRequired = true
            findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.isEnabled = false
            findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.isRefreshing = false
            findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            findViewById<AppCompatTextView?>(R.id.tvTitle)?.text = getString(R.string.new_series)
            findViewById<AppCompatTextView?>(R.id.tvUserName)?.text = getSelfUser()?.name
        }
        // The gallery pick comes back under request code 123 in onActivityResult, which forwards
        // the picked image to the crop screen before it is used as the cover.
        findViewById<AppCompatTextView?>(R.id.tvChangeCover)?.setOnClickListener {
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "change_cover_clicked")
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("category_id", category?.id)
                .send()
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            photoPickerIntent.type = "image/*"
            startActivityForResult(photoPickerIntent, 123)
        }
        // The picker may return a colour with or without "#": "FF8800" is stored as "#FF8800", and
        // the gradient is redrawn at once.
        findViewById<AppCompatTextView?>(R.id.tvGradientColor)?.setOnClickListener {
            ColorPickerDialog(
                layoutInflater, this@CreateSeriesActivity, seriesGradientColor,
                object : ColorPickerDialog.Listener {
                    override fun onColorSelected(selectedColor: String, view: ColorPickerDialog?) {
                        val color = if (selectedColor.startsWith("#")) selectedColor
                        else "#$selectedColor"
                        seriesGradientColor = color
                        setGradientColor(color)
                        view?.dismiss()
                    }

                    override fun onCancel(view: ColorPickerDialog?) {
                        view?.dismiss()
                    }
                }).show()
        }
        // The name text and its container open the same creator-colour picker and log the same
        // event.
        findViewById<AppCompatTextView?>(R.id.tvUserName)?.setOnClickListener {
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "guru_color_clicked")
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()
            setUserColor()
        }

        findViewById<LinearLayout?>(R.id.userNameCont)?.setOnClickListener {
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "guru_color_clicked")
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()
            setUserColor()
        }

        // The category is picked in the app's category dialog (CategoryClickListener sets it).
        findViewById<AppCompatTextView?>(R.id.tvCategory)?.setOnClickListener(CategoryClickListener(this))



        // isFormValid1 shows at most one error toast and must pass first. An existing series that
        // is not editable is then stopped with a toast before any request. Otherwise postClicked
        // is set so that a successful create goes on to publish.
        findViewById<MaterialButton?>(R.id.tvCreateSeries)?.setOnClickListener {
            if (isFormValid1()) {
                EventsManager.setEventName("creation_flow")
                    .addProperty("status", "$eventStatus" + "post_clicked")
                    .addProperty("series_title", series?.title)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug).send()
                if (series != null && series?.isEditable != true) {
                    showToast(getString(R.string.contact_admin_to_edit_series), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                postClicked = true
                makeRequest()
            }
        }

        // Only edit mode reloads. Both lists are cleared before page 1 is requested again so the
        // fetched units are not appended twice. The swipe spinner is dropped at once and the
        // progress bar shows the wait, hidden again by the series callbacks.
        findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.setOnRefreshListener {
            findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.isRefreshing = false
            findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
            if (series != null) {
                videoItems.clear()
                adapter?.clearData()
                viewModel?.fetchSeries(
                    series?.slug!!, 1
                )
            }
        }
        // Runs after the adapter and the passed units are in place, so locally stored uploads are
        // appended after them and their observers can update the same list.
        dbUpdates()

        // The requested count is clamped at zero. With minimumRequiredCount 1 and an empty list it
        // asks for 1; with 2 items, 1 - 2 = -1 becomes 0.
        findViewById<MaterialButton?>(R.id.btnAddVideo)?.setOnClickListener {
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "add_item_clicked")
                .addProperty("cu_count", videoItems.size)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("category_id", category?.id)
                .send()
            // Result code 126 returns the chosen units in "content_units"; the picker asks for the
            // videos still missing to reach the minimum.
            SelectVideosActivity.startActivityForResult(
                this,
                TAG,
                126,
                maxOf(minimumRequiredCount - (adapter?.actualItemCount() ?: 0), 0)
            )
        }
        // Opens reorder mode, which collapses the header, hides the other controls and lets rows
        // be dragged.
        findViewById<AppCompatTextView?>(R.id.ivReOrder)?.setOnClickListener {
            reorderView()
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "reorder_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug).send()
        }
        // Cancelling passes true, so the list goes back to the snapshot taken when reorder mode
        // opened.
        findViewById<AppCompatImageView?>(R.id.ivCancelReorder)?.setOnClickListener {
            closeReorderView(true)
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "reorder_canceled")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug).send()
        }
        // Saving keeps the dragged order: onItemMove has already swapped videoItems during each
        // drag, so only the adapter's mode flag and views need refreshing.
        findViewById<MaterialButton?>(R.id.tvSaveReorder)?.setOnClickListener {
            adapter?.isReorderingActive = false
            adapter?.notifyDataSetChanged()
            closeReorderView(false)
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "reorder_saved")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug).send()
        }
        this.setKeyboardVisibilityListener(this)
        // Typed text is copied into inputVideoUnit only when a unit is being edited and the text
        // is longer than one character. Typing "Hi" updates the item on the second letter;
        // clearing the box down to one letter leaves the item with its last longer text. inputType
        // picks which field and which adapter update is used.
        findViewById<TextInputEditText?>(R.id.inputEt)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (inputVideoUnit != null && s.toString().length > 1) {
                    if (inputVideoUnit?.inputType == "title") {
                        inputVideoUnit?.title = s.toString()
                        adapter?.updateItemTitle(inputVideoUnit!!, updatePosition)
                    } else if (inputVideoUnit != null && inputVideoUnit?.inputType == "activity") {
                        inputVideoUnit?.activityTitle = s.toString()
                        adapter?.updateItemActivity(inputVideoUnit!!, updatePosition)
                    }
                }

            }
        })
        // Any touch on the main container hides the keyboard. Returning false leaves the touch
        // unconsumed, so the views underneath still receive it.
        findViewById<CoordinatorLayout?>(R.id.mainCont)?.setOnTouchListener { _, _ ->
            CommonUtil.hideKeyboard(this)
            false
        }
    }


    /**
     * Admin-only menu offering the two review states other than the current one. A null
     * reviewStatus is looked up as PENDING.name, and any state not matched falls back to approve
     * and reject.
     */
    fun showReviewOptions() {
        val list = when (SeriesReviewStatus.getBySlug(series?.reviewStatus ?: SeriesReviewStatus.PENDING.name)) {
            SeriesReviewStatus.PENDING -> arrayListOf<Any>(
                SeriesReviewStatus.APPROVED.label,
                SeriesReviewStatus.REJECTED.label
            )
            SeriesReviewStatus.APPROVED -> arrayListOf<Any>(
                SeriesReviewStatus.PENDING.label,
                SeriesReviewStatus.REJECTED.label
            )
            SeriesReviewStatus.REJECTED ->
                arrayListOf<Any>(
                    SeriesReviewStatus.PENDING.label,
                    SeriesReviewStatus.APPROVED.label
                )
            else -> {
                arrayListOf<Any>(
                    SeriesReviewStatus.APPROVED.label,
                    SeriesReviewStatus.REJECTED.label
                )
            }

        }
        // The chosen entry arrives as its label, so each label is mapped back to its status and
        // the status slug is sent.
        val onOptionSelected = { item: Any, _: Int ->
            when (item) {
                SeriesReviewStatus.APPROVED.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.APPROVED.slug)
                }
                SeriesReviewStatus.REJECTED.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.REJECTED.slug)
                }
                SeriesReviewStatus.PENDING.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.PENDING.slug)
                }
            }
        }
        val inflater =
            this@CreateSeriesActivity.layoutInflater
        val dialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            list,
            inflater,
            this@CreateSeriesActivity,
            onOptionSelected
        )
        // The dialog is kept in floatingBottomSheetDialog before it is shown.
        floatingBottomSheetDialog = dialog
        val floatingDialog = floatingBottomSheetDialog
        floatingDialog?.show()
    }

    /**
     * The progress bar stays up until onSeriesApproveDisApproveSuccess or
     * onSeriesApproveDisApproveFailure hides it.
     */
    private fun approveDisapproveSeries(statusSlug: String) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
        viewModel?.approveDisapproveSeries(series?.slug, statusSlug)
    }

    /**
     * Builds the create-or-update payload. id and slug are set only for an existing series, and
     * the title, category and both colours come from the current form state.
     */
    private fun makeRequest() {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
        val createSeries = CreateSeries().apply {
            if (series != null) {
                this.id = series?.id
                this.slug = series?.slug
            }
            title =
                findViewById<TextInputEditText?>(R.id.etInput)?.text.toString()
            categoryId = category?.id
            creatorColor = this@CreateSeriesActivity.creatorColor
            gradientColor = this@CreateSeriesActivity.seriesGradientColor
        }
        // imagePaths keeps one entry per upload item, with "" for items that are not local files,
        // so an index here is the same index in uploadData. For example, [remote, local "/a.jpg"]
        // becomes ["", "/a.jpg"] and yields one part named "icon_1".
        val imagePaths = ArrayList<String?>()
        // Forced with !!, so this requires setAdapter to have run; the same uploadData list is
        // sent with the request.
        val uploadData = adapter?.getUploadDataForCreation()!!
        uploadData.forEach {
            imagePaths.add(
                if (it.isLocalFile) it.image ?: "" else ""
            )
        }

        var files: ArrayList<MultipartBody.Part>? = ArrayList<MultipartBody.Part>()

        // The cover is attached only after a new crop. The path of imageUri is forced with !!, and
        // a file that no longer exists is skipped without any message.
        if (isSeriesPictureChanged) {
            val file = File(imageUri?.path!!)
            if (file.exists()) {
                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("series_image", file.name, requestBody)
                files?.add(part)
            }
        }

        // Each local image that still exists on disk becomes a multipart part named "icon_" plus
        // its position in uploadData; missing files are skipped, leaving gaps in the numbering.
        imagePaths.indices.forEach { index ->
            if (CommonUtil.textIsNotEmpty(imagePaths[index])) {
                val file = File(imagePaths[index]!!)
                if (file.exists()) {
                    val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("icon_$index", file.name, requestBody)
                    files?.add(part)
                }
            }
        }
        EventsManager.setEventName("creation_flow")
            .addProperty("status", "$eventStatus" + "create_api_called")
            .addProperty("series_title", series?.title)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug).send()
        // The progress bar shown above is hidden in onCreateSeriesAPISuccess or
        // onCreateSeriesAPIFailure.
        viewModel?.createSeries(createSeries, uploadData, files.orEmpty())
    }

    /**
     * Detects the soft keyboard by watching layout passes of the first child of the content view
     * and comparing the window's visible frame with the root view's height.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val parentView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            private var alreadyOpen: Boolean = false
            private val defaultKeyboardHeightDP = 100
            // Threshold in dp: 100 plus 48 on Lollipop and later, which is 148 dp; at density 3.0
            // that becomes 444 px once converted in onGlobalLayout.
            private val EstimatedKeyboardDP =
                defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
            private val rect: Rect = Rect()

            override fun onGlobalLayout() {
                val estimatedKeyboardHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    EstimatedKeyboardDP.toFloat(),
                    parentView.resources.displayMetrics
                ).toInt()
                parentView.getWindowVisibleDisplayFrame(rect)
                // Height hidden below the visible frame. With a 2340 px root and a visible frame
                // 1300 px tall the difference is 1040, which is at least 444, so the keyboard
                // counts as shown.
                val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= estimatedKeyboardHeight

                // Layout passes happen often, so the listener is called only when the shown/hidden
                // state actually flips; alreadyOpen remembers the last state reported.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        })
    }

    /**
     * Runs only with a known owner id. A one-off query loads local records in five upload states
     * for this series slug, or "" for a new series, and appends them. LiveData observers, bound to
     * this activity's lifecycle, then feed every later change to updateItems, while canceled
     * records go to removeItems.
     */
    fun dbUpdates() {
        if (userIdd > -1) {
            val statuss = arrayOf(
                VideoStatus.UPLOAD_INQUEUE,
                VideoStatus.UPLOAD_PROGRESS,
                VideoStatus.UPLOAD_FAILED,
                VideoStatus.UPLOAD_SUCCESSFUL,
                VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
            )
            // The initial records are mapped to units and added to videoItems, and then the whole
            // videoItems list is handed to the adapter.
            videoViewModel.getEntitiesByStatusesAndSeries(statuss, series?.slug ?: "", userIdd)
                ?.let { videosWithTheseFormats ->
                    if (videosWithTheseFormats.isNotEmpty()) {
                        videosWithTheseFormats.forEach { videoEntity ->
                            this.videoItems.add(MapDBEntities.toVideoContentUnit(videoEntity))
                        }
                        adapter?.addItems(videoItems, false, videoItems.size)
                    }
                }

            videoViewModel.allUploadInqueueVideosBySeries(series?.slug ?: "", userIdd)
                ?.observe(this, Observer { it ->
                    updateItems(it)
                    Log.d("DB Items Update", "inqueue ${it.size}")
                })
            videoViewModel.allUploadProgressVideosBySeries(series?.slug ?: "", userIdd)
                ?.observe(this, Observer { it ->
                    updateItems(it)
                    Log.d("DB Items Update", "progress ${it.size}")

                })
            videoViewModel.allUploadSuccessfulVideosBySeries(series?.slug ?: "", userIdd)
                ?.observe(this, Observer { it ->
                    updateItems(it)
                    Log.d("DB Items Update", "success ${it.size}")

                })
            videoViewModel.allUploadFailedVideosBySeries(series?.slug ?: "", userIdd)
                ?.observe(this, Observer { it ->
                    updateItems(it)
                    Log.d("DB Items Update", "failed ${it.size}")

                })

            videoViewModel.allUploadFinishedUpdateFailedEntitiesBySeriesLiveData(
                series?.slug ?: "",
                userIdd
            )
                ?.observe(this, Observer {
                    updateItems(it)
                    Log.d("DB Items Update", "partial-update ${it.size}")
                })
            // Canceled uploads are removed from the screen, and removeItems also deletes them from
            // the database.
            videoViewModel.allUploadCanceledVideosBySeries(series?.slug ?: "", userIdd)
                ?.observe(this, Observer {
                    removeItems(it)
                    Log.d("DB Items Update", "canceled ${it.size}")
                })
            // Updates the empty state and the reorder button for whatever the one-off query added;
            // the observers call the same checks later through their own paths.
            setZeroCase()
        }
    }

    /**
     * Vertical gradient from fully transparent white at the top to the chosen colour at the
     * bottom. Color.parseColor throws IllegalArgumentException for a string it cannot read, so
     * only "#"-prefixed hex values should reach here.
     */
    fun setGradientColor(color: String) {
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#00ffffff"),
                Color.parseColor(color)
            )
        )
        gd.cornerRadius = 0f
        findViewById<View?>(R.id.seriesGradient)?.background = gd
    }

    /**
     * Opens the picker on the current creatorColor. A pick recolours the name container and stores
     * the "#"-prefixed value for makeRequest, and both a pick and a cancel send an event.
     */
    fun setUserColor() {
        val dialog = ColorPickerDialog(
            layoutInflater, this@CreateSeriesActivity, creatorColor,
            object : ColorPickerDialog.Listener {
                override fun onColorSelected(selectedColor: String, view: ColorPickerDialog?) {
                    Log.d("onColorSelected", selectedColor)
                    val color = if (selectedColor.startsWith("#")) selectedColor
                    else "#$selectedColor"
                    findViewById<LinearLayout?>(R.id.userNameCont)?.setBackgroundColor(
                        Color.parseColor(
                            color
                        )
                    )
                    creatorColor = color
                    EventsManager.setEventName("creation_flow")
                        .addProperty("status", "$eventStatus" + "guru_color_selected")
                        .addProperty("color", creatorColor)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug).send()
                    view?.dismiss()
                }


                override fun onCancel(view: ColorPickerDialog?) {
                    EventsManager.setEventName("creation_flow")
                        .addProperty("status", "$eventStatus" + "guru_color_dismissed")
                        .addProperty("color", creatorColor)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug).send()
                    view?.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Fills the form from series. It runs at start in edit mode and again from onSeriesAPISuccess
     * when the list is empty.
     */
    fun setSeriesData() {
        findViewById<AppCompatTextView?>(R.id.tvUserName)?.text = series?.creator?.name
        ImageManager.loadImage(
            findViewById<AppCompatImageView>(R.id.ivSeriesImage),
            series?.image
        )
        findViewById<ImageView?>(R.id.ivSeriesImageHolder)?.visibility = View.GONE
        findViewById<TextInputEditText?>(R.id.etInput)?.setText(series?.title ?: "")

        // A live series gets the pulse animation and a "save" label with no button icon; a draft
        // only shows the draft tag. Other statuses change neither.
        if (series?.status?.equals("live", true) == true) {
            findViewById<LottieAnimationView?>(R.id.livePulse)?.visibility = View.VISIBLE
            findViewById<Button?>(R.id.tvCreateSeries)?.text = getString(R.string.save)
            findViewById<MaterialButton?>(R.id.tvCreateSeries)?.setIconResource(0)
        } else if (series?.status?.equals("draft", true) == true) {
            findViewById<AppCompatTextView?>(R.id.tvDraft)?.visibility = View.VISIBLE
        }

        // Server colours replace the defaults only when non-empty, so a series without colours
        // keeps the current values; both are then applied to the views.
        if (CommonUtil.textIsNotEmpty(series?.gradientColor)) seriesGradientColor =
            series?.gradientColor!!
        if (CommonUtil.textIsNotEmpty(series?.creatorColor)) creatorColor = series?.creatorColor!!
        setGradientColor(seriesGradientColor)
        findViewById<LinearLayout?>(R.id.userNameCont)?.setBackgroundColor(
            Color.parseColor(
                creatorColor
            )
        )
        // Copying the series' category into category lets both validators pass the category check
        // without a new pick.
        category = series?.category
        findViewById<AppCompatTextView?>(R.id.tvCategory)?.text = category?.title ?: ""
    }

    /**
     * An existing series that is not editable is left directly; a new series or an editable one
     * goes through the save-or-discard dialog instead.
     */
    override fun onBackPressed() {
        if (series != null && series?.isEditable != true) {
            super.onBackPressed()
        } else showExitDialog()
    }

    /**
     * The prompt says "save series" for a live series and "save draft" otherwise.
     */
    private fun showExitDialog() {
        var requestText = getString(R.string.save_draft)
        if (series != null && (series?.status?.equals(
                "live",
                true
            ) == true)
        ) {
            requestText = getString(R.string.save_series)
        }
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            requestText,
            "",
            true,
            layoutInflater,
            this,
            true,
            true,
            getString(R.string.save),
            getString(R.string.cancel),
            object : CustomBottomSheetDialog.Listener {
                // Discard closes an existing series' screen, but for a new series it returns to
                // MainActivity through restartMainActivity.
                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    val eventBuilder = EventsManager.setEventName("creation_flow")
                        .addProperty("status", "$eventStatus" + "exit_dialog_cancel_clicked")
                        .addProperty("series_title", series?.title)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("category_id", category?.id)
                    eventBuilder.send()
                    if (series != null) finish()
                    else restartMainActivity()
                    dialog.dismiss()
                }

                // Save runs only the lighter isFormValid check, title and category, and sends
                // makeRequest with postClicked left as it is. The dialog is dismissed even when
                // validation fails and shows its toast.
                override fun onDone(dialog: CustomBottomSheetDialog) {
                    val eventBuilder = EventsManager.setEventName("creation_flow")
                        .addProperty("status", "$eventStatus" + "exit_dialog_done_clicked")
                        .addProperty("series_title", series?.title)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("category_id", category?.id)
                    eventBuilder.send()
                    if (isFormValid()) {
                        makeRequest()
                    }
                    dialog.dismiss()
                }
            })
        dialog.setOnDismissListener { }
        dialog.show()
    }

    /**
     * A result is handled when it is RESULT_OK, or when it comes from the crop screen (203)
     * carrying "error_msg". A crop that fails with a message reaches the 203 branch and shows that
     * message; a plain cancel without one does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (resultCode == Activity.RESULT_OK || (requestCode == 203 && data?.getStringExtra("error_msg") != null)) {
            when (requestCode) {
                // Gallery pick: the picked URI is remembered, marked as a gallery image, and sent
                // straight on to cropping.
                123 -> {
                    if (data != null) {
                        imageUri = data.data
                        imageFromGallery = true
                        if (imageUri != null && imageUri?.toString()?.isNotEmpty()!!) {
                            try {
                                // The app's crop screen answers under request 203 with the cropped
                                // "image_uri".
                                val cropIntent = Intent(this@CreateSeriesActivity, CropImageActivity::class.java).putExtra("uri", imageUri)
                                startActivityForResult(cropIntent, 203)
                            } catch (e: Exception) {
                                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
                // The crop event is logged for every result that reaches this branch, including
                // error results.
                203 -> {
                    EventsManager.setEventName("creation_flow")
                        .addProperty("status", "${eventStatus}cover_image_cropped")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug).send()
                    // On success, an image that did not come from the gallery has its source file
                    // deleted before imageUri is replaced by the cropped "image_uri"; gallery
                    // picks are never deleted.
                    if (resultCode == Activity.RESULT_OK) {
                        if (imageUri != null && imageUri?.toString()?.isNotEmpty() == true) {
                            if (!imageFromGallery) {
                                imageUri?.let { uri ->
                                    val file = File(uri.path!!)
                                    if (file.exists()) file.delete()
                                }
                            }
                        }
                        imageUri = data?.getParcelableExtra("image_uri")
                        try {
                            // The change flag is set before the image is loaded, so it stays true
                            // even when loading throws and the error toast appears.
                            isSeriesPictureChanged = true
                            ImageManager.loadImage(
                                findViewById<AppCompatImageView>(R.id.ivSeriesImage),
                                imageUri?.toString()!!
                            )
                            findViewById<ImageView?>(R.id.ivSeriesImageHolder)?.visibility =
                                View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        }
                    } else {
                        showToast(data?.getStringExtra("error_msg") ?: "", Toast.LENGTH_SHORT)
                    }
                }
                // Crops the image already held in imageUri. imageFromGallery is cleared so the 203
                // branch deletes this source file after a successful crop.
                124 -> {
                    if (imageUri != null && imageUri?.toString()?.isNotEmpty() == true) {
                        try {
                            val cropIntent = Intent(this, CropImageActivity::class.java).putExtra("uri", imageUri)
                            startActivityForResult(cropIntent, 203)
                            imageFromGallery = false
                        } catch (e: Exception) {
                            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        }
                    }
                }
                // Units from the video picker are handed to the adapter. Whatever updateList
                // returns is inserted at the front of videoItems, and the list then scrolls to its
                // last position and refreshes the empty state.
                126 -> {
                    if (data != null && data.hasExtra("content_units")) {
                        val videoContentUnits =
                            data.getParcelableArrayListExtra<VideoContentUnit>("content_units")
                                ?: ArrayList()
                        EventsManager.setEventName("creation_flow")
                            .addProperty("status", "${eventStatus}items_selected")
                            .addProperty("cu_count", videoContentUnits.size)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .send()
                        adapter?.updateList(videoContentUnits)?.let {
                            videoItems.addAll(0, it)
                        }
                        findViewById<RecyclerView?>(R.id.rcvAll)?.invalidateItemDecorations()
                        findViewById<RecyclerView?>(R.id.rcvAll)?.scrollToPosition(
                            videoItems.size - 1
                        )
                        setZeroCase()
                    }
                }
            }
        }
    }

    /**
     * Check used by the exit dialog's save: title first, then category, so with both missing only
     * the name error is shown. It returns true exactly when no error text was picked.
     */
    fun isFormValid(): Boolean {
        val title = findViewById<TextInputEditText?>(R.id.etInput)?.text?.toString() ?: ""
        val itemsSize = adapter?.actualItemCount() ?: 0
        val error = when {
            CommonUtil.textIsEmpty(title) -> {
                getString(R.string.set_name_error)
            }
            category == null -> {
                getString(R.string.set_category_error)
            }
            else -> {
                ""
            }

        }
        if (error.isNotEmpty()) showToast(error, Toast.LENGTH_SHORT)
        return error.isEmpty()
    }

    /**
     * Full check for the create button, in order: cover image (new series only), title, category,
     * then item count. A new series with no picture and no title reports only the image error.
     */
    fun isFormValid1(): Boolean {
        val title = findViewById<TextInputEditText?>(R.id.etInput)?.text?.toString() ?: ""
        val itemsSize = adapter?.actualItemCount() ?: 0
        val error = when {
            !isSeriesPictureChanged && series == null -> {
                getString(R.string.set_image_error)
            }
            CommonUtil.textIsEmpty(title) -> {
                getString(R.string.set_name_error)
            }
            category == null -> {
                getString(R.string.set_category_error)
            }
            itemsSize < minimumRequiredCount -> {
                getString(R.string.set_atleaset_3_video)
            }
            else -> {
                ""
            }

        }
        if (error.isNotEmpty()) showToast(error, Toast.LENGTH_SHORT)
        return error.isEmpty()
    }

    /**
     * Builds the adapter with its callbacks, attaches it to rcvAll with spacing, and sets up drag
     * support.
     */
    fun setAdapter() {
        adapter = VideoItemsInSeriesCreateAdapter(this,
            object : VideoItemsInSeriesCreateAdapter.Listener {
                // The keyboard is always hidden, but the event is only sent when an activity title
                // was actually given.
                override fun onActivityAdded(activityTitle: String?, videoContentUnit: VideoContentUnit) {
                    CommonUtil.hideKeyboard(this@CreateSeriesActivity)
                    if (CommonUtil.textIsNotEmpty(activityTitle)) {
                        val eventBuilder = EventsManager.setEventName("creation_flow")
                            .addProperty("status", "$eventStatus" + "item_activity_added")
                            .addProperty("video_title", videoContentUnit?.title)
                            .addProperty("activity_type", activityTitle)
                            .addProperty("video_id", videoContentUnit?.id)
                            .addProperty("video_slug", videoContentUnit?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)

                        eventBuilder.send()
                    }
                }

                override fun onActivityRemoved() {
                    CommonUtil.hideKeyboard(this@CreateSeriesActivity)
                }

                // Delete taps are ignored while the progress bar is visible, so no second request
                // starts while one is in flight.
                override fun onDeleteClick(position: Int, item: VideoContentUnit) {
                    if (findViewById<ProgressBar?>(R.id.progressBar)?.visibility == View.GONE) {
                        EventsManager.setEventName("creation_flow")
                            .addProperty("status", "$eventStatus" + "item_delete_clicked")
                            .addProperty("video_title", item.title)
                            .addProperty("video_id", item.id)
                            .addProperty("video_slug", item.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug).send()
                        showDeleteDialog(position, item)
                    }

                }

                override fun onItemClick(position: Int, item: Any) {
                    CommonUtil.hideKeyboard(this@CreateSeriesActivity)
                }

                // Requests the next page the adapter asks for; a new series sends "" as its slug.
                override fun onPagination(totalItemsCount: Int, page: Int) {
                    viewModel?.fetchSeries(series?.slug ?: "", page)
                }

                // Opens the bottom input for one item. inputVideoUnit is set before setText, so
                // the TextWatcher fires on the prefilled text and writes that same value back to
                // the item.
                override fun onShowInput(position: Int, item: VideoContentUnit) {
                    updatePosition = position
                    findViewById<ConstraintLayout?>(R.id.inputCont)?.visibility = View.VISIBLE
                    findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.GONE
                    inputVideoUnit = item
                    if (inputVideoUnit?.inputType == "activity") {
                        findViewById<TextInputEditText?>(R.id.inputEt)?.hint =
                            getString(R.string.say_something_about_this_activity)
                        findViewById<TextInputEditText?>(R.id.inputEt)?.setText(
                            item.activityTitle ?: ""
                        )
                    } else if (inputVideoUnit?.inputType == "title") {
                        findViewById<TextInputEditText?>(R.id.inputEt)?.hint =
                            getString(R.string.type_here)
                        findViewById<TextInputEditText?>(R.id.inputEt)?.setText(item.title ?: "")
                    }
                    findViewById<TextInputEditText?>(R.id.inputEt)?.isFocusable = true
                    findViewById<TextInputEditText?>(R.id.inputEt)?.requestFocus()
                    ImageManager.loadImage(
                        findViewById<AppCompatImageView>(R.id.ivImage1),
                        item.image
                    )

                    CommonUtil.showKeyboard(this@CreateSeriesActivity)
                }

                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    mItemTouchHelper?.startDrag(viewHolder)
                }

                override fun onScrollBack(isSeries: Boolean) {
                }

                // Keeps videoItems in the dragged order as rows move; this relies on adapter
                // positions matching indices in videoItems.
                override fun onItemMove(fromPosition: Int, toPosition: Int) {
                    Collections.swap(videoItems, fromPosition, toPosition)
                }

                override fun onItemMoved() {

                }

            })

        // The list needs a layout manager before the adapter can lay out rows; ItemDecoration adds
        // fixed dimension-based spacing.
        findViewById<RecyclerView?>(R.id.rcvAll)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView?>(R.id.rcvAll)?.apply {
            this.addItemDecoration(
                ItemDecoration(
                    0,
                    0,
                    0,
                    this.context.resources.getDimensionPixelSize(R.dimen.dp_16),
                    this.context.resources.getDimensionPixelSize(R.dimen.dp_70),
                    this.context.resources.getDimensionPixelSize(R.dimen._68sdp)
                )
            )
        }
        findViewById<RecyclerView?>(R.id.rcvAll)?.adapter = adapter

        // Drag-to-reorder support for the list
        val callback: ItemTouchHelper.Callback =
            RecyclerItemTouchHelperCallback(adapter!!)

        // The helper must be attached to rcvAll before onStartDrag can start a drag through
        // mItemTouchHelper.
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView?>(R.id.rcvAll))

    }

    /**
     * Confirmation cannot be dismissed by tapping outside. For an existing series, Yes sends a
     * server request and the list changes in its callback; for a new series the item is removed
     * locally right away.
     */
    private fun showDeleteDialog(position: Int, item: VideoContentUnit) {
        val message = getString(R.string.delete_video_from_series)
        val title = item.title ?: ""
        val cancelable = false
        val inflater = layoutInflater
        val positiveButtonText = getString(R.string.yes)
        val negativeButtonText = getString(R.string.no)
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            message,
            title,
            cancelable,
            inflater,
            this,
            true,
            true,
            positiveButtonText,
            negativeButtonText,
            object : CustomBottomSheetDialog.Listener {
            override fun onCancel(dialog: CustomBottomSheetDialog) {
                val eventBuilder = EventsManager.setEventName("creation_flow")
                    .addProperty("status", "$eventStatus" + "item_delete_dialog_cancel_clicked")
                    .addProperty("video_title", item.title)
                    .addProperty("video_id", item.id)
                    .addProperty("video_slug", item.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("category_id", category?.id)
                eventBuilder.send()
                dialog.dismiss()
            }

            override fun onDone(dialog: CustomBottomSheetDialog) {
                val eventBuilder = EventsManager.setEventName("creation_flow")
                    .addProperty("status", "$eventStatus" + "item_delete_dialog_done_clicked")
                    .addProperty("video_title", item.title)
                    .addProperty("video_id", item.id)
                    .addProperty("video_slug", item.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("category_id", category?.id)
                eventBuilder.send()
                if (series != null) {
                    deleteVideoCU(position, item)
                } else {
                    // Local removal uses the same position in both lists. The empty state appears
                    // when the adapter has no items left, and the reorder button only stays with
                    // two or more.
                    videoItems.removeAt(position)
                    adapter?.removeItem(position)
                    if (adapter?.itemCount == 0) {
                        findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.VISIBLE
                        findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                            "",
                            getString(R.string.no_items_to_load),
                            ""
                        )
                    }
                    if ((adapter?.itemCount ?: 0) <= 1) {
                        findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility = View.GONE
                    } else {
                        findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility =
                            View.VISIBLE
                    }
                }

                // delete from pending videos
                if (CommonUtil.textIsNotEmpty(item.slug)) {
                    val videoEntity: VideoEntity? = videoViewModel.getVideoBySlug(item.slug!!)
                    if (videoEntity != null) {
                        CommonUtil.stopUploadAndDelete(this@CreateSeriesActivity, videoEntity)
                    }
                }
                dialog.dismiss()
            }
        })
        dialog.setOnDismissListener { }
        dialog.show()
    }

    /**
     * Detaches the unit through viewModel.editUnit with the current series id and a null last
     * argument. The progress bar shown here is hidden by onVideoEditAPISuccess, which removes the
     * unit by slug, or by onVideoEditAPIFailure.
     */
    fun deleteVideoCU(position: Int, item: VideoContentUnit) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
        viewModel?.editUnit(item.slug, item.title, item.description, item.category?.id, series?.id, null)
    }

    /**
     * postClicked is reset so a later save from the exit dialog does not publish; the spinner is
     * hidden and the server message is shown.
     */
    override fun onCreateSeriesAPIFailure(code: Int, message: String) {
        EventsManager.setEventName("creation_flow")
            .addProperty("status", "$eventStatus" + "create_api_failed")
            .addProperty("error_message", message)
            .addProperty("status_code", code)
            .addProperty("series_title", series?.title)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("category_id", category?.id).send()
        postClicked = false
        showToast(message, Toast.LENGTH_SHORT)
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Handles a finished create or update. series takes the server's copy, then local upload data
     * is paired with the returned units by index, but only when both lists have the same size.
     * Units without uploadMetaInfo produce no database record.
     */
    override fun onCreateSeriesAPISuccess(response: SeriesCreateResponse) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        val videos = adapter?.getUploadData()
        val responseVideos = response.videoContentUnits ?: ArrayList()
        var addedVideo = false
        //Save Videos to local database
        series = response.series
        if (videos != null && videos.size == responseVideos.size) {
            for (i in responseVideos.indices) {
                if (responseVideos[i].uploadMetaInfo != null) {
                    addedVideo = true
                    // Units with upload info must have a local video path, because it is forced
                    // with !! when a key is present.
                    var path = videos[i].videoLocalUrl

                    // The local file is renamed to the last path segment of the returned key: a
                    // key "uploads/abc/video_77.mp4" gives "video_77.mp4". A null result from
                    // renameTo keeps the old path.
                    responseVideos[i].uploadMetaInfo?.fields?.key?.let { fieldKey ->
                        val file = File(path!!)
                        val outputFile = FileUtils.renameTo(this, file, File(fieldKey).name)

                            if (outputFile != null) {
                                path = Uri.parse(outputFile).toString()
                            }

                    }
                    // Each record is queued as UPLOAD_INQUEUE with the series' slug, title, id and
                    // creator id, 0 or "" when absent, and the whole returned unit stored as JSON
                    // in raw.
                    val videoEntity = VideoEntity().apply {
                        remoteId = responseVideos[i].id!!
                        slug = responseVideos[i].slug
                        title = responseVideos[i].title
                        image = responseVideos[i].image
                        seriesSlug = series?.slug ?: ""
                        seriesTitle = series?.title ?: ""
                        seriesId = series?.id ?: 0
                        sUserId = series?.creator?.id ?: 0
                        raw = Gson().toJson(responseVideos[i])
                        videoLocalUrl = path
                        videoStatus = VideoStatus.UPLOAD_INQUEUE
                        timestamp = System.currentTimeMillis()
                    }
                    videoViewModel.insert(videoEntity)
                }
            }
        }
        EventsManager.setEventName("creation_flow")
            .addProperty("status", "$eventStatus" + "create_api_success")
            .addProperty("series_title", series?.title)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("category_id", category?.id).send()

        // Other screens are told through RxBus that this series was created or saved, whenever the
        // response carried one.
        if (series != null) {
            RxBus.publish(RxEvent.Action(RxEventType.SERIES_CREATED, series!!))
        }
        //Upload videos if there is any
        if (addedVideo) {
            startUploadService()
            restartMainActivity()
        } else if (postClicked) {
            findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
            EventsManager.setEventName("creation_flow")
                .addProperty("status", "$eventStatus" + "publish_api_called")
                .addProperty("series_title", series?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("category_id", category?.id).send()
            viewModel?.publishUnpublishSeries(series?.slug!!, "publish")
        } else {
            finish()
        }

    }

    override fun onCategoriesAPIFailure(code: Int, message: String) {
        // Nothing to do
    }

    override fun onCategoriesAPISuccess(response: CategoriesApiResponse) {
        // Nothing to do
    }

    /**
     * The error view is shown only when the list is still empty, so a failed next page leaves
     * loaded items in place. No connection and no content get their own texts; any other code
     * shows the server message.
     */
    override fun onSeriesAPIFailure(code: Int, message: String) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE

        if (adapter != null && adapter?.itemCount == 0) {
            findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.VISIBLE
            if (code == HTTPStatus.CONNECTION_OFF.code) {
                findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    ""
                    , HTTPStatus.CONNECTION_OFF
                )
            } else if (code == HTTPStatus.NO_CONTENT.code) {
                findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                    getString(R.string.opps_we_are_facing_some_issue),
                    getString(R.string.we_are_working_ont_it),
                    ""
                    , HTTPStatus.CONNECTION_OFF
                )
            } else {
                findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                    "",
                    message,
                    ""
                    , HTTPStatus.NO_CONTENT
                )
            }
        }
    }

    /**
     * Takes a newer series object when one is sent, and refills the form only while the list is
     * empty, which is the first page or a reload after refresh.
     */
    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
        }
        if (adapter?.itemCount == 0) {
            setSeriesData()
        }
        val videoUnits = response.videoContentUnits
        if (videoUnits != null && videoUnits.isNotEmpty()) {
            // Viewers who are neither owner nor admin get every fetched unit appended. The owner
            // or an admin may already have the same units from local upload records, so only units
            // that CommonUtil.getDistinctValues returns are added.
            if (!isSelf && !isAdmin) {
                videoItems.addAll(videoUnits)
                adapter?.addItems(
                    videoUnits,
                    response.hasMore,
                    videoUnits.size
                )
            } else {
                val items = CommonUtil.getDistinctValues(videoUnits, videoItems)
                if (items.isNotEmpty()) {
                    videoItems.addAll(items)
                    // hasMore and the page's full size go to the adapter even when fewer distinct
                    // items were added, so pagination follows the server page.
                    adapter?.addItems(items, response.hasMore, videoUnits.size)
                }
            }
            findViewById<RecyclerView?>(R.id.rcvAll)?.invalidateItemDecorations()
        }
        setZeroCase()
    }

    /**
     * Skipped once the activity is finishing; a returned series replaces the local one so the next
     * review menu offers the right choices.
     */
    override fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {
        if (isFinishing) return
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
            showToast("Review successfully updated", Toast.LENGTH_SHORT)
        }
    }

    /**
     * After publishing, other screens are notified and the app goes back to MainActivity, also
     * when the call was an unpublish from unpublishConfirmationDialog.
     */
    override fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {
        if (isFinishing) return
        EventsManager.setEventName("creation_flow")
            .addProperty("status", "$eventStatus" + "publish_api_success")
            .addProperty("series_title", series?.title)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug).send()
        postClicked = false
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
            RxBus.publish(RxEvent.Action(RxEventType.SERIES_CREATED, series!!))
        }
        restartMainActivity()
    }

    override fun onSeriesApproveDisApproveFailure(code: Int, message: String) {
        if (isFinishing) return
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * postClicked is reset so the next create attempt starts over; the spinner is hidden and the
     * message shown.
     */
    override fun onSeriesPublishUnpublishAPIFailure(code: Int, message: String, action: String) {
        if (isFinishing) return
        postClicked = false
        EventsManager.setEventName("creation_flow")
            .addProperty("status", "$eventStatus" + "publish_api_failed")
            .addProperty("series_title", series?.title)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug).send()
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE

        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onUpdateSeriesAPIFailure(code: Int, message: String) {
        // Nothing to do here
    }

    override fun onUpdateSeriesAPISuccess(response: SeriesCreateResponse) {
        // Nothing to do here
    }

    override fun onVideoCUDeleteAPIFailure(code: Int, slug: String, pos: Int, message: String) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Removes by position from both lists. When no real items remain, the adapter is cleared
     * completely and the empty state shown.
     */
    override fun onVideoCUDeleteAPISuccess(
        position: Int,
        videoSlug: String,
        response: BasicResponse
    ) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        videoItems.removeAt(position)
        adapter?.removeItem(position)
        if ((adapter?.actualItemCount() ?: 0) == 0) {
            adapter?.clearData()
            findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.VISIBLE
            findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                "",
                getString(R.string.no_items_to_load),
                ""
            )
        }
    }

    override fun onVideoEditAPIFailure(code: Int, message: String) {
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * A local record still tied to this series is detached by blanking its series title and slug,
     * then the unit is dropped from videoItems by slug; a null slug in the response matches
     * nothing there.
     */
    override fun onVideoEditAPISuccess(response: VideoCreateResponse) {
        response.video?.let {
            // check downloaded local entity and remove series from it if any
            val videoEntity = videoViewModel.getVideoBySlug(it.slug ?: "")
            if (videoEntity != null && videoEntity.seriesSlug != null && videoEntity.seriesSlug == series?.slug) {
                videoEntity.seriesTitle = ""
                videoEntity.seriesSlug = ""
                videoViewModel.update(videoEntity)
            }
            videoItems.removeAll { item -> it.slug != null && item.slug == it.slug }
            adapter?.removeItem(it)
        }

        // Refreshes the empty state and reorder button after the removal, then hides the spinner
        // shown by deleteVideoCU.
        setZeroCase()
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Starts background uploading of the UPLOAD_INQUEUE records written in
     * onCreateSeriesAPISuccess.
     */
    fun startUploadService() {
        UploadService.UploadServiceStarter.start(this)
    }

    /**
     * Called with every LiveData emission. Each record replaces the unit with the same slug,
     * compared ignoring case ("ABC" replaces "abc"), or is inserted at the front. A record with a
     * null slug never matches and is always inserted. The adapter receives each unit through
     * addDBData either way.
     */
    fun updateItems(it: List<VideoEntity>) {
        it.forEach { videoEntity ->
            val videoContentUnit = MapDBEntities.toVideoContentUnit(videoEntity)
            var found = false
            for (index in videoItems.indices) {
                if (videoEntity.slug?.equals(videoItems[index].slug, true) == true) {
                    videoItems[index] = videoContentUnit
                    found = true
                    break
                }
            }
            if (!found) videoItems.add(0, videoContentUnit)
            adapter?.addDBData(videoContentUnit)
        }
    }

    /**
     * Each canceled record is deleted from the database, the first unit with the same non-null
     * slug is removed from videoItems, and the adapter drops its mapped unit.
     */
    fun removeItems(it: List<VideoEntity>) {
        it.forEach { videoEntity ->
            videoViewModel.delete(videoEntity)
            for (index in videoItems.indices) {
                if (videoEntity.slug != null && videoEntity.slug == videoItems[index].slug) {
                    videoItems.removeAt(index)
                    break
                }
            }
            adapter?.removeItem(MapDBEntities.toVideoContentUnit(videoEntity))
        }
        setZeroCase()
    }

    /**
     * Uses the adapter's actual item count: 0 shows the "no items" state, and the reorder button
     * appears only from two items up, so a single item hides it.
     */
    fun setZeroCase() {
        val count = adapter?.actualItemCount() ?: 0
        if (count == 0) {
            findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.VISIBLE
            findViewById<UIComponentErrorStates?>(R.id.states)?.setData(
                "",
                getString(R.string.no_items_to_load),
                ""
            )
        } else {
            findViewById<UIComponentErrorStates?>(R.id.states)?.visibility = View.GONE
        }
        if (count > 1) {
            findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility = View.GONE
        }
    }

    /**
     * Installs an AppBarLayout.Behavior whose drag callback returns flag, but only when no
     * behavior is set yet; once one exists, later calls do not change it. The app bar must exist,
     * because it is forced with !!.
     */
    fun controlScrollOfAppBar(flag: Boolean) {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
        val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        var behavior = params.getBehavior()
        if (behavior == null) {
            behavior = AppBarLayout.Behavior()
            params.setBehavior(behavior)
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return flag
                }
            })
        }
    }

    /**
     * The app bar is collapsed with animation first, and the header containers are hidden 500 ms
     * later so the collapse can play. The snapshot for cancelling is taken here, and refresh is
     * disabled so a reload cannot replace the list mid-drag.
     */
    fun reorderView() {
        findViewById<AppBarLayout?>(R.id.appBar)?.setExpanded(false, true)
        Handler().postDelayed({
                findViewById<ConstraintLayout?>(R.id.innerCont)?.visibility = View.GONE
                findViewById<ConstraintLayout?>(R.id.toolbarCont)?.visibility = View.GONE
        }, 500)

        findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility = View.GONE
        findViewById<AppCompatTextView?>(R.id.tvCategory)?.visibility = View.GONE
        findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.GONE
        findViewById<AppCompatImageView?>(R.id.ivCancelReorder)?.visibility = View.VISIBLE
        findViewById<MaterialButton?>(R.id.tvSaveReorder)?.visibility = View.VISIBLE
        adapter?.isReorderingActive = true
        itemsBeforeReorder = ArrayList(videoItems)
        findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.isEnabled = false
        adapter?.notifyDataSetChanged()
    }

    /**
     * Headers return at once and the app bar expands 200 ms later. Refresh comes back only in edit
     * mode, matching onCreate. The reorder button is shown again without checking the item count.
     */
    fun closeReorderView(revertList: Boolean) {
        findViewById<ConstraintLayout?>(R.id.innerCont)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout?>(R.id.toolbarCont)?.visibility = View.VISIBLE
        Handler().postDelayed({
            findViewById<AppBarLayout?>(R.id.appBar)?.setExpanded(true, true)
        }, 200)
        findViewById<AppCompatTextView?>(R.id.ivReOrder)?.visibility = View.VISIBLE
        findViewById<AppCompatTextView?>(R.id.tvCategory)?.visibility = View.VISIBLE
        findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.VISIBLE
        findViewById<AppCompatImageView?>(R.id.ivCancelReorder)?.visibility = View.GONE
        findViewById<MaterialButton?>(R.id.tvSaveReorder)?.visibility = View.GONE
        if (series != null) {
            findViewById<SwipeRefreshLayout?>(R.id.swipeToRefresh)?.isEnabled = true
        }

        adapter?.isReorderingActive = false


        // Cancelling restores videoItems from the snapshot and resets the adapter with it; saving
        // keeps both lists in their dragged order.
        if (revertList) {
            videoItems.clear()
            videoItems.addAll(itemsBeforeReorder)
            adapter?.resetData(videoItems)
        } else {
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back to the front and removes
     * activities above it; this screen also finishes itself.
     */
    fun restartMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }


    /**
     * While a unit is being edited, the input panel follows the keyboard. Hiding the keyboard
     * closes the panel and ends the edit by clearing inputVideoUnit, so later typing is ignored.
     * With no unit, only the add button toggles.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (inputVideoUnit != null) {
            if (visible) {
                findViewById<ConstraintLayout?>(R.id.inputCont)?.visibility = View.VISIBLE
                findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.GONE
            } else {
                findViewById<ConstraintLayout?>(R.id.inputCont)?.visibility = View.GONE
                findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.VISIBLE
                inputVideoUnit = null
            }
        } else if (visible) {
            findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.GONE
        } else {
            findViewById<MaterialButton?>(R.id.btnAddVideo)?.visibility = View.VISIBLE
        }
    }

    /**
     * Confirms a publish or unpublish; on Yes the matching action is sent for the current series,
     * whose slug must be non-null.
     */
    fun unpublishConfirmationDialog(publish: Boolean) {
        val msg: String = if (publish) getString(R.string.publish_series) else getString(R.string.unpublish_series)
        val dismissOnDone = true
        val inflater = layoutInflater
        val positiveButtonText = getString(android.R.string.yes)
        val negativeButtonText = getString(android.R.string.no)
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            msg,
            "",
            dismissOnDone,
            inflater,
            this,
            true,
            true,
            positiveButtonText,
            negativeButtonText,
            object : CustomBottomSheetDialog.Listener {

            override fun onCancel(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun onDone(dialog: CustomBottomSheetDialog) {
                // The result arrives in onSeriesPublishUnpublishAPISuccess or
                // onSeriesPublishUnpublishAPIFailure, which hide the progress bar.
                dialog.dismiss()
                findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
                if (publish) viewModel?.publishUnpublishSeries(series?.slug!!, "publish")
                else viewModel?.publishUnpublishSeries(series?.slug!!, "unpublish")
            }
        }).show()
    }
}

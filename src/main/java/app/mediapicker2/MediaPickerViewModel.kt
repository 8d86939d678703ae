/*
 * Backs the media picker grid: it reads its limits, media type and any earlier selection from the
 * launch Bundle, and seeds the shared MediaStoreObservable with them. It then subscribes to that
 * store's notifications. Each integer notification refills or retitles the grid and re-evaluates
 * the bottom bar. The fields are published through LiveData for the activity to observe.
 * handleSelectionResult lets the host end the activity with a result shaped by the "source"
 * argument. The constructor needs a non-null host, because it reads the activity's binding.
 */
package app.mediapicker2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaItem2
import app.chat.model5.MediaSource2
import app.media3.MediaStoreObservable
import app.media4.MediaActivityHolder
import app.media3.MediaType
import app.permission.PermissionState
import app.media.MediaUtils
import app.resources.AppGlobals
import app.snippet2.ListUtils
import app.snippet2.getDisplayWidth
import app.snippet2.setLayoutSize
import app.snippet2.toggleWithSlide
import chatadapter.ItemListAdapter
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.io.Serializable
import java.util.Observable
import java.util.Observer
import media.MediaGridAdapter
import popup.ui.PagingScrollListener

class MediaPickerViewModel(
    val context: Context,
    @JvmField var host: MediaActivityHolder?,
    @JvmField val arguments: Bundle
) : RecyclerViewViewModel(), Observer {
    /**
     * Each public property below is the same object as its LiveData field, not a copy.
     */
    val titleLiveData = MutableLiveData<String?>()
    val title = titleLiveData

    val selectedCountLiveData = MutableLiveData<Int>()
    val selectedCount = selectedCountLiveData

    val enabledLiveData = MutableLiveData<Int>()
    val enabled = enabledLiveData

    val previewTextLiveData = MutableLiveData<String?>()
    /** The media permission state (FULL / PARTIAL / DENIED) the picker shows. */
    val previewLiveData = MutableLiveData<PermissionState>()
    val preview = previewLiveData
    /**
     * These defaults of 10 and 0 are overwritten in init from the Bundle, which uses the same
     * fallbacks.
     */
    @JvmField var maxSelectLimit : Int = 10
    var minSelectLimit : Int = 0
    val previewMode : Boolean

    val mediaAdapter: MediaGridAdapter
    @JvmField val mediaManager: MediaStoreObservable
    val showCameraInGallery : Boolean
    val mediaType : MediaType
    init {
        showCameraInGallery = arguments.getBoolean("should_show_camera_in_gallery", true)
        maxSelectLimit = arguments.getInt("maximum_media_select_limit", 10)
        minSelectLimit = arguments.getInt("minimum_media_select_limit", 0)
        val string = arguments.getString("media_type") ?: "media_type_image"

        // Any value other than the two named strings, including a missing one, gives IMAGES.
        mediaType = if (string == "media_type_image_and_video") {
            MediaType.IMAGES_AND_VIDEOS
        } else if (string == "media_type_video") {
            MediaType.VIDEOS
        } else {
            MediaType.IMAGES
        }

        // Three cells share the width that is left after four side paddings; for example, a width
        // of 1080 with a padding of 16 gives (1080 - 64) / 3 = 338, rounded down by integer
        // division.
        val itemSize : Int = (getDisplayWidth(context) - AppGlobals.getDimensionOffset(R.dimen.nitro_side_padding) * 4) / 3
        // This throws if host is null, so the view model can only be built with an attached
        // activity.
        val activity: SelectMediaActivity = host!!.activity

        // The three placeholder cells in the layout get the same square size as the grid items.
        setLayoutSize(itemSize, activity.binding.gridItemOne, itemSize)
        setLayoutSize(itemSize, activity.binding.gridItemTwo, itemSize)
        setLayoutSize(itemSize, activity.binding.gridItemThree, itemSize)

        mediaAdapter = MediaGridAdapter()
        mediaAdapter.itemHeight = itemSize
        mediaAdapter.mediaState = MediaSelectionAdapter(this)

        // The store is chosen from the raw "media_type" argument through MediaUtils, not from the
        // mediaType field computed above.
        mediaManager = MediaStoreObservable.getInstance(context, MediaUtils.parseMediaType(arguments.getString("media_type")))

        // A title that the store already holds takes priority over the "selected_album" argument.
        if (mediaManager?.selectedTitle == null) {
            mediaManager?.selectedTitle = arguments.getString("selected_album")
        }

        // The selection is restored from the arguments only when the store has none. Plain URI
        // strings are applied first, then the serialized MediaItem2 objects.
        if (mediaManager?.selectedItems == null) {
            val stringArrayList : ArrayList<String> ? = arguments.getStringArrayList("selected_media_string_list")

            if (stringArrayList != null) {
                mediaManager?.pendingUris = stringArrayList
                mediaManager.markSelected(stringArrayList)
            }

            val serializable = arguments.getSerializable("selected_media_photo_list") as ArrayList<*>?

            if (serializable != null && serializable.isNotEmpty()) {
                val size = serializable.size

                // The map is a LinkedHashMap, so selection order is kept. Because it is keyed by
                // uri, a repeated uri keeps only the last item.
                if (mediaManager.selectedItems == null)
                    mediaManager.selectedItems = LinkedHashMap(size)

                for (i in 0 until size) {
                    // Each element must be a MediaItem2 or null: null elements are skipped, and
                    // any other type fails the cast.
                    val item = ListUtils.getOrNull(i, serializable) as MediaItem2?

                    if (item != null) {
                        mediaManager.selectedItems?.put(item.uri, item)
                    }
                }
            }
        }

        // If nothing is selected yet, a shared Intent stream becomes the selection. It is read as
        // one Uri, or as a list when EXTRA_MULTIPLE_PHOTOS is set.
        if (mediaManager?.selectedItems == null && arguments.containsKey(Intent.EXTRA_STREAM)) {
            if (!arguments.getBoolean("EXTRA_MULTIPLE_PHOTOS")) {
                val uri = arguments.getParcelable<Uri>(Intent.EXTRA_STREAM)

                if (uri != null) {
                    val item = uri.toString()
                    if (!TextUtils.isEmpty(item)) {
                        mediaManager?.markSelected(listOf(item))
                    }
                }
            } else {
                val parcelableArrayList1: ArrayList<Uri>? =
                    arguments.getParcelableArrayList(Intent.EXTRA_STREAM)

                // Only indices 0 to 9 are read, and empty strings are dropped before the URIs are
                // marked as selected.
                if (!parcelableArrayList1.isNullOrEmpty()) {
                    val array = ArrayList<String>(parcelableArrayList1.size)
                    for (i in parcelableArrayList1.indices) {
                        // at most 10 shared items are taken
                        if (i >= 10) break
                        val uri = ListUtils.getOrNull(i, parcelableArrayList1)

                        val item = uri.toString()
                        if (item.isNotEmpty()) {
                            array.add(item)
                        }
                    }
                    mediaManager?.markSelected(array)
                }
            }
        }

        // The store is subscribed only after the selection has been seeded, so the first update
        // already sees it.
        mediaManager.addObserver(this)
        val title = mediaManager?.selectedTitle ?: MediaUtils.getDefaultMediaTitle(mediaManager.mediaType)

        titleLiveData.postValue(title)
        // With SHOW_PREVIEW, the action label reads "done"; otherwise it uses the preview string.
        previewMode = arguments.getBoolean("SHOW_PREVIEW", false)
        previewTextLiveData.postValue(AppGlobals.getStringRes(if (previewMode) R.string.done else R.string.selected_media_preview))
    }

    override fun provideLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Three columns, matching the itemSize computed in init.
        return GridLayoutManager(context, 3)
    }

    override fun provideAdapter(): RecyclerView.Adapter<*> {
        return mediaAdapter
    }

    override fun provideScrollListener(): RecyclerView.OnScrollListener? {
        return PagingScrollListener(MediaScrollCallback(this))
    }

    /**
     * Code 1 fills the grid only when it is still empty. Code 2 always refills it. Code 4 also
     * posts the current album title, falling back to the type's default, before refilling. Any
     * Int, including other values, still updates the done button.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is Int) {
            val result = data
            val showCamera = showCameraInGallery
            val adapter: ItemListAdapter<*, *> = mediaAdapter
            val mediaStoreManager = mediaManager

            when (result) {
                1 -> {
                    if (adapter.items.size == 0)
                        adapter.replaceItems(mediaStoreManager.getItems(showCamera))
                }

                2 -> {
                    adapter.replaceItems(mediaStoreManager.getItems(showCamera))
                }

                4 -> {
                    val title = mediaStoreManager.selectedTitle ?: MediaUtils.getDefaultMediaTitle(
                        mediaStoreManager.mediaType
                    )

                    titleLiveData.postValue(title)
                    adapter.replaceItems(mediaStoreManager.getItems(showCamera))
                }
            }

            updateDoneButtonState()
        }
    }

    fun handleSelectionResult(previewRequested: Boolean): Boolean {
        // If "source" is missing, PHOTO_UPLOAD is used, which matches neither branch, so the
        // method returns false.
        val extra = arguments.getSerializable("source") as MediaSource2? ?: MediaSource2.PHOTO_UPLOAD

        // CHAT returns plain uri strings unless a preview is requested. A null selectedItems
        // returns an empty list.
        if (extra == MediaSource2.CHAT && !previewRequested) {
            // The values are copied into a list; a null selectedItems gives an empty string list
            // in the result.
            val list: List<MediaItem2>? = mediaManager.selectedItems?.values?.let { ArrayList(it) }
            val activity: Activity = host!!.activity

            val intent = Intent()
            val list1 = ArrayList<String>()

            for (item in list.orEmpty()) {
                val uri = item.uri
                list1.add(uri)
            }

            intent.putExtra("selected_media_string_list", list1)
            // -1 is Activity.RESULT_OK. Returning true tells the caller that the activity is
            // already finishing.
            activity.setResult(-1, intent)
            activity.finish()

            return true
        }

        // WRITE_REVIEW always returns here. ZFE_SHEET and EDIT_PROFILE return here only when no
        // preview is requested. Other sources fall through to false.
        if ((extra == MediaSource2.WRITE_REVIEW) || ((extra == MediaSource2.ZFE_SHEET || extra == MediaSource2.EDIT_PROFILE) && !previewRequested)) {
            val list: List<MediaItem2>? = mediaManager.selectedItems?.values?.let { ArrayList(it) }
            val activity: Activity = host!!.activity
            val intent = Intent()
            val intent1 = activity.intent

            if (intent1 != null)
                // The launching intent's "extra" is passed back unchanged, so the caller can match
                // the result to its request.
                intent.putExtra("extra", intent1.getSerializableExtra("extra"))

            // A null selection is sent as a null extra, not as an empty list.
            intent.putExtra("selected_media_photo_list", list as Serializable?)
            activity.setResult(-1, intent)
            activity.finish()


            return true
        }

        return false
    }

    fun updateDoneButtonState() {
        // A missing count is read as 0, so with the default minimum of 0 the bar is shown. With a
        // minimum of 2 and a count of 1, it is hidden.
        val count = selectedCount.value ?: 0
        val activity: SelectMediaActivity = host!!.activity

        toggleWithSlide(activity.binding.bottomBar, count >= minSelectLimit)
    }
}

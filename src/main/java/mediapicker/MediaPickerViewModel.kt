/*
 * Runs the media picker screen. handleIntent records picked URIs in selectedItems, and
 * refreshState then decides what happens next. Once the selection meets its limit, the merged list
 * is either sent out through results or packed into a Bundle that is emitted on close. Until then,
 * refreshState publishes curated grid items and the bottom button state through StateFlows.
 * One-shot launch signals for the default, gallery and camera flows go through LiveData, and the
 * nested factory supplies the constructor dependencies.
 */
package mediapicker

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mediapicker.SelectMediaInitModel
import com.elsator.android.R
import communicator.AnalyticsLogger
import communicator.CommunicatorHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import media.picker.MediaPickerContext
import mediamodel.MediaItem
import app.chat.model5.MediaSource2

class MediaPickerViewModel(
    private val initModel: SelectMediaInitModel,
    private val resourceProvider: MediaPickerContext,
    private val curator: MediaCurator
) : ViewModel() {

    private val _buttonState = MutableStateFlow(
        SelectMediaBottomButtonState("", false, false)
    )
    val buttonState = _buttonState.asStateFlow()

    private val _mediaItems = MutableStateFlow<List<Any>>(emptyList())
    val mediaItems = _mediaItems.asStateFlow()

    private val _launchDefault = MutableLiveData<Boolean>()
    val launchDefault: LiveData<Boolean> = _launchDefault

    private val _launchCamera = MutableLiveData<Boolean>()
    val launchCamera: LiveData<Boolean> = _launchCamera

    private val _launchGallery = MutableLiveData<Boolean>()
    val launchGallery: LiveData<Boolean> = _launchGallery

    private val _results = MutableLiveData<Any>()
    val results: LiveData<Any> = _results

    private val _close = MutableLiveData<Bundle>()
    val close: LiveData<Bundle> = _close

    /**
     * Accumulates picks across intents. No path in this class removes entries, and a URI picked
     * twice is kept twice.
     */
    private val selectedItems = mutableListOf<SelectedMediaData>()

    /**
     * EDIT_PROFILE needs one pick whatever minSelectLimit says. A minSelectLimit of 0 makes an
     * empty selection count as satisfied.
     */
    fun isSelectionSatisfied(): Boolean {
        if (initModel.selectedMediaSource == MediaSource2.EDIT_PROFILE) {
            return selectedItems.size >= 1
        }
        return selectedItems.size >= initModel.minSelectLimit
    }

    /**
     * Target count used for placeholders and the skip rule: 1 for EDIT_PROFILE, otherwise
     * maxSelectLimit.
     */
    private fun requiredCount(): Int {
        return if (initModel.selectedMediaSource == MediaSource2.EDIT_PROFILE) 1
        else initModel.maxSelectLimit
    }

    private fun refreshState() {
        val isSatisfied = isSelectionSatisfied()

        // Reduces to a satisfied selection with skipPreview on and requiredCount() equal to 1,
        // because requiredCount() is already 1 for EDIT_PROFILE.
        val shouldExecuteAction = isSatisfied && with(initModel) {
            val isProfileChangeAndSkipPreview = selectedMediaSource == MediaSource2.EDIT_PROFILE && skipPreview
            val isSinglePhotoWithSkipPreview =
                skipPreview && isSelectionSatisfied() && (selectedMediaSource == MediaSource2.EDIT_PROFILE || requiredCount() == 1)

            (isProfileChangeAndSkipPreview || isSinglePhotoWithSkipPreview) &&
                    (selectedMediaSource == MediaSource2.EDIT_PROFILE || requiredCount() == 1)
        }

        // A satisfied selection proceeds even when no skip rule applies
        if (shouldExecuteAction || isSelectionSatisfied()) {
            // With skipPreview the merged list goes straight to results. Otherwise the screen
            // closes with a Bundle instead.
            if (initModel.skipPreview) {
                if (isSelectionSatisfied()) {
                    _results.value = buildResultList()
                }
            } else {
                val bundle = Bundle().apply {
                    putSerializable("source", initModel.selectedMediaSource)
                    (CommunicatorHolder.getCommunicator() as AnalyticsLogger).onMediaPickerClose(initModel.selectedMediaSource)
                    initModel.apply {
                        when (selectedMediaSource) {
                            // Only PHOTO_UPLOAD adds res_name and res_id. Other sources carry just
                            // the source and the list.
                            MediaSource2.PHOTO_UPLOAD -> {
                                putString("res_name", resName)
                                putInt("res_id", resId)
                            }
                            else -> {

                            }
                        }
                    }
                    val list = buildResultList()
                    putSerializable("selected_media_photo_list", list)
                }
                _close.value = bundle
            }
            // Returning here leaves mediaItems and buttonState at their last unsatisfied values.
            return
        }

        _mediaItems.update {
            // Example: with maxSelectLimit 4, one pick gives 3 slots, so a placeholder is added.
            // Four or more picks give 0 slots and no placeholder.
            val remainingSlots: Int = if (selectedItems.size == 0) {
                requiredCount()
            } else if (selectedItems.size >= requiredCount()) {
                0
            } else {
                val diff = requiredCount() - selectedItems.size
                diff
            }
            val addPlaceholder = remainingSlots > 0

            // The curator's result replaces the previous list outright; the old value is not used.
            curator.deliverPosters(selectedItems, addPlaceholder)
        }

        _buttonState.update {
            // This point is reached only while the selection is unsatisfied, so the button is
            // disabled here.
            val isButtonEnabled = isSelectionSatisfied()
            // With an unsatisfied selection this simplifies to hiding the button only for
            // EDIT_PROFILE with skipPreview on.
            val isButtonVisible = with(initModel) {
                !((selectedMediaSource == MediaSource2.EDIT_PROFILE && skipPreview) ||
                        (skipPreview && isSelectionSatisfied() &&
                                (selectedMediaSource == MediaSource2.EDIT_PROFILE || requiredCount() == 1)))
            }
            val buttonText = when {
                initModel.skipPreview -> resourceProvider.getString(R.string.proceed)
                else -> resourceProvider.getString(R.string.selected_media_preview)
            }

            // A state equal to the current one does not re-emit, because StateFlow compares values
            // with equals.
            SelectMediaBottomButtonState(
                buttonText = buttonText,
                isEnabled = isButtonEnabled,
                isVisible = isButtonVisible
            )
        }
    }

    fun handleIntent(intent: MediaPickerIntent) {
        when (intent) {

            is MediaPickerIntent.OnMediaSelected -> {
                // A null URI adds nothing but still refreshes the state.
                intent.imageUri?.let {
                    selectedItems.add(SelectedMediaData(mediaUri = it.toString()))
                }
                refreshState()
            }

            is MediaPickerIntent.OnMultipleMediaSelected -> {
                intent.imageUris?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { uri ->
                            selectedItems.add(SelectedMediaData(mediaUri = uri.toString()))
                        }
                    }
                }
                refreshState()
            }

            is MediaPickerIntent.OnMediaCapturedFromCamera -> {
                val uris = intent.imageUris
                // A null list throws NullPointerException through !!, while an empty one only
                // refreshes the state.
                if (uris!!.isNotEmpty()) {
                    uris.forEach { s ->
                        selectedItems.add(SelectedMediaData(mediaUri = s))
                    }
                }
                refreshState()
            }

            is MediaPickerIntent.OnMediaPreviewCompleted -> {
                // Forwards the preview's SelectedMediaData list unchanged, which is why results is
                // typed Any rather than the MediaItem list that buildResultList returns.
                _results.value = intent.photos
            }

            is MediaPickerIntent.OnNewMediaSourceSelected -> {
                // A null or unrecognised source launches nothing.
                when (intent.source) {
                    "pick_from_gallery" -> _launchGallery.postValue(true)
                    "pick_from_camera" -> _launchCamera.postValue(true)
                }
            }

            is MediaPickerIntent.InitialInformaticsScreen -> {
                // A null or blank pageAction launches the default flow. Unknown actions fall back
                // to the gallery through setValue, which must run on the main thread, unlike
                // postValue.
                initModel.pageAction.let { action ->
                    if (action.isNullOrBlank()) {
                        _launchDefault.postValue(true)
                    } else {
                        when (action) {
                            "pick_from_gallery" ->_launchGallery.postValue(true)
                            "pick_from_camera" -> _launchCamera.postValue(true)
                            else -> _launchGallery.setValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Prior photos from selectedPhotoList come first, then new picks in selection order. Example:
     * 2 prior photos and 3 new picks give 5 items.
     */
    private fun buildResultList(): ArrayList<MediaItem> {
        val resultList = ArrayList<MediaItem>()
        initModel.selectedPhotoList?.let { photoList ->
            photoList.forEach { photo ->
                resultList.add(photo)
            }
        }
        selectedItems.forEach {
            resultList.add(MediaItem(mediaUri = it.mediaUri))
        }
        return resultList
    }

    class MediaPickerViewModelFactory(
        private val initModel: SelectMediaInitModel,
        private val resourceProvider: MediaPickerContext,
        private val curator: MediaCurator
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class throws IllegalArgumentException. The cast to T is
            // unchecked.
            if (modelClass.isAssignableFrom(MediaPickerViewModel::class.java)) {
                return MediaPickerViewModel(
                    initModel = initModel,
                    resourceProvider = resourceProvider,
                    curator = curator
                ) as T
            }
            throw IllegalArgumentException("Unknown Class Name!")
        }
    }
}

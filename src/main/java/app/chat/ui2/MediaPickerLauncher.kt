/*
 * Builds and launches the media picker intent for chat attachments. The picker activity is chosen
 * by OS level, and the intent carries selection limits, preselected items, colours, the media type
 * and video duration bounds as string-keyed extras. The result comes back through the caller's
 * ActivityResultLauncher. Nothing is launched when the SDK has no application context.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import media.MediaChooseType
import app.zalvozo.ChatSdkInit
import app.snippet2.resolveColorOrNull
import app.theme.AppHelper
import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import app.chat.model5.MediaSource2
import mediapicker.MediaPickerConfig

object MediaPickerLauncher {

    fun launchMediaPicker(
        host: MediaPicker,
        selectMediaLauncher: ActivityResultLauncher<Intent>,
        minLimit: Int = 1,
        maxLimit: Int,
        mediaList: ArrayList<String>? = null,
        chatMediaChooseType: MediaChooseType,
        maxVideoMillis: Long,
        minVideoMillis: Long,
        showCameraInGallery: Boolean = false,
        shouldShowDefaultToast: Boolean = false,
        context: Context?
    ) {
        // Returns silently without launching, so the caller's result callback never fires in this
        // case.
        val appContext = ChatSdkInit.appContext ?: return

        // On API 33 and above the V2 picker activity is used and the MediaPickerConfig singleton
        // is fetched first. Older versions get SelectMediaActivity.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MediaPickerConfig.getInstance()
            Intent(appContext, V2SelectMediaActivity::class.java)
        } else {
            Intent(appContext, SelectMediaActivity::class.java)
        }
        // These keys are read by the picker activity, so each one must match its spelling exactly.
        intent.putExtra("should_show_camera_in_gallery", showCameraInGallery)
        intent.putExtra("source", MediaSource2.CHAT)
        intent.putExtra("SHOW_PREVIEW", true)
        intent.putExtra("selected_media_string_list", mediaList)
        intent.putExtra("maximum_media_select_limit", maxLimit)
        intent.putExtra("minimum_media_select_limit", minLimit)
        // With a null context these colour extras are null.
        val albumNameColor = context?.resolveColorOrNull(
            AppConfig.colorConfig?.photoPicker?.selectedAlbumTitleColor
        )

        intent.putExtra("albumNameColor", albumNameColor)
        val albumTickColor = context?.resolveColorOrNull(
            AppConfig.colorConfig?.photoPicker?.selectionColor
        )
        intent.putExtra("albumTickColor", albumTickColor)
        intent.putExtra("primaryColor", AppHelper.getThemeColor(context))

        // passing media type to media picker lib
        when (chatMediaChooseType) {
            // Both orderings of the combined choice map to the same image-and-video value.
            MediaChooseType.PHOTOS_AND_VIDEOS, MediaChooseType.VIDEOS_AND_PHOTOS -> {
                intent.putExtra("media_type", "media_type_image_and_video")
            }

            MediaChooseType.PHOTOS -> {
                intent.putExtra("media_type", "media_type_image")
            }

            MediaChooseType.VIDEOS -> {
                intent.putExtra("media_type", "media_type_video")
            }
        }
        // Milliseconds are truncated to whole seconds. For example, 15500 ms becomes 15.5 and then
        // 15.
        intent.putExtra("max_video_seconds_allowed", (maxVideoMillis / 1000.0).toInt())
        intent.putExtra("min_video_seconds_allowed", (minVideoMillis / 1000.0).toInt())
        intent.putExtra("should_show_default_toast", shouldShowDefaultToast)
        // When the camera is hidden, the picker is told to go straight to gallery selection.
        if (!showCameraInGallery)
            intent.putExtra("media_page_action", "pick_from_gallery")
        // The selection result arrives in the callback registered with selectMediaLauncher.
        selectMediaLauncher.launch(intent)
    }
}

/*
 * When the media picker's permission control is clicked, this either asks again for media
 * permissions or shows a popup about limited access. If any permission for the current media type
 * calls for a rationale, the permission launcher runs directly. Otherwise an AlertData is built
 * with a title, a subtitle naming the app and media type, and two actions identified as
 * MANAGE_ACCESS and SETTINGS. It is shown through PopupHelper with a
 * ChatFragmentCallbackDispatcher that holds the same launcher and media type.
 */
package app.media4

import android.view.View
import androidx.core.app.ActivityCompat
import androidx.room.support.ChatFragmentCallbackDispatcher
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IdentificationData
import app.permission.MediaPermissions
import app.permission.MediaTypeLabels
import app.resources.AppGlobals
import app.snippet2.PopupHelper
import app.ui.label.FontSpec
import app.ui.label.RichTextData
import com.razorpay.R as RazorpayR
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import image.model.ImageModel
import symelix.TextData

class SelectMediaPermissionClickListener(val activity: SelectMediaActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a host the click does nothing.
        val handler =
            activity.viewModel.host ?: return
        val launcher = handler.activity.permissionLauncher
        val mediaType = handler.activity.mediaType

        // This finds the first permission for the media type that should show a rationale, or null
        // when none does.
        val shouldShowRationale = MediaPermissions.getPermissionsFor(mediaType).firstOrNull {
            ActivityCompat.shouldShowRequestPermissionRationale(handler.activity, it)
        }
        if (shouldShowRationale != null) {
            MediaPermissions.launchMediaPermissions(launcher, mediaType)
            return
        }

        val alertData = AlertData()
        val positiveActionText = TextData().apply {
            text = AppGlobals.getStringFormatted(R.string.commons_kit_select_more, MediaTypeLabels.getMediaTypeLabel(mediaType))
            type = "text"
            size = "medium"
            // MANAGE_ACCESS and SETTINGS are the identities attached to the two popup buttons.
            identity = IdentificationData("MANAGE_ACCESS")
            color = ColorData("theme", "600")
        }
        alertData.positiveAction = positiveActionText
        val negativeActionText = TextData().apply {
            text = AppGlobals.getStringRes(R.string.commons_kit_change_settings)
            type = "text"
            size = "medium"
            identity = IdentificationData("SETTINGS")
            color = ColorData("grey", "800")
        }
        alertData.negativeAction = negativeActionText

        val titleText = RichTextData(
            AppGlobals.getStringRes(R.string.commons_kit_manage_storage_access),
            font = FontSpec("bold", "600")
        )
        alertData.title = titleText
        // The subtitle is formatted with the app's name and the label for the current media type.
        val subtitle1Message = RichTextData(
            AppGlobals.getStringFormatted(
                R.string.commons_kit_partial_selected_message,
                AppGlobals.getStringRes(RazorpayR.string.app_name),
                MediaTypeLabels.getMediaTypeLabel(mediaType)
            ),
            font = FontSpec("regular", "300"),
            color = ColorData("grey", "600")
        )
        alertData.subtitle1 = subtitle1Message

        alertData.image = ImageModel("drawable://2131232048")

        // The dispatcher receives the launcher, media type, 1 and the activity.
        val callback = ChatFragmentCallbackDispatcher(launcher, mediaType, 1, handler.activity)
        PopupHelper.show(alertData, handler.activity, callback = callback)
    }
}

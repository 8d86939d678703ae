/*
 * Builds the permission dialogs on a custom alert dialog builder, using the theme's color unless a
 * non-zero custom color is passed. showPermissionDialog chooses between two paths. A permanently
 * denied request gets a single-button dialog that opens the app's settings. Any other request gets
 * a two-button rationale dialog whose positive button asks the system for the permissions again.
 * Listeners on both dialogs can end the media picker when the user backs out or leaves for
 * settings.
 */
package app.permission;

import android.app.Activity;

import app.base.ThemedActivity;
import app.dialog.CustomAlertDialog;
import app.resources.AppGlobals;
import app.theme3.ThemeUtils;
import app.tracking2.TrackingUtils;

import com.elsator.android.R;
import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity;

public abstract class PermissionDialogs {
    public static CustomAlertDialog.DialogBuilder buildDialog(Activity activity, PermissionRequest2 request, int customColor) {
        int color = ThemeUtils.resolveColor(R.attr.themeColor400, activity);
        // A color of 0 counts as unset and falls back to the theme color resolved above, so both
        // buttons share one color either way.
        if (customColor == 0) {
            customColor = color;
        }
        CustomAlertDialog.DialogBuilder builder = new CustomAlertDialog.DialogBuilder(activity);
        builder.title = request.title;
        builder.message = request.message;
        builder.positiveText = AppGlobals.getStringRes(R.string.permission_dialog_positive);
        builder.positiveColor = customColor;
        builder.negativeText = AppGlobals.getStringRes(R.string.permission_dialog_negative);
        builder.negativeColor = customColor;
        return builder;
    }

    public static void showGoToSettingsDialog(Activity activity, MediaPickerCallbacks hostActivity, int customColor) {
        int color = ThemeUtils.resolveColor(R.attr.themeColor400, activity);
        // Same rule as buildDialog: a non-zero color overrides the theme color, and 0 keeps it.
        if (customColor != 0) {
            color = customColor;
        }
        CustomAlertDialog.DialogBuilder singleButtonBuilder = new CustomAlertDialog.DialogBuilder(activity);
        singleButtonBuilder.message = TrackingUtils.INSTANCE.registryName(null);
        singleButtonBuilder.positiveText = AppGlobals.getStringRes(R.string.permission_dialog_gotosettings);
        singleButtonBuilder.positiveColor = color;
        singleButtonBuilder.listener = new SettingsPermissionDialogListener(activity, hostActivity);
        // A cancel of this dialog goes to the listener that ends the media picker, while its only
        // button goes to the settings listener.
        singleButtonBuilder.cancelListener = new MediaPickerCancelListener(hostActivity);
        singleButtonBuilder.build();
    }

    public static void showPermissionDialog(PermissionRequest2 request, ThemedActivity activity, int customColor, V2SelectMediaActivity hostActivity) {
        // A permanently denied permission can no longer be requested from the app, so the user is
        // sent to the settings dialog instead of the rationale dialog.
        if (request.permanentlyDenied) {
            showGoToSettingsDialog(activity, hostActivity, request.requestCode);
            return;
        }
        CustomAlertDialog.DialogBuilder builder = buildDialog(activity, request, request.requestCode);
        builder.listener = new PermissionRequestListener(activity, request, customColor, hostActivity);
        CustomAlertDialog dialog = builder.build();
        // The rationale dialog cannot be cancelled, so the user leaves it only through one of its
        // two buttons, and the listener above handles both.
        dialog.setCancelable(false);
    }
}

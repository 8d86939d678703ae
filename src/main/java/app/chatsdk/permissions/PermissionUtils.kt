/*
 * Shows the chat SDK's own permission-explanation dialog and sends users to app settings once
 * asking again is no longer useful. The microphone and location flows read a "was requested" flag
 * from "GENERIC_PREFERENCES" and combine it with the system's rationale check. That decides which
 * text the dialog shows and whether its primary button opens settings. showPermissionDialog passes
 * that choice back unchanged through DialogInteraction.onPrimaryClick. hasLocationPermission
 * checks the actual runtime grant.
 */
package app.chatsdk.permissions

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.alert.data.ColorToken
import app.alert.data.IconData
import app.analytics3.Analytics
import app.chat.ui2.AudioPermissionRequester
import app.chat.ui2.ChatBaseActivity
import app.chat.ui2.ChatConfig
import app.chat.ui2.PermissionDialogs
import app.chat.ui2.ShareLocationListener
import app.chat.ui2.ThemeResolver
import app.zalvozo.ChatSdkInit
import app.resources.AppGlobals
import app.snippet2.applyIconData
import app.snippet2.bindLabelSpec
import app.snippet2.getDisplayWidth
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.io.Serializable
import symelix.TextData

object PermissionUtils {
    /**
     * Stores true under the permission name, which the request flows read to tell a first request
     * from a later one; with a null context it does nothing.
     */
    @JvmStatic
    fun markPermissionRequested(context: Context?, permission: String) {
        context?.apply {
            this.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit {
                putBoolean(
                    permission,
                    true
                )
            }
        }
    }

    /**
     * Does nothing when dialogData is null.
     */
    @JvmStatic
    fun showPermissionDialog(
        context: Context,
        dialogData: PermissionDialogData?,
        isSettingsAction: Boolean,
        interaction: DialogInteraction
    ) {
        dialogData?.let { data ->
            val dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.chat_sdk_permission_reason_dialog)

                // The themed colour is used when it resolves; otherwise the app theme colour is
                // used.
                findViewById<LinearLayout>(R.id.icon_layout)?.apply {
                    val themeBackgroundColor = ChatConfig.sdkOptions?.windowComponents?.permissionBanner?.bgColor
                    val color = AppHelper.resolveColor(context, themeBackgroundColor)
                    setBackgroundColor(color ?: AppHelper.getThemeColor(context))
                }

                // A theme token that does not resolve falls back to the primary surface colour.
                findViewById<LinearLayout>(R.id.dialog_container)?.apply {
                    val token = ChatConfig.sdkOptions?.windowComponents?.permissionBanner?.containerColor
                    val color = context.resolveColorOrNull(token)
                    setBackgroundColor(
                        color ?: context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY)
                    )
                }

                findViewById<ZIconFontTextView>(R.id.permission_dialog_header_icon)?.apply {
                    setTextSize(context.resources.getDimension(R.dimen.sushi_corner_radius))
                    applyIconData(data.icon, iconColor = ThemeResolver.getInverseTextColor(context))
                }

                findViewById<ZIconFontTextView>(R.id.permission_dialog_header_secondary_icon)?.apply {
                    setTextSize(context.resources.getDimension(R.dimen.sushi_corner_radius))
                    applyIconData(data.secondaryIcon, iconColor = ThemeResolver.getInverseTextColor(context))
                }

                findViewById<ZTextView>(R.id.message_box)?.apply {
                    bindLabelSpec(data.permissionMessage)
                }

                findViewById<ZButton>(R.id.secondary_button)?.apply {
                    bindData(data.secondaryButton)
                    // The dialog is closed before the callback, so the callback may start another
                    // dialog or screen.
                    setOnClickListener {
                        dismiss()
                        interaction.onSecondaryClick()
                    }
                }

                findViewById<ZButton>(R.id.primary_button)?.apply {
                    bindData(data.primaryButton)
                    setOnClickListener {
                        dismiss()
                        // Forwards the caller's choice, so the interaction decides between the
                        // settings screen and a normal request.
                        interaction.onPrimaryClick(isSettingsAction)
                    }
                }

                // Only the two buttons can close the dialog; back and outside touches are ignored.
                setCancelable(false)
                show()

                // Set after show() so the window exists; on a 1080 px wide display the width
                // becomes 864 px.
                val params = WindowManager.LayoutParams().apply {
                    copyFrom(window?.attributes)
                    width = (context.getDisplayWidth() * 0.8).toInt()
                }
                window?.attributes = params
                // The transparent window background lets only the layout's own coloured containers
                // show.
                window?.decorView?.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    @JvmStatic
    fun openAppSettings(activity: FragmentActivity?) {
        // Skipped for a missing, finishing or destroyed activity, because starting a screen from
        // it is not useful.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI opens this app's own details page in system settings.
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    @JvmStatic
    fun AudioBottomSheetFragment.requestMicrophonePermission(dialogInteraction: AudioPermissionRequester) {
        // Runs only while the fragment is attached and its activity is alive, since requireContext
        // would throw otherwise.
        takeIf { isAdded }?.apply {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                val prefs = context?.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
                // True only when the flag is set and no rationale is due. For example, flag true
                // with rationale false gives true; flag false gives false. This value picks the
                // dialog text and whether the primary button leads to settings.
                val isPermDenied = (prefs?.getBoolean(Manifest.permission.RECORD_AUDIO, false) ?: false) &&
                        !this@requestMicrophonePermission.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

                // isPermDenied both picks the dialog content and becomes the settings flag sent
                // back on the primary click.
                showPermissionDialog(requireContext(), PermissionDialogs.buildPermissionDialog(isPermDenied), isPermDenied,
                    object : DialogInteraction {
                        override fun onSecondaryClick() {
                            // Declining is passed on to the requester.
                            dialogInteraction.onSecondaryClick()
                        }

                        // Settings is opened here; otherwise the requester gets false, so it
                        // handles the normal request path.
                        override fun onPrimaryClick(dontAskSelected: Boolean) {
                            if (dontAskSelected) {
                                openAppSettings(activity)
                            } else {
                                dialogInteraction.onPrimaryClick(false)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Request location permission
     */
    @JvmStatic
    fun ChatBaseActivity.requestLocationPermission(listener: ShareLocationListener?) {
        // Reads the flag stored by markPermissionRequested; the name permGranted holds that flag,
        // not a runtime grant.
        val prefs = getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
        val permGranted = prefs?.getBoolean(ACCESS_FINE_LOCATION, false) ?: false
        // Flag true with no rationale due gives true (settings path); flag false gives false even
        // when the rationale check is also false.
        val isPermDenied = permGranted && !ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)
        // Logged as a string so the event shows which button variant was offered.
        val paramsMap = hashMapOf<String?, Any?>("VAR_IS_SETTINGS_BUTTON" to isPermDenied.toString())
        Analytics.Instance.logEvent("LOCATION_CUSTOM_DIALOG_SHOWN", paramsMap)
        val locationMessage =
            if (isPermDenied) ChatConfig.locationDeniedPermanentMessage
            else ChatConfig.locationDeniedMessage

        // No secondary icon is set, so that view gets null icon data.
        val permissionDialogData = PermissionDialogData(
            IconData("E92B"), LabelSpec.fromSource(
                14,
                RichTextData(locationMessage, ThemeResolver.getCardColor()),
                defColorRes = R.color.sushi_grey_900
            ),
            secondaryButton = TextData().apply {
                text = AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_secondary_button)
                color = AppHelper.chatSdkTheme

            },
            primaryButton = TextData().apply {
                // The denied text goes with the settings path.
                text =
                    if (isPermDenied) AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_primary_button_is_denied)
                    else AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_primary_button)
                color = AppHelper.chatSdkTheme
            },
            secondaryIcon = null
        )

        // Settings or a fine-location request, then the listener; both buttons are logged
        val callback = LocationPermissionCallback(this, listener)
        showPermissionDialog(
            this,
            permissionDialogData,
            isPermDenied,
            object : DialogInteraction {
                override fun onSecondaryClick() {
                    callback.onSecondaryClick()
                }

                override fun onPrimaryClick(dontAskSelected: Boolean) {
                    // Marking before the callback means a later call can find the flag set and
                    // switch to the settings variant.
                    markPermissionRequested(this@requestLocationPermission, ACCESS_FINE_LOCATION)
                    callback.onPrimaryClick(dontAskSelected)
                }
            }
        )
    }

    @JvmStatic
    fun hasLocationPermission(): Boolean {
        return ChatSdkInit.appContext?.run {
            // Below Android 12 only fine location counts; from Android 12 on, users can grant
            // approximate location only, so coarse location also counts. With no app context the
            // result is false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            }
        } ?: false
    }

    /**
     * Everything the dialog shows; Serializable so it can be put into a Bundle or Intent.
     */
    data class PermissionDialogData(
        val icon: IconData,
        val permissionMessage: LabelSpec,
        val primaryButton: TextData,
        val secondaryButton: TextData,
        val secondaryIcon: IconData?
    ) : Serializable

    /**
     * The primary click receives the isSettingsAction value given to showPermissionDialog.
     */
    interface DialogInteraction {
        fun onSecondaryClick()
        fun onPrimaryClick(isSettingsClicked: Boolean)
    }
}

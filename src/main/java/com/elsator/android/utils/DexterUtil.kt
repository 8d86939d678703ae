/*
 * Wraps a Dexter multi-permission request behind two callback styles. with copies the permissions
 * into a Request. Each setListener adapts its listener into one MultiplePermissionsListener stored
 * in the request, replacing any set before. check then builds and runs the Dexter request with it.
 * showPermissionDeniedPopup is separate UI that takes the permanent-denial flag Listener.onDenied
 * reports.
 */
package com.elsator.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.elsator.android.R
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Asks for runtime permissions through Dexter: with(context, permissions).setListener(l).check().
 */
object DexterUtil {

    /**
     * permissionDenied gets a token when the system wants a rationale shown (the user denied once
     * before), and null when the request was simply refused.
     */
    interface DexterUtilListener {
        /**
         * Both callbacks default to doing nothing, so an implementer overrides only the cases it
         * needs.
         */
        fun permissionGranted() {}
        fun permissionDenied(token: PermissionToken?) {}
    }

    /**
     * Listener never gets a token, because the rationale case is continued for it. A denial
     * reports whether any permission was permanently denied, the flag showPermissionDeniedPopup
     * expects.
     */
    interface Listener {
        fun onAccepted()
        fun onDenied(isPermanentlyDenied: Boolean)
    }

    class Request(private val context: Context, private val permissions: List<String>) {
        /**
         * Null until a setListener call, and check does nothing while it stays null.
         */
        private var listener: MultiplePermissionsListener? = null

        fun setListener(listener: DexterUtilListener): Request {
            this.listener = object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Any permission still missing counts as a denial with a null token. For
                    // example, two of three granted calls permissionDenied(null).
                    if (report.areAllPermissionsGranted()) listener.permissionGranted()
                    else listener.permissionDenied(null)
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // The token is handed on, so the implementer decides through it whether the
                    // request continues or is cancelled.
                    listener.permissionDenied(token)
                }
            }
            return this
        }

        fun setListener(listener: Listener): Request {
            this.listener = object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) listener.onAccepted()
                    else listener.onDenied(report.isAnyPermissionPermanentlyDenied)
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing at once skips any rationale UI, and the outcome still arrives in
                    // onPermissionsChecked.
                    token.continuePermissionRequest()
                }
            }
            return this
        }

        fun check() {
            // With no listener set, check returns quietly and no request is made.
            val listener = listener ?: return
            Dexter.withContext(context).withPermissions(permissions).withListener(listener).check()
        }
    }

    @JvmStatic
    fun with(context: Context, vararg permissions: String): Request = Request(context, permissions.toList())

    /** Tells the user the permission is needed; when it is denied for good, offers the app settings. */
    @JvmStatic
    fun showPermissionDeniedPopup(view: View, isPermanentlyDenied: Boolean) {
        val context = view.context
        val snackbar = Snackbar.make(view, R.string.permission_required, Snackbar.LENGTH_LONG)
        if (isPermanentlyDenied) {
            snackbar.setAction(R.string.settings) {
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the view's
                // context is not an activity.
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        snackbar.show()
    }
}

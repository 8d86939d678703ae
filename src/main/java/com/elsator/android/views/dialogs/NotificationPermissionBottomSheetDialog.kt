/*
 * A bottom sheet fragment whose view comes from a view binding, held only between onCreateView and
 * onDestroyView. Each time the view is created, a showing is recorded in shared preferences and a
 * viewed event is sent. The close icon only dismisses the sheet. The submit button opens the
 * system's settings screen for this app and then dismisses. Callers build it with newInstance and
 * can use TAG as its fragment tag.
 */
package com.elsator.android.views.dialogs

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.databinding.BsDialogNotificationPermissionBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown after notifications were refused: explains why they help and opens the app's notification
 * settings. Each showing is counted, so the sheet comes back at most twice a day.
 */
class NotificationPermissionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Nullable because the fragment can outlive its view; clearing it in onDestroyView stops the
     * old view from being held.
     */
    private var binding: BsDialogNotificationPermissionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BsDialogNotificationPermissionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view (for example after rotation)
        // records and logs another showing.
        SharedPreferenceManager.setShowNotificationPopUpCount()
        EventsManager.setEventName("notification").addProperty("status", "permission_sheet_viewed").send()
        binding?.ivClose?.setOnClickListener { dismiss() }
        binding?.submitBtn?.setOnClickListener {
            val context = requireContext()
            // Android 8.0 (API 26) and later get the app's notification settings page directly.
            // Older versions get the app details page, addressed by a "package:" URI.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", context.packageName, null))
            }
            startActivity(intent)
            // The sheet closes right after settings opens; it does not check the permission again
            // when the user comes back.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "NotificationPermissionBottomSheetDialog"

        fun newInstance(): NotificationPermissionBottomSheetDialog = NotificationPermissionBottomSheetDialog()
    }
}

/*
 * Shows an update prompt built from an AppUpdate passed in the launching intent, logs whether it
 * appeared as a forced or a skippable update, and wires the cancel and update-now buttons. An
 * ImmediateUpdateListener that holds a Play Core AppUpdateManager is registered in onCreate, asked
 * for update info on every onResume, and unregistered in onDestroy, so these three steps must stay
 * paired. Back presses are ignored for forced or immediate configs. A non-OK result for request
 * codes 110 or 111 shows a toast.
 */
package com.elsator.android.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.elsator.android.R
import com.elsator.android.data.model.AppUpdate
import dialogs.ActionBottomSheetDialog
import ui.DialogActionListener
import ui.UpdatePopupClickListener
import app.container.BasePaymentActivity
import app.popularshows.ActionDispatcher
import com.elsator.android.databinding.ActivityAppUpdateBinding
import analytics4.AnalyticsLogger
import analytics4.ImmediateUpdateListener

class UpdatePopupActivity : BasePaymentActivity() {

    lateinit var binding: ActivityAppUpdateBinding
    /**
     * Stays null when the intent has no update_config extra. Then every read below yields null,
     * both texts are set to null, and the skippable branch runs, so cancel stays visible.
     */
    var updateConfig: AppUpdate? = null
    var updateListener: ImmediateUpdateListener? = null
    /**
     * Only read here, in onBackPressed. While it is true, back is blocked even for a skippable
     * update.
     */
    var isUpdating = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.hasExtra("update_config")) {
            updateConfig = intent.getParcelableExtra("update_config")
        }

        // appUpdateManager is assigned inside apply before registerListener runs, so registration
        // uses the new manager. onDestroy unregisters this same listener instance.
        updateListener = ImmediateUpdateListener(this, this).apply {
            appUpdateManager = AppUpdateManagerFactory.create(this@UpdatePopupActivity)
            appUpdateManager?.registerListener(this)
        }

        // Any exception, such as one from getPackageInfo, is only printed. The screen keeps
        // whatever text and listeners were set before the throw.
        try {
            binding.updateHeaderTv.text = updateConfig?.title
            binding.updateDescriptionTv.text = updateConfig?.description

            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Either flag being true hides cancel and logs force_update_screen_viewed. For
            // example, forceUpdate=false and immediate=null fall to the else branch and log
            // skippable_update_screen_viewed.
            if (updateConfig?.forceUpdate == true || updateConfig?.immediate == true) {
                AnalyticsLogger.createEvent("elsator_app_update").apply {
                    addProperty("status", "force_update_screen_viewed")
                    // The version values are read from the installed package at runtime.
                    addProperty("version_code", packageInfo.versionCode)
                    addProperty("version_name", packageInfo.versionName ?: "")
                    send()
                }
                binding.updateCancelBtn.visibility = View.GONE
            } else
                AnalyticsLogger.createEvent("elsator_app_update").apply {
                    addProperty("status", "skippable_update_screen_viewed")
                    addProperty("version_code", packageInfo.versionCode)
                    addProperty("version_name", packageInfo.versionName ?: "")
                    send()
                }

            // Both buttons share one listener type and are told apart by the second argument: 0
            // for cancel, 1 for update now.
            binding.updateCancelBtn.setOnClickListener(UpdatePopupClickListener(this, 0))
            binding.updateNowBtn.setOnClickListener(UpdatePopupClickListener(this, 1))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRestartDialog() {
        // Skips the dialog once the activity is finishing, since it no longer has a live window to
        // show it on.
        if (!isFinishing) {
            val dialog = ActionBottomSheetDialog(
                R.layout.bs_dialog_alert,
                getString(R.string.update_downloaded),
                "",
                true,
                layoutInflater,
                this,
                true,
                false,
                "Restart",
                "",
                DialogActionListener(this)
            )
            dialog.show()
        }
    }

    override fun onBackPressed() {
        // Back is ignored for forced or immediate updates or while isUpdating is set.
        if (updateConfig?.forceUpdate == true || updateConfig?.immediate == true || isUpdating) Unit
        else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        updateListener?.let {
            // appUpdateInfo returns a new task on each resume. Only its success callback acts,
            // passing the info to an ActionDispatcher built from the listener.
            it.appUpdateManager?.appUpdateInfo
                ?.addOnSuccessListener { info -> ActionDispatcher(it, 26).invoke(info) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateListener?.let {
            it.appUpdateManager?.unregisterListener(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // In-app update request codes
        if (requestCode == 110 ||
            requestCode == 111) {
            // Only a non-OK result for these two codes shows the toast. Every other code goes
            // straight on.
            if (resultCode != RESULT_OK) {
                showToast("In app Update failed", Toast.LENGTH_LONG)
            }
        }

        // Runs for every request code, so the base class still handles results it owns.
        super.onActivityResult(requestCode, resultCode, data)
    }
}

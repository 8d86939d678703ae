/*
 * Bottom sheet that cannot be cancelled and offers to download an update now or later. Its theme
 * is dark or light depending on the night-mode preference. It logs a "viewed" analytics event as
 * soon as it is constructed, and it passes each button tap to the listener.
 */
package ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.WindowManager
import analytics4.AnalyticsLogger
import app.preferences.AppPrefs
import com.elsator.android.databinding.AppUpdatePopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R

class AppUpdateDialog(ct: Context, @JvmField val listener: UpdateDialogListener) : BottomSheetDialog(ct, if(AppPrefs.isNightMode()) R.style.BottomSheetDialogDarkTheme else R.style.BottomSheetDialog) {

    private val binding: AppUpdatePopupBinding = AppUpdatePopupBinding.bind(LayoutInflater.from(ct).inflate(R.layout.app_update_popup, null, false))


    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val event = AnalyticsLogger.event("elsator_app_update")
        event.addProperty("status", "viewed")
        event.send()
        // Neither button dismisses the sheet itself, so the listener decides what happens next.
        binding.btnDownloadInstall.setOnClickListener { listener.onConfirm() }
        binding.btnLater.setOnClickListener {
            listener.onCancel()
        }
        setContentView(binding.root)
        setCancelable(false)
    }
    interface UpdateDialogListener {
        fun onConfirm()
        fun onCancel()
    }
    /**
     * Any dismiss listener passed in is dropped, so none is ever registered on this dialog.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        //do nothing
    }
}

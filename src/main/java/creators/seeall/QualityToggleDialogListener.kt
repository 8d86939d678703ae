/*
 * Handles the confirm dialog that flips a creator's quality approval: confirming sends the
 * opposite of the user's current isQualityApproved flag to the API, and QualityUpdateObserver
 * reports the result through the view model to the fragment. Cancel and done both dismiss the
 * dialog.
 */
package creators.seeall

import android.view.View
import dialogs.ActionBottomSheetDialog
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.User

class QualityToggleDialogListener(val fragment: SeeAllCreatorsFragment, val user: User) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        fragment.binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        if (viewModel != null) {
            val userId = user.id
            val body = QualityRateBody(!user.isQualityApproved)
            val helper = viewModel.helper
            if (NetworkUtils.isConnected(helper.mContext)) {
                helper.mAppDisposable.add(helper.mApiService.rateCreatorQuality(userId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(QualityUpdateObserver(helper)))
            } else {
                // Offline, the fragment's onUpdateFailed hides the progress bar again and shows a
                // toast; the dialog is dismissed either way.
                helper.listener.onUpdateFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            }
        }
        view.dismiss()
    }
}

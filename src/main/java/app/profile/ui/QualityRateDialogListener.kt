/*
 * Handles the two buttons of an ActionBottomSheetDialog for rating the quality of
 * SelfProfileFragment's user. Cancel only closes the sheet. Done shows the progress bar and sends
 * rateCreatorQuality with the opposite of the current approval; for example, a null or false
 * isQualityApproved sends true. The reply comes back through UserResponseCallback as onUserLoaded
 * or onUserFailed.
 */
package app.profile.ui

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import dialogs.ActionBottomSheetDialog
import com.elsator.android.data.model.QualityRateBody

class QualityRateDialogListener(val fragment: SelfProfileFragment) : ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        fragment.binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        if (viewModel != null) {
            // A missing user or id falls back to -1, which is still sent.
            val userId = fragment.user?.id ?: -1
            // toggles the current approval state
            val body = QualityRateBody(fragment.user?.isQualityApproved != true)
            val requester = viewModel.requester
            if (NetworkUtils.isNetworkAvailable(requester.mContext)) {
                requester.mAppDisposable.add(requester.mApiService.rateCreatorQuality(userId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(UserResponseCallback(requester)))
            } else {
                // When offline, CONNECTION_OFF takes the same onUserFailed path that a server
                // error takes.
                requester.listener.onUserFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            }
        }
        // The sheet closes in every case, including offline or with no view model.
        view.dismiss()
    }
}

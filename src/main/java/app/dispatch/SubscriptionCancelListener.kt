/*
 * Handles the two buttons of the subscription-cancel bottom sheet for a
 * SubscriptionDetailFragment. On confirm it shows the fragment's progress state. When the device
 * is online it sends the autopay cancel request on the io scheduler and delivers the response on
 * the main thread to BasicResponseCallback; when offline it reports the CONNECTION_OFF error. Both
 * buttons log a subscription_detail event with their own status and then dismiss the sheet.
 */
package app.dispatch

import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.views.subscriptionDetail.BasicResponseCallback
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import analytics4.AnalyticsLogger
import dialogs.ActionBottomSheetDialog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

class SubscriptionCancelListener(val fragment: SubscriptionDetailFragment) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onDone(view: ActionBottomSheetDialog) {
        with(fragment) {
            // Progress is shown before the viewModel check, so it also appears when viewModel is
            // null and no request follows.
            binding.states.showProgress()
            viewModel?.let {
                val subscriptionId = subscriptionDetail?.subscriptionId
                val module = it.presenter
                // Cancel on the server when online, otherwise report the offline error
                if (NetworkUtils.isConnected(module.mContext)) {
                    // The subscription id may be null and is passed into the request body as it
                    // is.
                    val disposable = module.mApiService.cancelAutopayV11(SubscriptionCancelRequestBody(subscriptionId))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(BasicResponseCallback(module))
                    // The subscription is kept in the presenter's mAppDisposable so it can be
                    // disposed along with that container.
                    module.mAppDisposable.add(disposable)
                } else {
                    // When offline, no request is made and CONNECTION_OFF's code and message go to
                    // the view model's basic-error callback.
                    val errorCode = ErrorCode.CONNECTION_OFF
                    module.viewModel.onBasicError(errorCode.code, errorCode.message)
                }
            }
            // Logged right after the request is started or the error is reported, before any
            // response arrives.
            AnalyticsLogger.createEvent("subscription_detail")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", null)
                .putParam("screen", "subscription_detail")
                .putParam("status", "subscription_cancel_dialog_yes_clicked")
                .putParam("subscription_id", subscriptionDetail?.subscriptionId)
                .putParam("autopay_enabled", subscriptionDetail?.isAutopayEnabled)
                .send()
        }
        // The sheet closes whether or not the request was made.
        view.dismiss()
    }

    override fun onCancel(view: ActionBottomSheetDialog) {
        AnalyticsLogger.createEvent("subscription_detail")
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", null)
            .putParam("screen", "subscription_detail")
            .putParam("status", "subscription_cancel_dialog_no_clicked")
            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
            .putParam("autopay_enabled", fragment.subscriptionDetail?.isAutopayEnabled)
            .send()
        view.dismiss()
    }
}

/*
 * Declares the paywall's payment module, which takes a Listener that adds callbacks for
 * follow/unfollow, workshop detail and workshop registration results to PaymentListener.
 */
package com.elsator.android.views.payout

import com.elsator.android.data.model.User
import com.elsator.android.data.model.Workshop
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener

class PayWallModule(override val listener: Listener) : BasePaymentModule(listener) {
    /**
     * Every callback has an empty default body, so implementers override only the results they
     * handle.
     */
    interface Listener : PaymentListener {
        fun onUserFollowUnfollowFailure(statusCode: Int, message: String, user: User, action: String) {}

        fun onUserFollowUnfollowSuccess(response: User, action: String) {}

        fun onWorkshopDetailAPISuccess(response: Workshop) {}

        fun onWorkshopDetailAPIFailure(statusCode: Int, message: String) {}

        fun onWorkshopRegisteredSuccess(workshop: Workshop) {}

        fun onWorkshopRegisteredFailure(statusCode: Int, message: String) {}
    }
}

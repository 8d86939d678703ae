package com.elsator.android.views.payments

import com.elsator.android.ElsatorApplication

/**
 * Tells the application-wide repository to update the user time.
 */
suspend fun loadPayments() {
    ElsatorApplication.getInstance().getRepository().updateUserTime()
}

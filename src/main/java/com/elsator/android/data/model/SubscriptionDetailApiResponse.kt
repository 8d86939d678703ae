/*
 * Holds the parsed subscription-details response: a list of detail entries, a cta string, five
 * cancel-flow step states, two restart popups and a payment-in-process strip. Each property
 * carries matching Gson and Moshi names, so either library maps the same snake_case payload, and
 * Parcelize lets the object travel in a Bundle.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an absent key leaves it null; the JSON key,
 * not the property name, decides mapping, so restartPremiumPopup comes from mandate_start_popup.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SubscriptionDetailApiResponse(
    @SerializedName("subscription_details")
    @Json(name = "subscription_details")
    val subscriptionDetails: List<SubscriptionDetail>? = null,
    @SerializedName("cta")
    @Json(name = "cta")
    val cta : String? = null,
    @SerializedName("cancel_reason")
    @Json(name = "cancel_reason")
    val cancelReason : SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_plan")
    @Json(name = "cancel_plan")
    val cancelPlan : SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_confirmation")
    @Json(name = "cancel_confirmation")
    val cancelConfirmation : SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_success")
    @Json(name = "cancel_success")
    val cancelSuccess : SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_restart")
    @Json(name = "cancel_restart")
    val cancelRestart : SubscriptionCancelFlowState? = null,
    @SerializedName("mandate_start_popup")
    @Json(name = "mandate_start_popup")
    val restartPremiumPopup : SubsRestartPopup? = null,
    @SerializedName("restart_mandate_popup")
    @Json(name = "restart_mandate_popup")
    val restartMandatePopup : SubsRestartPopup? = null,
    @SerializedName("payment_under_process_strip")
    @Json(name = "payment_under_process_strip")
    val paymentUnderProcessStrip : CommonDataItem?= null
): Parcelable

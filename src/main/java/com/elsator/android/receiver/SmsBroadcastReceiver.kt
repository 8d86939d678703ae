/*
 * Receives SmsRetriever results during login and passes them to the rest of the app through
 * EventBus as READ_SMS IntentEvents. On success with a consent intent, it posts that intent. On
 * success without one, or on timeout, it posts an empty Intent. Login-flow analytics events mark
 * arrival, retrieval and timeout. Any other status code posts nothing.
 */
package com.elsator.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import events2.EventBus
import events2.IntentEvent
import app.model4.AppEvent

class SmsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcast actions are ignored entirely, and no analytics event is sent for them.
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            // The arrival event is sent before the extras are checked, so it is logged even when
            // the status is missing.
            val arrivedEvent = AnalyticsLogger.createEvent(EVENT_LOGIN_FLOW)
            arrivedEvent.putParam(KEY_STATUS, STATUS_OTP_SMS_ARRIVED)
            arrivedEvent.send()
            val extras = intent.extras
            // Without a status extra, nothing is posted and only the arrival event has been sent.
            if (extras != null && extras.containsKey(SmsRetriever.EXTRA_STATUS)) {
                val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status?
                val messageIntent = Intent()
                // Only SUCCESS and TIMEOUT are handled. Any other code posts nothing, so a
                // subscriber hears no result for it.
                when (smsRetrieverStatus!!.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        if (extras.containsKey(SmsRetriever.EXTRA_CONSENT_INTENT)) {
                            // The consent intent is the one the SMS User Consent flow hands back,
                            // and it is forwarded unchanged to READ_SMS subscribers.
                            val consentIntent =
                                extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT)!! as Intent
                            // Logs the consent intent's string form.
                            Log.d("OTPMessage", consentIntent.toString())
                            EventBus.post(
                                IntentEvent(
                                    AppEvent.READ_SMS,
                                    consentIntent
                                )
                            )
                            // The retrieval event is logged only after the consent intent has been
                            // posted.
                            val retrievedEvent = AnalyticsLogger.createEvent("login_flow")
                            retrievedEvent.putParam(
                                "status",
                                "otp_sms_retrieved"
                            )
                            retrievedEvent.send()
                        } else {
                            EventBus.post(
                                IntentEvent(
                                    AppEvent.READ_SMS,
                                    messageIntent
                                )
                            )
                        }
                    }
                    // A timeout posts the same empty-intent event as a success without consent.
                    // Only the analytics status separates the two cases.
                    CommonStatusCodes.TIMEOUT -> {
                        AnalyticsLogger.createEvent("login_flow").putParam("status", "sms_retrieve_timeout").send()
                        EventBus.post(
                            IntentEvent(
                                AppEvent.READ_SMS,
                                messageIntent
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * These constants are used only for the arrival event. The later events repeat the same values
     * as literal strings.
     */
    companion object {
        private const val EVENT_LOGIN_FLOW = "login_flow"
        private const val KEY_STATUS = "status"
        private const val STATUS_OTP_SMS_ARRIVED = "otp_sms_arrived"
    }
}

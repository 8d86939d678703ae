/*
 * Handles the phone-auth screen's activity results and hint failures. Mode 0 reads the chosen
 * phone number from a hint result and passes it to onPhoneHintSelected, and any error goes to
 * onPhoneHintFailed. Any other mode reads an SMS consent result, logs login_flow analytics, takes
 * a six-digit code from a matching message, fills the OTP field and submits it. onFailure covers
 * the hint request failing before any result arrives.
 */
package app.phoneauth

import analytics4.AnalyticsLogger
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import java.util.regex.Pattern

class PhoneAuthResultHandler(
    private val activity: PhoneAuthActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult>, OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                try {
                    // Any exception from the client, or from result data it cannot read, is caught
                    // and handled as a failed hint.
                    var client = Identity.getSignInClient(activity)
                    var phoneNo = client.getPhoneNumberFromIntent(result.data)
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint success $phoneNo")
                    activity.onPhoneHintSelected(phoneNo)
                } catch (e: Exception) {
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint fetch failure " + e.message)
                    activity.onPhoneHintFailed()
                }
            }
            else -> {
                Log.d("PhoneAuthActivity", "smsReadLanucher " + result.data)
                // Only RESULT_OK goes further, and any other code is only logged, with no
                // analytics event.
                if (result.resultCode == Activity.RESULT_OK) {
                    Log.d("PhoneAuthActivity", "smsReadLanucher Result ok")
                    // An OK result with no data is reported as sms_denied rather than ignored.
                    if (result.data != null) {
                        Log.d("PhoneAuthActivity", "smsReadLanucher data not null")
                        // The message is used only while the OTP field is visible, and otherwise
                        // it is dropped with no analytics.
                        if (activity.binding.otpView.visibility == View.VISIBLE) {
                            // Reads the text from SmsRetriever's EXTRA_SMS_MESSAGE extra, and a
                            // missing extra gives null, which fails the check below.
                            val text = result.data?.getStringExtra(
                                SmsRetriever.EXTRA_SMS_MESSAGE
                            )
                            // The message holds the OTP, so only its arrival is logged
                            Log.d("PhoneAuthActivity", "smsReadLanucher message received")
                            // Needs one of the four names plus "otp", in any case. "Your Elsator
                            // OTP is 123456" qualifies, while a message without "otp" does
                            // nothing.
                            if (((text != null && text!!.contains(
                                    "elsator", true
                                )) || (text != null && text!!.contains(
                                    "bolo", true
                                )) || (text != null && text!!.contains(
                                    "arivu", true
                                )) || (text != null && text!!.contains(
                                    "nerchuko", true
                                ))) && text != null && text!!.contains(
                                    "otp", true
                                )
                            ) {
                                Log.d("PhoneAuthActivity", "smsReadLanucher got message")

                                // sms_allowed is sent for every matching message, before any code
                                // is searched for and whether or not one is found.
                                val event =
                                    AnalyticsLogger.createEvent("login_flow")
                                event.putParam(
                                    "status",
                                    "sms_allowed"
                                )
                                event.putParam(
                                    "facebook_deep_link",
                                    activity.facebookDeepLink
                                )
                                event.putParam(
                                    "campaign_uri",
                                    activity.campaignUri
                                )
                                event.send()

                                // The empty alternative lets a match start anywhere, so the first
                                // run of six digits is taken. In "code 1234567" the match is
                                // 123456.
                                var p = Pattern.compile("(|^)\\d{6}")
                                var m = p.matcher(text as CharSequence?)
                                // If no six-digit run exists, nothing further happens after
                                // sms_allowed.
                                if (m.find()) {
                                    Log.d("PhoneAuthActivity", "smsReadLanucher pattern found")
                                    Log.d("PhoneAuthActivity", "smsReadLanucher sms code")
                                    if (m.group(0)!!.length == 6) {
                                        Log.d("PhoneAuthActivity", "smsReadLanucher sms code")
                                        val event1 =
                                            AnalyticsLogger.createEvent(
                                                "login_flow"
                                            )
                                        // otp_extracted_from_sms is sent only once a code is
                                        // found, before the field is filled.
                                        event1.putParam(
                                            "status",
                                            "otp_extracted_from_sms"
                                        )
                                        event1.send()
                                        // The code is written into the OTP field first, and
                                        // submitOtp then runs at once without the user confirming
                                        // it.
                                        activity.binding.otpView.setText(
                                            m.group(0)
                                        )
                                        activity.submitOtp()
                                    }
                                }
                            }
                        }
                    } else {
                        val event =
                            AnalyticsLogger.createEvent("login_flow")
                        event.putParam("status", "sms_denied")
                        event.putParam(
                            "facebook_deep_link",
                            activity.facebookDeepLink
                        )
                        event.putParam(
                            "campaign_uri",
                            activity.campaignUri
                        )
                        event.send()
                    }
                } else {
                    Log.d("PhoneAuthActivity", "smsReadLanucher Result not ok")
                }
            }
        }
    }

    /**
     * Registered as a failure listener for the hint request, and it ends in the same
     * onPhoneHintFailed path as a failed result in mode 0.
     */
    override fun onFailure(e: Exception) {
        Log.d("PhoneAuthActivity", "requestPhoneNoHint failure " + e.message)
        activity.onPhoneHintFailed()
    }
}

/*
 * Registers a receiver for the SMS Retriever broadcast, then starts the Play services SMS
 * Retriever so that a matching message reaches onComplete through that receiver. The instance does
 * its work in its constructor. The receiver is kept in smsReceiver so that
 * WhatsAppOtpReader.startSmsAutoRead can unregister it before creating the next instance. The
 * field stays null when registration threw.
 */
package app.otp

import analytics4.ListenerDispatcher
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever as GmsSmsRetriever
import otp.OTPAutoReadResult

class SmsRetriever(val context: Context, val onComplete: (OTPAutoReadResult) -> Unit) {
    var smsReceiver: SmsReceiver? = null

    init {
        // register broadcast receiver to read sms
        if (smsReceiver == null) {
            SmsReceiver { onComplete(it) }.also { rcv ->
                smsReceiver = rcv
                val registered = try {
                    // Above API 33 a runtime receiver must state whether it is exported, so this
                    // branch passes RECEIVER_EXPORTED; both branches accept only senders holding
                    // the Play services SEND permission.
                    if (Build.VERSION.SDK_INT > 33) {
                        context.registerReceiver(rcv, IntentFilter().also {
                            it.addAction(GmsSmsRetriever.SMS_RETRIEVED_ACTION)
                        }, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED)
                    } else {
                        context.registerReceiver(rcv, IntentFilter().also {
                            it.addAction(GmsSmsRetriever.SMS_RETRIEVED_ACTION)
                        }, "com.google.android.gms.auth.api.phone.permission.SEND", null)
                    }

                    true
                } catch (e: Exception) {
                    false
                }

                // drop receiver if registration failed
                if (!registered) smsReceiver = null
            }
        }

        // start listening for otp message
        GmsSmsRetriever.getClient(context).also { client ->
            client.startSmsRetriever().also { task ->
                task.addOnFailureListener(ListenerDispatcher(this, 18))
            }
        }
    }
}

/*
 * An activity with no UI that reads a deeplink from the "uri" extra, falling back to the intent's
 * data. It hands unified-support links to a chat SDK activity and finishes itself in every case.
 * Links whose host is unified-support are routed when the scheme is elsator or https. Any other
 * link, or no link at all, goes straight to finish.
 */
package com.elsator.android.nugget

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.zalvozo.ChatSdkInit

@StabilityInferred(parameters = 0)
class ChatSDKDeeplinkRouter : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val deeplink = intent.getStringExtra("uri") ?: intent.data?.toString()
    if (deeplink != null) {
      val uri = Uri.parse(deeplink)
      if (uri.scheme == "elsator" && uri.host == "unified-support") {
        val flowType = uri.getQueryParameter("flowType")
        val omniTicketingFlow = uri.getQueryParameter("omniTicketingFlow")
        val chatSdkData = hashMapOf<String, String>(
          "flowType" to (flowType ?: "support"),
          "omniTicketingFlow" to (omniTicketingFlow ?: "false"),
          "deeplink" to deeplink,
        )
        val chatSdkIntent =
          with(ChatSdkInit) { createIntent(openedSource = "deeplink", payloadApiVars = chatSdkData) }
        startActivity(chatSdkIntent)
      } else if (uri.scheme == "https" && uri.host == "unified-support") {
        val chatSdkIntent = with(ChatSdkInit) { createIntent(
          openedSource = "deeplink",
          payloadApiVars = hashMapOf("deeplink" to deeplink),
        ) }
        startActivity(chatSdkIntent)
      }
    }
    // finish runs whether or not a chat activity was started, so this router is removed after
    // every launch.
    finish()
  }
}

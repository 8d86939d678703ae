package app.auth4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.auth3.AuthResponse

/** Opens a sign-in page given as an https link in the browser, from the session's activity. */
internal fun webRedirectCoroutine(uri: Uri, session: PriradorSdk2) {
    deepLinkCoroutine(uri, session, uri.toString())
}

/** Opens a sign-in link in the app that handles it; when none does, the launch error is dispatched. */
internal fun deepLinkCoroutine(uri: Uri, session: PriradorSdk2, intent: String) {
    try {
        session.activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        session.dispatchResponse(PriradorSdk2.launchErrorResponse(session, intent))
    }
}

/** Reports the Truecaller step's result to the session's callback. */
internal fun resultReportCoroutine(session: PriradorSdk2, response: AuthResponse) {
    session.dispatchResponse(response)
}

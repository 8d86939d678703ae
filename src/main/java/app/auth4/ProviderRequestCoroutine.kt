package app.auth4

import app.auth3.AuthRequest
import app.auth3.PriradorResponse

/** Runs the given [AuthRequest] through the headless auth pipeline. */
private suspend fun runProviderRequest(
  request: AuthRequest,
  callback: (Any?) -> Unit,
): Unit = PriradorSdk.runHeadless(request, callback)

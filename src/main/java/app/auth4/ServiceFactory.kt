package app.auth4

import app.auth.TrueCallerAuthListener

/** Builds a fresh [TrueCallerAuthListener] for the given client. */
internal class ServiceFactory(
  private val client: PriradorSdk2,
) : () -> TrueCallerAuthListener {
  /**
   * Each call builds a new listener; nothing is cached between calls.
   */
  override fun invoke(): TrueCallerAuthListener = TrueCallerAuthListener(client)
}

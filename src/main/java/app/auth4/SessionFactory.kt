package app.auth4

import app.auth.TransactionStatusFetcher

/** Builds a fresh [TransactionStatusFetcher] from the client's session store and client. */
private class SessionFactory(
  private val client: PriradorSdk2,
) : () -> TransactionStatusFetcher {
  /**
   * Each call builds a new fetcher from the client's current sessionStore and client.
   */
  override fun invoke(): TransactionStatusFetcher = TransactionStatusFetcher(client.apiGateway, client.client)
}

package app.auth4

/** Saves the received value as the user UID, then persists it. */
private class AccessTokenCallback : (String) -> Unit {
  override fun invoke(accessToken: String) {
    // The access token is stored unchanged as the UID, empty strings included, before it is
    // persisted.
    PriradorSdk.userUid = accessToken
    PriradorSdk.saveUid()
  }
}

package app.auth4

import app.auth3.TokenAndTimer

/** Stores the response's token, id and uid, then persists the uid. */
private class ProfileResponseCallback : (TokenAndTimer) -> Unit {
  override fun invoke(tokenAndTimer: TokenAndTimer) {
    // A missing token or asId becomes an empty string; uid is stored as given.
    PriradorSdk.lastMessage = tokenAndTimer.token ?: ""
    PriradorSdk.pendingToken = tokenAndTimer.asId ?: ""
    PriradorSdk.userUid = tokenAndTimer.uid
    PriradorSdk.saveUid()
  }
}

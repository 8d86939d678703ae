package app.auth4

/** Stores the received uid as the user UID and persists it. */
private class UidCallback : (String) -> Unit {
  override fun invoke(uid: String) {
    // Any string, empty included, becomes the UID and is then persisted.
    PriradorSdk.userUid = uid
    PriradorSdk.saveUid()
  }
}

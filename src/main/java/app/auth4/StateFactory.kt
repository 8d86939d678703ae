/*
 * Each call creates a new PasskeyClient tied to the owner's activity.
 */
package app.auth4

class StateFactory(private val owner: PriradorSdk2) {
    operator fun invoke() = PasskeyClient(owner.activity)
}

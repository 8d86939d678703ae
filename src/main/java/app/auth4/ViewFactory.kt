/*
 * Each call builds a new StateFetcher on the owner's apiGateway.
 */
package app.auth4

import app.auth.StateFetcher

class ViewFactory(private val owner: PriradorSdk2) {
    operator fun invoke() = StateFetcher(owner.apiGateway)
}

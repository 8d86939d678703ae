/*
 * Each call builds a new MerchantConfigFetcher over the owner's apiGateway.
 */
package app.auth4

import app.auth.MerchantConfigFetcher

class BuilderFactory(private val owner: PriradorSdk2) {
    operator fun invoke() = MerchantConfigFetcher(owner.apiGateway)
}

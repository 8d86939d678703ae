/*
 * Each call yields a new TransactionResultMapper over the owner's apiGateway.
 */
package app.auth4

import app.auth.TransactionResultMapper

class ServiceFactory2(private val owner: PriradorSdk2) {
    operator fun invoke() = TransactionResultMapper(owner.apiGateway)
}

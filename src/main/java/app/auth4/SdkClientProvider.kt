/*
 * Builds a new VerificationStateManager on the sdk's apiGateway each time it is invoked.
 */
package app.auth4

import app.auth.VerificationStateManager

internal class SdkClientProvider(private val sdk: HeadlessSdk) : () -> VerificationStateManager {
    override fun invoke(): VerificationStateManager = VerificationStateManager(sdk.apiGateway)
}

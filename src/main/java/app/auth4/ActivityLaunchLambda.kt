/*
 * Suspend lambda that, when run in a coroutine scope, collects device identifiers from the owner's
 * activity.
 */
package app.auth4

import app.auth2.DeviceInfo
import kotlinx.coroutines.CoroutineScope

internal class ActivityLaunchLambda(
    private val owner: PriradorSdk2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DeviceInfo.collectIds(owner.activity)
    }
}

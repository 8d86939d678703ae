/*
 * Suspends on the item's send call and returns its result unchanged.
 */
package app.chat4

internal suspend fun bridgeSendTask(
    item: HomeMonitoringItem,
): Any? {
    val result = item.send()
    return result
}

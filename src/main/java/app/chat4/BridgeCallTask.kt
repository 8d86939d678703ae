/*
 * Suspends on the item's execute call and returns its result unchanged.
 */
package app.chat4

internal suspend fun bridgeCallTask(
    item: HomeMonitoringItem,
): Any? {
    val result = item.execute()
    return result
}

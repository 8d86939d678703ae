package app.cellular

/**
 * Runs [LinkResolver.afterCellularApiCompleted] when no cellular network is available.
 */
internal class CellularUnavailableCompletionAction internal constructor(
    private val controller: LinkResolver,
) : () -> Unit {

    /**
     * Paired with false from onUnavailable, after boundNetwork was set to null.
     */
    override fun invoke() {
        controller.afterCellularApiCompleted()
    }
}

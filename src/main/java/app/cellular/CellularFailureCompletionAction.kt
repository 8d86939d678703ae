package app.cellular

/**
 * Runs [LinkResolver.afterCellularApiCompleted] after binding to the network failed.
 */
internal class CellularFailureCompletionAction internal constructor(
    private val controller: LinkResolver,
) : () -> Unit {

    /**
     * Paired with false when bindProcessToNetwork threw IllegalStateException in onAvailable.
     */
    override fun invoke() {
        controller.afterCellularApiCompleted()
    }
}

package app.cellular

/**
 * Runs [LinkResolver.afterCellularApiCompleted] after the process was bound to the network.
 */
internal class CellularSuccessCompletionAction internal constructor(
    private val controller: LinkResolver,
) : () -> Unit {

    /**
     * Paired with true once bindProcessToNetwork returned without throwing.
     */
    override fun invoke() {
        controller.afterCellularApiCompleted()
    }
}

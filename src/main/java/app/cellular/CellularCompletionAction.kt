package app.cellular

/**
 * Runs [LinkResolver.afterCellularApiCompleted] on the given controller.
 */
internal class CellularCompletionAction internal constructor(
    private val controller: LinkResolver,
) : () -> Unit {

    /**
     * Each call runs afterCellularApiCompleted again; nothing here prevents repeated runs.
     */
    override fun invoke() {
        controller.afterCellularApiCompleted()
    }
}

package analytics4

/**
 * Reports a timed-out update check.
 */
class UpdateTimeoutAction(
    private val onUpdateCancelled: ((String) -> Unit)?
) {
    /**
     * Does nothing when no cancel callback is given.
     */
    suspend operator fun invoke() {
        onUpdateCancelled?.invoke("Update check timed out")
    }
}

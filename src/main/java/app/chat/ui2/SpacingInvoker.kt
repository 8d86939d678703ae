package app.chat.ui2

/**
 * Fits wherever a four-argument spacing callback is expected. Every call yields null.
 */
class SpacingInvoker
    : ((Int, Int, Int, (Any) -> Any?) -> Any?) {

    // Provides no spacing; the arguments are ignored
    override fun invoke(
        topSpacing: Int,
        startSpacing: Int,
        endSpacing: Int,
        bottomSpacingLambda: (Any) -> Any?
    ): Any? {
        return null
    }
}

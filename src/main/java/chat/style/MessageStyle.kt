package chat.style

/**
 * Plain mutable holder. Every field starts at zero or null until a caller sets it.
 */
class MessageStyle {
    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var gravity: Int = 0

    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var label: String? = null

    /** The error text NoContentView keeps for tracking; nothing displays it. */
    @JvmField
    var trackingErrorMessage: String? = null
}

package app.data.callback

/**
 * Abstracted definition for an on/off toggle state.
 */
interface Toggleable {
    /**
     * Whether it is on or off.
     */
    fun isToggled(): Boolean?
}

/*
 * Player states; only STATE_READY sets isEnableControl, each passing its flag explicitly.
 */
package app.ui3

enum class PlayerState(val isEnableControl: Boolean = true) {
    STATE_IDLE(false),
    STATE_BUFFERING(false),
    STATE_READY(true),
    STATE_ENDED(false),
    UNKNOWN(false);
}

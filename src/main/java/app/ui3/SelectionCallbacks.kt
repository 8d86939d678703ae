/*
 * Two no-argument callbacks, one for accepting and one for rejecting.
 */
package app.ui3

interface SelectionCallbacks {
    fun onAccept()
    fun onReject()
}

/*
 * Callbacks a host implements to learn when a form changes or is submitted.
 */
package ui.delegates

interface ChatInteraction {
    fun onFormUpdated()
    fun onFormSubmitted()
}

/*
 * Nests the empty ChatActionListener interface inside a BaseViewModel subclass.
 */
package app.chat3

import app.container.BaseViewModel

class ChatActionContract : BaseViewModel() {
    interface ChatActionListener
}

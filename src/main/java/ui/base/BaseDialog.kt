/*
 * Declares the empty Listener interface inside a BaseViewModel subclass.
 */
package ui.base

import app.container.BaseViewModel

class BaseDialog  : BaseViewModel() {
    interface Listener
}

/*
 * Declares the empty Callback2 interface inside a BaseViewModel subclass.
 */
package ui.base

import app.container.BaseViewModel

class BaseScreen : BaseViewModel() {
    interface Callback2
}

/*
 * Combines PingViewModel with BaseScreen's empty Callback2 interface and adds no members.
 */
package ui.base

import app.container.PingViewModel

class BaseScreenImpl: PingViewModel(), BaseScreen.Callback2

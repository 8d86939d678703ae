/*
 * Combines PingViewModel with BaseDialog's empty Listener interface and adds no members.
 */
package ui.base

import app.container.PingViewModel

class BaseDialogImpl: PingViewModel(), BaseDialog.Listener

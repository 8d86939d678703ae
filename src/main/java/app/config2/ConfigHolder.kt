/*
 * Process-wide mutable chat config holder; null until something assigns it.
 */
package app.config2

import app.chat.ui2.ChatConfig

object ConfigHolder {

  @JvmField
  var instance: ChatConfig? = null
}

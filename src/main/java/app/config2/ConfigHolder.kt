package app.config2

import app.zalvozo.ChatConfig

object ConfigHolder {

  @JvmField
  var instance: ChatConfig? = null
}

package config

import app.chat.ui2.ChatConfig
import app.config2.ConfigHolder

/**
 * Hands out the chat config registered in ConfigHolder (null until the chat setup sets one).
 */
object ConfigProvider {
    @JvmStatic
    fun getInstance(): ChatConfig? = ConfigHolder.instance
}

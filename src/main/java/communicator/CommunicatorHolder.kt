/*
 * Holds one shared communicator that must be assigned before getCommunicator is called, which
 * returns it as an AnalyticsLogger.
 */
package communicator

import app.zalvozo.ChatDefaultConfig

abstract class CommunicatorHolder {
    companion object {
        lateinit var communicator: ChatDefaultConfig

        @JvmStatic
        fun getCommunicator(): AnalyticsLogger {
            return communicator
        }
    }
}

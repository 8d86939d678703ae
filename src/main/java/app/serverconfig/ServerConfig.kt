package app.serverconfig

import app.garnemex.Environment2 as Environment

interface ServerConfig {
    fun getBaseUrl(): String
    fun getServerEnvironment(): Environment
    fun setServerEnvironment(serverEnvironment: Environment)
    /**
     * Called at startup so a first install has a stored environment.
     */
    fun initDefaultEnvironment()
}

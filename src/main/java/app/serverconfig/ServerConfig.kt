/*
 * Contract for choosing the server base URL and for reading or saving the environment.
 */
package app.serverconfig

import app.garnemex.Environment2

interface ServerConfig {
    fun getBaseUrl(): String
    fun getServerEnvironment(): Environment2
    fun setServerEnvironment(serverEnvironment: Environment2)
    fun initDefaultEnvironment()
}

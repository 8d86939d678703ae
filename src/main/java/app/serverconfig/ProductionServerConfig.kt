package app.serverconfig

import app.garnemex.Environment2

/**
 * Always targets the production server; environment changes are ignored.
 */
class ProductionServerConfig : ServerConfig {
    override fun getBaseUrl(): String = "https://api.learning.example"

    override fun getServerEnvironment(): Environment2 = Environment2.PRODUCTION

    override fun setServerEnvironment(serverEnvironment: Environment2) {
    }

    /**
     * Nothing is seeded because no stored environment is ever read.
     */
    override fun initDefaultEnvironment() {
    }

}

/*
 * An engine configuration block that leaves the configuration unchanged.
 */
package net.garrobex

import io.ktor.client.engine.HttpClientEngineConfig

internal val NoOpConfigBlock: HttpClientEngineConfig.() -> Unit = { }

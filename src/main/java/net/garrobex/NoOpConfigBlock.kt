package net.garrobex

import io.ktor.client.engine.HttpClientEngineConfig as EngineConfig

/**
 * Leaves the engine configuration unchanged when invoked.
 */
internal val NoOpConfigBlock: EngineConfig.() -> Unit = { }

package net.garrobex

import net.engine.EngineConfig

/**
 * Leaves the engine configuration unchanged when invoked.
 */
internal val NoOpConfigBlock: EngineConfig.() -> Unit = { }

/*
 * Read once when the class loads, and only the exact value "true" turns it on.
 */
package core.pipeline

@PublishedApi
internal val disableSfg: Boolean = System.getProperty("io.ktor.internal.disable.sfg") == "true"

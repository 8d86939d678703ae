/*
 * Installs DefaultTransformers on the HttpClient it runs against.
 */
package net.garrobex

import net.plugins.DefaultTransformers

internal val DefaultTransformersInstaller: HttpClient.() -> Unit = {
    DefaultTransformers.install(this)
}

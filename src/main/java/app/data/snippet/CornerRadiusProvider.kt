/*
 * Exposes a single nullable corner radius that callers can only read.
 */
package app.data.snippet

interface CornerRadiusProvider {
    val cornerRadius: Float?
}

/*
 * Exposes a nullable, read-only integer value for implementers to provide.
 */
package app.data.snippet

interface NumberProvider {
    val value: Int?
}

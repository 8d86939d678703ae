/*
 * Exposes a nullable, read-only string id for identifying data items.
 */
package app.data.snippet

interface IdentifiableData {
    val id: String?
}

/*
 * Adds a mutable, nullable text to the identifiable data contract.
 */
package app.data.snippet

interface IdentifiableText : IdentifiableData {
    var text: String?
}

/*
 * Value type with a required identity and uiId, an optional name and logo, and field-by-field
 * equality.
 */
package app.auth3

data class OneTapIdentity(
    val name: String?,
    val identity: String,
    val uiId: String,
    val logo: String?
)

/*
 * Holds one header name-value pair; toString prints both fields.
 */
package app.network3

data class Header2 (
    val name: String, val value: String
) {
    override fun toString(): String = "Header(name=$name, value=$value)"
}

/*
 * Requires a name, which each enum constant's built-in name supplies.
 */
package app.theme4

interface ThemeNamed {
    val name: String
}

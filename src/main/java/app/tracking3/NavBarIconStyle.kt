/*
 * Whether navigation bar icons are drawn light or dark.
 */
package app.tracking3

enum class NavBarIconStyle {
    LIGHT,
    DARK
}

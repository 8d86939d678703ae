/*
 * Theme choices, each holding a lowercase key that type returns.
 */
package app.theme4

enum class ThemeMode(val types: String) : ThemeNamed {
    GREEN_TYPE_1("green_type_1"),
    DEFAULT("default"),
    DARK("dark"),
    LIGHT("light"),
    FOLLOW_SYSTEM("follow_system");

    val type: String
        get() = types
}

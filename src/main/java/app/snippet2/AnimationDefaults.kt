/*
 * Holds two mutable theme defaults shared through a companion object, both starting as
 * ThemeMode.DEFAULT.
 */
package app.snippet2

import app.theme4.ThemeMode
import app.theme4.ThemeNamed

abstract class AnimationDefaults {
    companion object {
        var defaultOptions: ThemeNamed = ThemeMode.DEFAULT
        var defaultStrategy: ThemeMode = ThemeMode.DEFAULT
    }
}

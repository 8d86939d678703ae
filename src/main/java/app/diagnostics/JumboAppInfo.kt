/*
 * Wraps device performance for app info. Equality compares devicePerformance by reference.
 */
package app.diagnostics

import java.io.Serializable

// Theme type, system theme and appearance are always unspecified
class JumboAppInfo(
    val devicePerformance: DevicePerformance
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JumboAppInfo) return false
        return devicePerformance === other.devicePerformance
    }

    override fun hashCode(): Int {
        // Only devicePerformance varies here. The rest of the expression is fixed, so instances
        // with the same devicePerformance hash alike.
        return ((devicePerformance.hashCode() * 31 + 554340035) * 31 - 796096655) * 31 - 1337544772
    }

    override fun toString(): String {
        return "JumboAppInfo(devicePerformance=" + devicePerformance +
                ", themeType=APP_THEME_UNSPECIFIED, systemTheme=SYSTEM_THEME_UNSPECIFIED, appAppearance=APPEARANCE_UNSPECIFIED)"
    }
}

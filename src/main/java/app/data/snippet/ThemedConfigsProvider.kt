package app.data.snippet

import app.snippet2.AnimationDefaults
import com.zomato.ui.atomiclib.data.ThemedConfigData

interface ThemedConfigsProvider {
    fun getThemedConfigs(): List<ThemedConfigData>?

    abstract class ThemedConfigFinder {
        companion object {
            @JvmStatic
            fun findThemedConfig(p: ThemedConfigsProvider) : ThemedConfigData? {
                // Returns the first config whose theme matches the current theme name (AnimationDefaults.defaultOptions), ignoring case.
                // Returns null when the list is null or nothing matches.
                return p.getThemedConfigs()?.find {
                    it.theme.equals(AnimationDefaults.defaultOptions.name, ignoreCase = true)
                }
            }
        }
    }
}

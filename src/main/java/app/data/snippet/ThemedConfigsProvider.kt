package app.data.snippet

import app.snippet2.ThemeHolder
import com.zomato.ui.atomiclib.data.ThemedConfigData

interface ThemedConfigsProvider {
    val themedConfigs : List<ThemedConfigData>?

    abstract class ThemedConfigFinder {
        companion object {
            @JvmStatic
            fun findThemedConfig(p: ThemedConfigsProvider) : ThemedConfigData? {
                // Returns the first config whose theme matches ThemeHolder.name, ignoring case.
                // Returns null when the list is null or nothing matches.
                return p.themedConfigs?.find {
                    it.theme.equals(ThemeHolder.name, ignoreCase = true)
                }
            }
        }
    }
}

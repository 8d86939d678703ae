/*
 * Maps tags to snippet type providers and hands out a Gson per tag. Only the presence of a
 * provider is checked. A registered tag yields ChatSdkInit.gson when AppHelper.analyticsTracker is
 * set. Otherwise the call falls back to AppGlobals.getGson, which may still return null.
 */
package app.resources

import app.zalvozo.ChatSdkInit
import app.theme.AppHelper
import app.typeresolver.SnippetTypeProvider
import com.google.gson.Gson
import java.util.HashMap

object GsonRegistry {
    val registry = HashMap<String, SnippetTypeProvider>()

    /** Registers the snippet type resolver used under [tag]. */
    fun setSharedInstance(tag: String, provider: SnippetTypeProvider) {
        // Registering an existing tag again replaces its provider.
        registry[tag] = provider
    }

    fun getGson(tag: String): Gson? =
        (if (registry[tag] != null) AppHelper.analyticsTracker?.let { ChatSdkInit.gson } else null)
            ?: AppGlobals.getGson()
}

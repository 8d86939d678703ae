/*
 * Holds one default-configured Moshi, built when the companion loads; ProviderFactory index 2
 * returns it for ApiClient.
 */
package auth

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
abstract class MoshiHolder {
    companion object {
        @JvmField
        val moshi: Moshi = kotlin.run {
            val builder: Moshi.Builder = Moshi.Builder()
            builder.build()
        }
    }
}

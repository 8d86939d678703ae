/*
 * Saves each non-empty emitted string as the stored uid; empty values and null storage do nothing.
 */
package app.auth4

import kotlinx.coroutines.flow.FlowCollector

internal object UidCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            PriradorSdk.storage?.save("prirador_longclaw_uid", value)
        }
    }
}

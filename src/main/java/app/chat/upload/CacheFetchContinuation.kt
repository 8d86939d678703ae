package app.chat.upload

import app.chat.model3.RequestActionContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CacheFetchContinuation(
    private val dataSource: ChatHttpRequester, impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
    var requestOptions: RequestActionContent? = null
    var cacheKey: String? = null
    var result: Any? = null
    var label = 0

    /**
     * Stores the resume result and sets the top bit of label, keeping its lower bits.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        // Nulls are passed for the other arguments, so this object is the only input to the call.
        return dataSource.execute(null, this@CacheFetchContinuation)
    }
}

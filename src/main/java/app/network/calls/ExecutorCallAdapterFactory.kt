/*
 * Retrofit adapter factory that sends the callbacks of enqueued Calls through a shared executor,
 * except for methods annotated SkipCallbackExecutor. The chosen executor goes to
 * ExecutorCallAdapter, which wraps each Call in ExecutorCall. ExecutorCall differs from its
 * delegate only in clone and enqueue.
 */
package app.network.calls

import com.zomato.commons.network.retrofit.CallbackExecutor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.SkipCallbackExecutor

internal class ExecutorCallAdapterFactory(
    callbackExecutor: CallbackExecutor,
) : CallAdapter.Factory() {

    private val callbackExecutor: Executor = callbackExecutor

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {

        // Returning null lets Retrofit try the next registered factory for return types other than
        // Call.
        if (getRawType(returnType) != Call::class.java) return null

        require(returnType is ParameterizedType) {
            "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>"
        }

        val isSkipCallbackExecutor = annotations.any { it is SkipCallbackExecutor }
        // With a null executor, ExecutorCallback invokes the callback on whatever thread the
        // delegate reports from.
        val executor = if (isSkipCallbackExecutor) null else callbackExecutor

        return ExecutorCallAdapter<Any>(returnType, executor)
    }


    internal class ExecutorCall<T>(
        val callbackExecutor: Executor?,
        val delegate: Call<T>,
    ) : Call<T> by delegate {

        override fun clone(): Call<T> {
            return ExecutorCall(callbackExecutor, delegate.clone())
        }

        override fun enqueue(callback: Callback<T>) {
            // Synchronous execute is not overridden, so it runs straight through the delegate and
            // never uses the executor.
            return delegate.enqueue(ExecutorCallback(this, callback))
        }
    }

    companion object {
        // Gives the adapter access to the protected upper-bound lookup of CallAdapter.Factory.
        internal fun parameterUpperBound(index: Int, type: ParameterizedType): Type {
            return CallAdapter.Factory.getParameterUpperBound(index, type)
        }
    }
}

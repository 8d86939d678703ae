/*
 * Retrofit call adapter that wraps each Call so its callbacks can pass through an optional
 * executor, and reports the body type Retrofit should convert.
 */
package app.network.calls

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter

internal class ExecutorCallAdapter<T>(
    private val returnType: ParameterizedType,
    private val callbackExecutor: Executor?,
) : CallAdapter<T, Call<T>> {

    override fun adapt(call: Call<T>): Call<T> {
        return ExecutorCallAdapterFactory.ExecutorCall(callbackExecutor, call)
    }

    override fun responseType(): Type {
        // For both Call<Foo> and Call<? extends Foo>, the upper bound of the first type argument
        // is Foo.
        return ExecutorCallAdapterFactory.parameterUpperBound(0, returnType)
    }
}

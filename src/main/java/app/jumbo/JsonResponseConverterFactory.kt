/*
 * Retrofit converter factory that wraps the next response-body converter for the requested type in
 * a NullableBodyConverter.
 */
package app.jumbo

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JsonResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Passing this factory makes Retrofit skip it, so the delegate comes from later factories.
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        @Suppress("UNCHECKED_CAST")
        return NullableBodyConverter<ResponseBody, Any>(delegate) as Converter<ResponseBody, *>
    }
}

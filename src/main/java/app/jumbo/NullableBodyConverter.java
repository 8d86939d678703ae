/*
 * Retrofit response converter that returns null when a body declares a length of 0 and otherwise
 * hands the body to the wrapped converter.
 */
package app.jumbo;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class NullableBodyConverter<F, T> implements Converter {
    public final Converter delegate;

    public NullableBodyConverter(Converter converter) {
        this.delegate = converter;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        // An unknown length, -1, is not 0, so such bodies still reach the delegate.
        if (responseBody.contentLength() == 0) {
            return null;
        }
        return this.delegate.convert(responseBody);
    }
}

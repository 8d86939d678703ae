/*
 * Wraps a request body and gzips it while writing, keeping the wrapped body's content type. The
 * length is reported as -1, meaning unknown, because the compressed size exists only after
 * writing; RetrofitFactory buffers the output once to get it.
 */
package app.jumbo;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody body;

    public GzipRequestBody(RequestBody requestBody) {
        this.body = requestBody;
    }

    @Override // uq.p0_2
    public final long contentLength() {
        return -1L;
    }

    @Override // uq.p0_2
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override // uq.p0_2
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        this.body.writeTo(gzipSink);
        // Closing flushes the gzip trailer; without it the compressed stream would be incomplete.
        gzipSink.close();
    }
}

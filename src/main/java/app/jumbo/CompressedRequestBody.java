/*
 * Request body that sends gzip bytes already collected in a buffer. It reports the buffer's size
 * as its length and takes its content type from the original body that GzipRequestBody wraps.
 */
package app.jumbo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CompressedRequestBody extends RequestBody {
    public final okio.Buffer buffer;
    public final GzipRequestBody source;

    public CompressedRequestBody(GzipRequestBody gzipRequestBody, okio.Buffer buffer) {
        this.source = gzipRequestBody;
        this.buffer = buffer;
    }

    @Override // uq.p0_2
    public final long contentLength() {
        return this.buffer.size();
    }

    @Override // uq.p0_2
    public final MediaType contentType() {
        return this.source.body.contentType();
    }

    @Override // uq.p0_2
    public final void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        // snapshot copies the bytes without draining the buffer, so a retried write sends the same
        // data.
        sink.write(this.buffer.snapshot());
    }
}

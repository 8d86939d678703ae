package app.jumbo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The body's compressed bytes are already in buffer, so its length is known before sending. The
 * content type is taken from the uncompressed body.
 */
public final class CompressedRequestBody extends RequestBody {
    public final kr.g buffer;
    public final GzipRequestBody source;

    public CompressedRequestBody(GzipRequestBody gzipRequestBody, kr.g buffer) {
        this.source = gzipRequestBody;
        this.buffer = buffer;
    }

    @Override // uq.p0_2
    public final long contentLength() {
        return this.buffer.b_3;
    }

    @Override // uq.p0_2
    public final MediaType contentType() {
        return this.source.body.contentType();
    }

    @Override // uq.p0_2
    public final void writeTo(kr.j sink) {
        sink.I(this.buffer.n());
    }
}

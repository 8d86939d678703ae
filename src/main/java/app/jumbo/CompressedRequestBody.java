package app.jumbo;

import uq.g0_2;
import uq.p0_2;

/**
 * The body's compressed bytes are already in buffer, so its length is known before sending. The
 * content type is taken from the uncompressed body.
 */
public final class CompressedRequestBody extends p0_2 {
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
    public final g0_2 contentType() {
        return this.source.body.contentType();
    }

    @Override // uq.p0_2
    public final void writeTo(kr.j sink) {
        sink.I(this.buffer.n());
    }
}

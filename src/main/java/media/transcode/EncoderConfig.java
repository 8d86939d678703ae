/*
 * Immutable bundle of everything one track's encoding step needs: the source extractor, decoder,
 * encoder, output sink, settings, output format and frame size, all fixed at construction.
 */
package media.transcode;

import android.media.MediaFormat;

import media.buffer.ExtractorHolder;
import media.buffer.MediaSink;
import media.codec.TrackDecoder;
import media.codec.TrackEncoder;
import media.settings.MediaSettings;

public class EncoderConfig {
    public final ExtractorHolder videoSource;
    public final TrackDecoder trackSource;
    public final MediaSettings settings;
    public final TrackEncoder trackSink;
    public final MediaSink mediaSink;
    public final MediaFormat format;
    public final int width;
    public final int height;

    /**
     * The parameter order differs from the field order: width and height come first and the
     * extractor holder comes after the encoder, so positional calls must follow this signature.
     */
    public EncoderConfig(int width,
                 int height,
                 MediaFormat format,
                 TrackDecoder source,
                 TrackEncoder sink,
                 ExtractorHolder videoSource,
                 MediaSink mediaSink,
                 MediaSettings settings) {
        this.videoSource = videoSource;
        this.trackSource = source;
        this.settings = settings;
        this.trackSink = sink;
        this.mediaSink = mediaSink;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    /**
     * Holds five mutable public fields that callers set directly, and it creates no EncoderConfig
     * by itself.
     */
    public static class Builder {

        public int trackIndex;
        public TrackDecoder source;
        public TrackEncoder sink;
        public MediaSettings settings;
        public MediaFormat format;
    }
}

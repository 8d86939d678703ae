package media.transcode;

import media.buffer.BufferConfig;

/**
 * Each holder creates its own BufferConfig once, and the final field never points elsewhere.
 */
public class ConfigHolder {
    public final BufferConfig config = new BufferConfig();
}

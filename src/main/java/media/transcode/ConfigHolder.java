package media.transcode;

import com.linkedin.android.litr.io.MediaRange;

/**
 * Each holder creates its own source range once (the whole source), and the final field never
 * points elsewhere.
 */
public class ConfigHolder {
    public final MediaRange config = new MediaRange(0, Long.MAX_VALUE);
}

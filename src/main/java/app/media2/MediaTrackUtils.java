/*
 * Computes a video track's playable duration in microseconds from the extractor's track format,
 * returning -1 when the format has no duration.
 */
package app.media2;

import android.media.MediaFormat;

import media.buffer.ExtractorHolder;
import media.transcode.EncoderConfig;

public abstract class MediaTrackUtils
{
	public static final int UNSPECIFIED = 0;
	
	public static long getDurationUs(EncoderConfig config)
	{
		ExtractorHolder videoSource = config.videoSource;
		// The track index passed to getTrackFormat is taken from config.width.
		int videoTrackIndex = config.width;
		MediaFormat videoFormat = videoSource.extractor.getTrackFormat(videoTrackIndex);
		
		if (videoFormat.containsKey(MediaFormat.KEY_DURATION))
		{
			long videoTrackDurationUs = videoFormat.getLong(MediaFormat.KEY_DURATION);
			
			// The start mark is max(0, 0) = 0 and the end mark is min(Long.MAX_VALUE, duration),
			// so a track of 5000000 µs yields 5000000.
			long durationEndMarkUs = Long.MAX_VALUE;
			
			durationEndMarkUs = Math.min(durationEndMarkUs, videoTrackDurationUs);
			long durationStartMarkUs = Math.max(0, UNSPECIFIED);
			return durationEndMarkUs - durationStartMarkUs;
		}
		
		// the track does not report a duration
		return -1;
	}
}

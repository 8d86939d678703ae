/*
 * Transcodes one video to H.264 using the litr MediaTransformer. The target size is capped at
 * AppConfig.maxVideoWidth, and the bitrate is derived from that size. Each video and audio track
 * of the source becomes a TrackTransform, and other tracks are dropped. Outcomes arrive through
 * TranscodeCallback, which updates the input metadata and releases the transformer. When the
 * source or target cannot be opened, the listener gets onError directly and the transformer is
 * released here.
 */
package app.chat.ui2

import android.media.MediaFormat
import android.net.Uri
import android.text.TextUtils
import app.chat.model5.MediaMetaData
import app.zalvozo.ChatSdkInit
import com.linkedin.android.litr.exception.MediaSourceException
import com.linkedin.android.litr.exception.MediaTargetException
import com.linkedin.android.litr.exception.MediaTransformationException
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TrackTransform
import com.linkedin.android.litr.codec.MediaCodecDecoder
import com.linkedin.android.litr.codec.MediaCodecEncoder
import com.linkedin.android.litr.io.MediaExtractorMediaSource
import com.linkedin.android.litr.io.MediaMuxerMediaTarget
import com.linkedin.android.litr.render.GlVideoRenderer
import com.linkedin.android.litr.render.PassthroughSoftwareRenderer
import com.linkedin.android.litr.render.Renderer
import media.transcode.ConfigHolder
import java.io.File

object VideoTranscoder {
    fun transcode(
        input: MediaMetaData,
        outputFile: File,
        requestId: String,
        listener: TranscodeListener
    ) {
        // Without an application context this returns before creating a transformer, and the
        // listener receives no callback at all.
        val context = ChatSdkInit.appContext ?: return
        val transcoder = MediaTransformer(context)
        // The listener receives the transformer before any failure can occur, so it holds the
        // transformer on every path.
        listener.onTranscoderReady(transcoder)
        var size: Pair<Int, Int>? = null
        val width = input.width
        val height = input.height
        if (width != null && height != null) {
            // Wider sources are scaled down with their aspect ratio kept. For example, if
            // maxVideoWidth were 720, a 1920×1080 source would become 720×405, with the height
            // truncated by toInt.
            size = if (width > AppConfig.maxVideoWidth) {
                Pair(
                    AppConfig.maxVideoWidth,
                    (AppConfig.maxVideoWidth.div(width.toDouble()) * height).toInt()
                )
            } else {
                Pair(width, height)
            }
        }
        // If either dimension is unknown, a 2:3 portrait size is assumed. For example, a
        // maxVideoWidth of 720 gives 720×1080.
        val scaledSize =
            size ?: Pair(AppConfig.maxVideoWidth, AppConfig.maxVideoWidth * 3 / 2)

        val mediaFormat = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, "video/avc")

            // Odd dimensions are rounded up by one. For example, a height of 405 becomes 406.
            val videoWidth = if (scaledSize.first % 2 == 0)
                scaledSize.first else scaledSize.first + 1
            setInteger(MediaFormat.KEY_WIDTH, videoWidth)

            val videoHeight = if (scaledSize.second % 2 == 0)
                scaledSize.second else scaledSize.second + 1
            setInteger(MediaFormat.KEY_HEIGHT, videoHeight)

            // The bitrate is computed from the unrounded size at 0.25 bits per pixel per frame.
            // For example, 720×405 gives 720×405×30×0.25 = 2,187,000 bps.
            val bitRate = scaledSize.second * scaledSize.first * 30 * 0.25f
            setInteger(MediaFormat.KEY_BIT_RATE, bitRate.toInt())

            // At 30 fps, a key frame every 5 seconds means one every 150 frames.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }

        val callback = TranscodeCallback(
            listener,
            transcoder,
            input,
            outputFile,
            mediaFormat
        )

        val source = Uri.parse(input.imagePath)

        val target = Uri.fromFile(File(outputFile.path))
        val configHolder = ConfigHolder()
        // The success path returns from inside the try, so only the two caught exception types
        // produce a value here. Any other exception propagates to the caller.
        val error: MediaTransformationException = try {
            val sourceHolder = MediaExtractorMediaSource(
                context, source, configHolder.config
            )

            // The counted tracks size the muxer, so this filter must match the one in the loop
            // below.
            var validTrackCount = 0
            val extractor = sourceHolder
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mimeType =
                    if (format.containsKey(MediaFormat.KEY_MIME)) format.getString(MediaFormat.KEY_MIME) else null
                if (isSupportedMime(mimeType)) {
                    validTrackCount++
                }
            }

            // True only when the target format's MIME is VP8 or VP9. The result is passed as a 1
            // or 0 flag to both the exception and the muxer.
            val containDolbyVision =
                mediaFormat.containsKey(MediaFormat.KEY_MIME) &&
                        (TextUtils.equals(
                            mediaFormat.getString(MediaFormat.KEY_MIME),
                            MediaFormat.MIMETYPE_VIDEO_VP9
                        )
                                || TextUtils.equals(
                            mediaFormat.getString(MediaFormat.KEY_MIME),
                            MediaFormat.MIMETYPE_VIDEO_VP8
                        ))
            // A source with no audio or video tracks is released and turned into a
            // MediaTargetException, which the catch below routes to onError.
            if (validTrackCount <= 0) {
                sourceHolder.release()
                throw MediaTargetException(
                    MediaTargetException.Error.INVALID_PARAMS, target,
                    (if (containDolbyVision) 1 else 0),
                    IllegalArgumentException("No output tracks left")
                )
            }
            // The muxer expects exactly validTrackCount tracks and keeps the source's orientation
            // hint.
            val targetHolder = MediaMuxerMediaTarget(
                context,
                target,
                validTrackCount,
                sourceHolder.orientationHint,
                (if (containDolbyVision) 1 else 0)
            )

            val trackCount = extractor.trackCount
            val encoderConfigs = java.util.ArrayList<TrackTransform>(trackCount)
            for (i in 0..<trackCount) {
                val format = extractor.getTrackFormat(i)
                val mimeType =
                    if (format.containsKey(MediaFormat.KEY_MIME)) format.getString(MediaFormat.KEY_MIME) else null
                // Skipped tracks add no transform, so the number of transforms equals
                // validTrackCount.
                if (mimeType == null || !isSupportedMime(mimeType)) continue

                val settings: Renderer?
                val sink: MediaCodecEncoder?
                val targetVideoFormat: MediaFormat?
                val builder = TrackTransform.Builder(sourceHolder, i, targetHolder)
                // Target indices are assigned in source order with no gaps. For example, with
                // sources [video, text, audio], the audio track at index 2 goes to target track 1.
                builder.setTargetTrack(encoderConfigs.size)

                // Video is decoded, drawn through the GL renderer and re-encoded to mediaFormat.
                if (mimeType.startsWith("video")) {
                    builder.setDecoder(MediaCodecDecoder())
                    settings = GlVideoRenderer(null)
                    builder.setRenderer(settings)

                    sink = MediaCodecEncoder()
                    builder.setEncoder(sink)

                    targetVideoFormat = mediaFormat
                    builder.setTargetFormat(targetVideoFormat)
                } else if (mimeType.startsWith("audio")) {
                    sink = MediaCodecEncoder()
                    builder.setDecoder(MediaCodecDecoder())
                    builder.setEncoder(sink)

                    settings = PassthroughSoftwareRenderer(sink)
                    builder.setRenderer(settings)

                    builder.setTargetFormat(null)
                } else {
                    builder.setTargetFormat(null)
                }

                encoderConfigs.add(builder.build())
            }

            // From here on, results arrive only through callback.
            transcoder.transform(requestId, encoderConfigs, callback, MediaTransformer.GRANULARITY_DEFAULT)
            // Returning here skips the failure handling below.
            return
        } catch (e: MediaSourceException) {
            e
        } catch (e: MediaTargetException) {
            e
        }
        // Failure path: the listener is told, and the transformer is released so no work stays
        // queued.
        callback.listener.onError(error)
        callback.transcoder.release()
    }

    /** Only video and audio tracks are carried over to the output. */
    private fun isSupportedMime(mimeType: String?): Boolean =
        mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio"))

    /**
     * onComplete receives the same MediaMetaData instance that was passed to transcode, now
     * updated to describe the output.
     */
    interface TranscodeListener {
        fun onComplete(imageData: MediaMetaData)
        fun onTranscoderReady(transcoder: MediaTransformer)
        fun onError(reason: Throwable)

        fun onCancel()
    }
}

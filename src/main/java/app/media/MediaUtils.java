/*
 * Static helpers for picking and capturing media, with no state between calls. They name new files
 * by timestamp and map the picker's media-type strings to MediaType, then to mime types and album
 * titles. They also format durations and copy a file stream to an output.
 */
package app.media;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.media3.MimeTypes;
import app.media3.MediaType;
import app.resources.AppGlobals;

public abstract class MediaUtils {
    public static String createMediaFileName(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // The name carries local time down to milliseconds: "Camera" at 14:05:09.042 gives
        // Camera_<yyyyMMdd>_140509042.jpg.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(date);
        // Only the exact prefix "Camera" gets .jpg; every other prefix, including differently
        // cased ones, gets .mp4.
        if (str.equals("Camera")) {
            return str + "_" + format + ".jpg";
        }
        return str + "_" + format + ".mp4";
    }

    public static String mimeTypeFor(MediaType mediaType) {
        // A null type falls back to the image mime types.
        if (mediaType == null) {
            mediaType = MediaType.IMAGES;
        }
        switch (mediaType) {
            case VIDEOS:
                return MimeTypes.VIDEOS;
            case IMAGES_AND_VIDEOS:
                return MimeTypes.IMAGES_AND_VIDEOS;
            default:
                return MimeTypes.IMAGES;
        }
    }

    public static MediaType parseMediaType(String str) {
        // Null is read as the image type, and any string other than the two matched below also
        // yields IMAGES.
        if (str == null) {
            str = "media_type_image";
        }
        if (!str.equals("media_type_image_and_video")) {
            return !str.equals("media_type_video") ? MediaType.IMAGES : MediaType.VIDEOS;
        }
        return MediaType.IMAGES_AND_VIDEOS;
    }

    /** The picker's "media_type" argument read as a MediaType (same rules as parseMediaType). */
    public static MediaType getMediaType(String str) {
        return parseMediaType(str);
    }

    /** MediaStore rows whose mime type starts with "image" are photos; the rest are videos or other files. */
    public static boolean isImageMimeType(String mimeType) {
        return mimeType.startsWith("image");
    }

    /** Title of the album that holds every item of the given type; it keys the default bucket. */
    public static String getDefaultMediaTitle(MediaType mediaType) {
        if (mediaType == MediaType.VIDEOS) {
            return "All Videos";
        }
        if (mediaType == MediaType.IMAGES_AND_VIDEOS) {
            return "All Media";
        }
        return "All Photos";
    }

    /** A duration in milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        // Negative input is clamped to 0 and sub-second remainders are dropped: 3,725,000 ms is
        // 3725 s, giving 1:02:05, while 65,000 ms gives 1:05.
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.US, "%d:%02d", minutes, seconds);
    }

    public static void copyStream(FileInputStream fileInputStream, OutputStream outputStream) {
        try {
            // Copies in 1024-byte chunks until read returns -1 at end of file, then closes the
            // input and flushes and closes the output; any exception is only logged, not rethrown.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                } else {
                    fileInputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    return;
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e);
        }
    }
}

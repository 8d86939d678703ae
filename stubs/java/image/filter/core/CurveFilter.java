// Stand-in for the video-filter renderer (GL shader filters the recorder applies; no such library is
// served): the filters only keep what they are built with, nothing is drawn. Called members only.
package image.filter.core;

import java.io.IOException;
import java.io.InputStream;

/** A tone-curve filter read from an .acv curve file; the file's bytes are kept. */
public class CurveFilter extends PassThroughFilter {
    private final byte[] curve;

    public CurveFilter(InputStream input) throws IOException {
        super(0);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        this.curve = out.toByteArray();
    }
}

/*
 * Decodes an SVG stream into a bitmap-backed drawable. It parses the stream with AndroidSVG,
 * renders it into a bitmap sized to the document times screen density, and wraps that bitmap with
 * the given resources.
 */
package svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import image.MediaDecoder;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class SvgDrawableDecoder extends MediaDecoder {
    public final Resources resources;

    public SvgDrawableDecoder(Resources resources) {
        this.resources = resources;
        // Construction fails with IllegalStateException when the SVG library is absent, rather
        // than failing later on the first decode.
        if (!SvgSupport.available) {
            throw new IllegalStateException("`com.caverock:androidsvg:*` dependency is missing, please add to your project explicitly if you wish to use SVG media-decoder");
        }
    }

    @Override
    public final Drawable decode(InputStream inputStream) {
        try {
            SVG svg = SVG.getFromInputStream(inputStream);
            float documentWidth = svg.getDocumentWidth();
            float documentHeight = svg.getDocumentHeight();
            float density = this.resources.getDisplayMetrics().density;
            // Pixel size is document size times density, rounded to the nearest whole pixel. For
            // example, a width of 25 at density 1.5 gives (int)(37.5 + 0.5) = 38. ARGB_4444 stores
            // each pixel in 2 bytes.
            Bitmap bitmap = Bitmap.createBitmap((int) ((density * documentWidth) + 0.5f), (int) ((density * documentHeight) + 0.5f), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by density lets the SVG draw in its own document units while
            // filling the enlarged bitmap.
            canvas.scale(density, density);
            svg.renderToCanvas(canvas);
            return new BitmapDrawable(this.resources, bitmap);
        } catch (SVGParseException e) {
            throw new IllegalStateException("Exception decoding SVG", e);
        }
    }
}

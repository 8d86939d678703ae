/*
 * Copies a measured view's drawing cache into a bitmap of the same size and blurs it with radius
 * 25. The blur first tries RenderScriptBlur; if that throws RSRuntimeException, it falls back to a
 * software stack blur done in place on the pixel array. The result is set on an ImageView. Blurrer
 * holds the source view, a context for resources and a Size2 that applyTo overwrites with the
 * measured dimensions. The source view must already be measured; otherwise a dimension is zero and
 * no bitmap is created.
 */
package blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.RSRuntimeException;
import android.view.View;
import android.widget.ImageView;

public abstract class BlurHelper {

    /**
     * Pairs a freshly created view, tagged "c", with a Size2 that starts at zero width and height.
     */
    public static class Probe {
        final public View view;
        final public Size2 size;

        public Probe(final Context ctx) {
            view = new View(ctx);
            view.setTag("c");
            size = new Size2();
        }
    }

    public static class Blurrer {
        final public View view;
        public final Context context;
        public final Size2 size;

        public Blurrer(final Context ctx, final View view, final Size2 size) {
            this.context = ctx;
            this.view = view;
            this.size = size;
        }

        /**
         * Takes the source view's measured size and renders its drawing cache into a new ARGB_8888
         * bitmap. It then blurs that bitmap, recycles the cache and shows the result in the given
         * ImageView.
         */
        public final void applyTo(final ImageView view) {
            final View src_view = this.view;

            final int measuredWidth = src_view.getMeasuredWidth();
            // The shared size holder is overwritten on every call, so it always reflects the last
            // measurement.
            size.width = measuredWidth;
            size.height = src_view.getMeasuredHeight();

            final int[] itemList = new int[]{size.width, size.height};
            final Context src_view_context = src_view.getContext();

            final Resources resources = context.getResources();
            src_view.setDrawingCacheEnabled(true);
            // Destroying the cache right after enabling it forces getDrawingCache to rebuild it
            // from the view's current content.
            src_view.destroyDrawingCache();
            src_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            final Bitmap src_cache = src_view.getDrawingCache();

            Bitmap scaledBitmap = null;
            // With scale fixed at 1, the canvas scale below is the identity, so the new bitmap
            // matches the view pixel for pixel.
            final int scale = 1;
            boolean hasSize = true;

            // If either dimension is zero, scaledBitmap stays null and the ImageView receives a
            // BitmapDrawable with no bitmap.
            for (int i = 0; i < 2; i += 1) {
                if (itemList[i] == 0) {
                    hasSize = false;
                    break;
                }
            }

            if (hasSize) {
                final int sc_width = itemList[0];
                final int sc_height = itemList[1];

                scaledBitmap = Bitmap.createBitmap(sc_width, sc_height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(scaledBitmap);
                canvas.scale(1.0f / scale, 1.0f / scale);
                final Paint paint = new Paint();

                paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                // A filter colour of 0 is fully transparent, so SRC_ATOP leaves the drawn colours
                // unchanged.
                paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
                canvas.drawBitmap(src_cache, 0, 0, paint);
                try {
                    // Blurs scaledBitmap in place; the catch below repeats the same radius in
                    // software.
                    RenderScriptBlur.blurBitmap(src_view_context, scaledBitmap);
                } catch (RSRuntimeException e) {
                    // RenderScript unavailable: software stack blur with radius 25
                    final Bitmap bitmap = scaledBitmap;
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    final int pixelCount = width * height;
                    final int[] pixels = new int[pixelCount];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    final int widthMax = width - 1;
                    final int heightMax = height - 1;
                    final int[] reds = new int[pixelCount];
                    final int[] greens = new int[pixelCount];
                    final int[] blues = new int[pixelCount];
                    // Clamped neighbour offsets are the same for every row (or column). They are
                    // computed once, during the first row or column, and reused afterwards.
                    final int[] edgeIndex = new int[Math.max(width, height)];
                    // The triangle weights 26 - |i| for i from -25 to 25 sum to 676. The largest
                    // per-channel sum is 255 * 676 = 172380, which is below 256 * 676 = 173056.
                    // The table therefore turns a weighted sum into an average by lookup; e.g. a
                    // uniform channel value of 200 gives 135200, and divide[135200] = 200.
                    final int[] divide = new int[173056];
                    for (int i = 0; i < 173056; i++) {
                        divide[i] = i / 676;
                    }
                    // A circular buffer of the 51 RGB samples (2 * 25 + 1) in the current window.
                    final int[][] stack = new int[51][3];
                    int index = 0;
                    int rowStart = 0;

                    // horizontal pass
                    for (int y = 0; y < height; y++) {
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOut = 0;
                        int greenOut = 0;
                        int blueOut = 0;
                        int redIn = 0;
                        int greenIn = 0;
                        int blueIn = 0;
                        // Fills the window centred on x = 0. Offsets below 0 clamp to the first
                        // pixel and offsets above widthMax clamp to the last. The out sums cover
                        // offsets -25..0 and the in sums cover 1..25.
                        for (int i = -25; i <= 25; i++) {
                            final int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + index];
                            final int[] entry = stack[i + 25];
                            entry[0] = (pixel & 0xff0000) >> 16;
                            entry[1] = (pixel & 0xff00) >> 8;
                            entry[2] = pixel & 0xff;
                            final int weight = 26 - Math.abs(i);
                            redSum += entry[0] * weight;
                            greenSum += entry[1] * weight;
                            blueSum += entry[2] * weight;
                            if (i > 0) {
                                redIn += entry[0];
                                greenIn += entry[1];
                                blueIn += entry[2];
                            } else {
                                redOut += entry[0];
                                greenOut += entry[1];
                                blueOut += entry[2];
                            }
                        }
                        // Slot 25 holds the window's centre sample.
                        int stackPointer = 25;
                        for (int x = 0; x < width; x++) {
                            reds[index] = divide[redSum];
                            greens[index] = divide[greenSum];
                            blues[index] = divide[blueSum];
                            // Subtracting the out sums lowers the weight of every left-half sample
                            // by one as the window moves right.
                            redSum -= redOut;
                            greenSum -= greenOut;
                            blueSum -= blueOut;
                            // Index (stackPointer + 26) % 51 equals stackPointer - 25 modulo 51,
                            // the oldest sample. It leaves the window, and its slot is reused for
                            // the pixel entering on the right.
                            int[] entry = stack[(stackPointer + 26) % 51];
                            redOut -= entry[0];
                            greenOut -= entry[1];
                            blueOut -= entry[2];
                            if (y == 0) {
                                // Offset x + 26 is the sample entering the window, clamped to the
                                // row's last pixel. Only the first row fills this cache.
                                edgeIndex[x] = Math.min(x + 26, widthMax);
                            }
                            final int pixel = pixels[rowStart + edgeIndex[x]];
                            entry[0] = (pixel & 0xff0000) >> 16;
                            entry[1] = (pixel & 0xff00) >> 8;
                            entry[2] = pixel & 0xff;
                            redIn += entry[0];
                            greenIn += entry[1];
                            blueIn += entry[2];
                            // Adding the in sums raises the weight of every right-half sample by
                            // one, completing the shift of the triangle.
                            redSum += redIn;
                            greenSum += greenIn;
                            blueSum += blueIn;
                            // The sample that becomes the new centre moves from the in sums to the
                            // out sums.
                            stackPointer = (stackPointer + 1) % 51;
                            entry = stack[stackPointer];
                            redOut += entry[0];
                            greenOut += entry[1];
                            blueOut += entry[2];
                            redIn -= entry[0];
                            greenIn -= entry[1];
                            blueIn -= entry[2];
                            index++;
                        }
                        rowStart += width;
                    }

                    // vertical pass
                    for (int x = 0; x < width; x++) {
                        // The column window starts 25 rows above row 0; Math.max clamps those
                        // reads to row 0.
                        int offset = -25 * width;
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOut = 0;
                        int greenOut = 0;
                        int blueOut = 0;
                        int redIn = 0;
                        int greenIn = 0;
                        int blueIn = 0;
                        for (int i = -25; i <= 25; i++) {
                            final int source = Math.max(0, offset) + x;
                            final int[] entry = stack[i + 25];
                            entry[0] = reds[source];
                            entry[1] = greens[source];
                            entry[2] = blues[source];
                            final int weight = 26 - Math.abs(i);
                            redSum += reds[source] * weight;
                            greenSum += greens[source] * weight;
                            blueSum += blues[source] * weight;
                            if (i > 0) {
                                redIn += entry[0];
                                greenIn += entry[1];
                                blueIn += entry[2];
                            } else {
                                redOut += entry[0];
                                greenOut += entry[1];
                                blueOut += entry[2];
                            }
                            // Once i reaches heightMax, offset stops advancing, so window rows
                            // past the bottom repeat the last row. For height 10, every offset
                            // above 9 reads row 9.
                            if (i < heightMax) {
                                offset += width;
                            }
                        }
                        int target = x;
                        int stackPointer = 25;
                        for (int y = 0; y < height; y++) {
                            // The mask keeps the original alpha byte and replaces only the RGB
                            // bytes with the blurred averages.
                            pixels[target] = pixels[target] & ~0xffffff | divide[redSum] << 16 | divide[greenSum] << 8 | divide[blueSum];
                            redSum -= redOut;
                            greenSum -= greenOut;
                            blueSum -= blueOut;
                            int[] entry = stack[(stackPointer + 26) % 51];
                            redOut -= entry[0];
                            greenOut -= entry[1];
                            blueOut -= entry[2];
                            if (x == 0) {
                                // The row offsets, premultiplied by width, overwrite the column
                                // offsets cached in the horizontal pass. The array length
                                // max(width, height) fits both.
                                edgeIndex[y] = Math.min(y + 26, heightMax) * width;
                            }
                            final int source = x + edgeIndex[y];
                            entry[0] = reds[source];
                            entry[1] = greens[source];
                            entry[2] = blues[source];
                            redIn += entry[0];
                            greenIn += entry[1];
                            blueIn += entry[2];
                            redSum += redIn;
                            greenSum += greenIn;
                            blueSum += blueIn;
                            stackPointer = (stackPointer + 1) % 51;
                            entry = stack[stackPointer];
                            redOut += entry[0];
                            greenOut += entry[1];
                            blueOut += entry[2];
                            redIn -= entry[0];
                            greenIn -= entry[1];
                            blueIn -= entry[2];
                            target += width;
                        }
                    }
                    // Writes the blurred pixels back into scaledBitmap, so both blur paths leave
                    // their result in the same bitmap.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                }
            }

            // By this point the cache has already been drawn into scaledBitmap, so its memory can
            // be released.
            if (src_cache != null) {
                src_cache.recycle();
            }
            // The drawable uses the Blurrer's own context resources, not those of the source
            // view's context.
            view.setImageDrawable(new BitmapDrawable(resources, scaledBitmap));
        }
    }

    public static final int ZERO = 0;
}

package glyphs;

import android.graphics.Picture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;

/**
 * Warms the glyph cache for text layouts: a StaticTextView with a warmer set sends each new
 * layout to {@link #handler} (message 1), which draws it once into an off-screen Picture on a
 * background thread, so the first on-screen draw finds its glyphs cached.
 */
public class GlyphWarmer {
    /** Created on the first layout that needs warming, on a "GlyphWarmer" HandlerThread. */
    public static Handler handler;

    public static final class WarmHandler extends Handler {
        public WarmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 || !(msg.obj instanceof Layout)) {
                return;
            }
            Layout layout = (Layout) msg.obj;
            try {
                Picture picture = new Picture();
                layout.draw(picture.beginRecording(Math.max(layout.getWidth(), 1), Math.max(layout.getHeight(), 1)));
                picture.endRecording();
            } catch (RuntimeException e) {
                // A layout that can't be drawn off screen is simply not warmed.
            }
        }
    }
}

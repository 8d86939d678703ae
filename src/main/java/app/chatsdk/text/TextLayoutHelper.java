package app.chatsdk.text;

import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import glyphs.GlyphWarmer;

/**
 * Holds text layout parameters; a change clears the cached layout so it is rebuilt.
 */
public class TextLayoutHelper {
    /**
     * Shared across instances and capped at 100 entries, evicting the least recently used.
     */
    public static final LruCache LAYOUT_CACHE = new LruCache<>(100);
    public final boolean cacheable;
    public GlyphWarmer callback;
    public boolean hasChanged;
    public Layout layout;
    /**
     * Defaults to no line cap.
     */
    public int maxLines = Integer.MAX_VALUE;
    public int minLines = 2;
    public final TextLayoutParams params;

    @VisibleForTesting
    public static final class TextLayoutParams {
        public Layout.Alignment alignment;
        public int end;
        public float ellipsizedWidth;
        public TextUtils.TruncateAt ellipsize;
        public boolean includePad;
        public boolean justify;
        public float lineSpacingMultiplier;
        public int maxLinesLimit;
        public boolean paintNeedsCopy;
        public CharSequence text;
        public TextDirectionHeuristicCompat textDirection;
        public TextPaint textPaint;
        public boolean useHyphenation;
        public int width;

        /**
         * Copy-on-write: when the paint may be shared, replace it with a private copy before
         * mutating so other holders are unaffected.
         */
        public final void ensurePaintCopied() {
            if (this.paintNeedsCopy) {
                TextPaint textPaint = new TextPaint(this.textPaint);
                textPaint.set(this.textPaint);
                this.textPaint = textPaint;
                this.paintNeedsCopy = false;
            }
        }
    }

    public TextLayoutHelper() {
        TextLayoutParams textLayoutParams = new TextLayoutParams();
        // Flag 1 is ANTI_ALIAS_FLAG.
        textLayoutParams.textPaint = new TextPaint(1);
        textLayoutParams.lineSpacingMultiplier = 1.0f;
        // Float.MAX_VALUE means no ellipsizing width limit.
        textLayoutParams.ellipsizedWidth = Float.MAX_VALUE;
        textLayoutParams.includePad = true;
        // Justification defaults to on only from API 28.
        textLayoutParams.justify = Build.VERSION.SDK_INT >= 28;
        textLayoutParams.useHyphenation = false;
        textLayoutParams.ellipsize = null;
        textLayoutParams.maxLinesLimit = Integer.MAX_VALUE;
        textLayoutParams.alignment = Layout.Alignment.ALIGN_NORMAL;
        textLayoutParams.textDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        // The paint is created here and not shared, so no copy is needed yet.
        textLayoutParams.paintNeedsCopy = false;
        this.params = textLayoutParams;
        this.layout = null;
        this.cacheable = true;
        this.hasChanged = false;
    }

    public final void setAlignment(Layout.Alignment alignment) {
        TextLayoutParams textLayoutParams = this.params;
        // Same alignment keeps the layout; only a real change invalidates it.
        if (textLayoutParams.alignment != alignment) {
            textLayoutParams.alignment = alignment;
            this.layout = null;
        }
    }
}

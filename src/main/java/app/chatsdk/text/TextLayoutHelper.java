/*
 * Holds the settings used to build a text layout and keeps the last layout built so it can be
 * reused. The alignment setter compares the new value with the stored one and drops the cached
 * layout only when they differ, so an unchanged setting keeps the cache. A static LRU cache holds
 * up to 100 entries and is shared by all instances.
 */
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

public class TextLayoutHelper {
    public static final LruCache layoutCache = new LruCache<>(100);
    public final boolean cacheLayout;
    public GlyphWarmer callback;
    public boolean hasChanged;
    public Layout cachedLayout;
    /**
     * Defaults to no width cap. maxWidthMode 2 reads maxWidth in pixels, 1 in line heights.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxWidthMode = 2;
    public final TextLayoutParams params;

    @VisibleForTesting
    public static final class TextLayoutParams {
        public Layout.Alignment alignment;
        public int widthMode;
        public float lineHeight;
        public TextUtils.TruncateAt ellipsize;
        public boolean includeFontPadding;
        public boolean fallbackLineSpacing;
        public float lineSpacingMultiplier;
        public int maxLines;
        public boolean forceNewPaint;
        public CharSequence text;
        public TextDirectionHeuristicCompat textDirection;
        public TextPaint paint;
        public boolean layoutEmptyText;
        public int width;

        /**
         * When forceNewPaint is set, the params get their own copy of the paint, so later changes
         * leave the paint they were given untouched. The flag is then cleared so the copy happens
         * only once.
         */
        public final void copyPaintIfNeeded() {
            if (this.forceNewPaint) {
                TextPaint paint = new TextPaint(this.paint);
                paint.set(this.paint);
                this.paint = paint;
                this.forceNewPaint = false;
            }
        }
    }

    public TextLayoutHelper() {
        TextLayoutParams textLayoutParams = new TextLayoutParams();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so text is drawn anti-aliased.
        textLayoutParams.paint = new TextPaint(1);
        textLayoutParams.lineSpacingMultiplier = 1.0f;
        // Float.MAX_VALUE means no fixed line height, so the spacing multiplier applies.
        textLayoutParams.lineHeight = Float.MAX_VALUE;
        textLayoutParams.includeFontPadding = true;
        // Line spacing from fallback fonts defaults to on only from API 28.
        textLayoutParams.fallbackLineSpacing = Build.VERSION.SDK_INT >= 28;
        textLayoutParams.layoutEmptyText = false;
        textLayoutParams.ellipsize = null;
        // By default there is no line limit and no ellipsis, so text wraps over as many lines as
        // it needs.
        textLayoutParams.maxLines = Integer.MAX_VALUE;
        textLayoutParams.alignment = Layout.Alignment.ALIGN_NORMAL;
        textLayoutParams.textDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        textLayoutParams.forceNewPaint = false;
        this.params = textLayoutParams;
        this.cachedLayout = null;
        this.cacheLayout = true;
        this.hasChanged = false;
    }

    public final void setAlignment(Layout.Alignment alignment) {
        TextLayoutParams textLayoutParams = this.params;
        // Setting the alignment it already has keeps the cached layout; a different alignment
        // clears it so it is no longer reused.
        if (textLayoutParams.alignment != alignment) {
            textLayoutParams.alignment = alignment;
            this.cachedLayout = null;
        }
    }
}

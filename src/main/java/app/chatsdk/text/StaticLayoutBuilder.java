package app.chatsdk.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public abstract class StaticLayoutBuilder {
    /**
     * Builds a StaticLayout over characters 0 up to end, wrapped at the given width, ellipsized within
     * ellipsizedWidth and capped at maxLines lines.
     */
    public static StaticLayout buildStaticLayout(CharSequence charSequence, int end, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, int maxLines, TextDirectionHeuristicCompat textDirectionHeuristicCompat, boolean useLineSpacingFromFallbacks) {
        int sdkInt = Build.VERSION.SDK_INT;
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
        // Compat heuristics are mapped to framework ones by identity, so any other instance falls
        // back to FIRSTSTRONG_LTR. Spacing adds nothing and only scales by spacingMult; breaking is simple
        // with hyphenation off.
        obtain.setAlignment(alignment).setLineSpacing(0.0f, spacingMult).setIncludePad(includePad).setEllipsize(truncateAt).setEllipsizedWidth(ellipsizedWidth).setMaxLines(maxLines).setTextDirection(textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.LTR ? TextDirectionHeuristics.LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.RTL ? TextDirectionHeuristics.RTL : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR ? TextDirectionHeuristics.FIRSTSTRONG_LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL ? TextDirectionHeuristics.FIRSTSTRONG_RTL : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.ANYRTL_LTR ? TextDirectionHeuristics.ANYRTL_LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.LOCALE ? TextDirectionHeuristics.LOCALE : TextDirectionHeuristics.FIRSTSTRONG_LTR).setBreakStrategy(0).setHyphenationFrequency(0).setIndents(null, null);
        // Justification is off at this step; useLineSpacingFromFallbacks only sets line spacing from fallback fonts.
        obtain.setJustificationMode(0);
        // useLineSpacingFromFallbacks is applied only on API 28 and above.
        if (sdkInt >= 28) {
            obtain.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
        }
        return obtain.build();
    }
}

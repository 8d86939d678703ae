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
     * Builds a StaticLayout over characters 0 up to i, wrapped at width i2, ellipsized within i3
     * and capped at i4 lines.
     */
    public static StaticLayout buildStaticLayout(CharSequence charSequence, int i, TextPaint textPaint, int i2, Layout.Alignment alignment, float f, boolean z, TextUtils.TruncateAt truncateAt, int i3, int i4, TextDirectionHeuristicCompat textDirectionHeuristicCompat, boolean z2) {
        int i5 = Build.VERSION.SDK_INT;
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, i2);
        // Compat heuristics are mapped to framework ones by identity, so any other instance falls
        // back to FIRSTSTRONG_LTR. Spacing adds nothing and only scales by f; breaking is simple
        // with hyphenation off.
        obtain.setAlignment(alignment).setLineSpacing(0.0f, f).setIncludePad(z).setEllipsize(truncateAt).setEllipsizedWidth(i3).setMaxLines(i4).setTextDirection(textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.LTR ? TextDirectionHeuristics.LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.RTL ? TextDirectionHeuristics.RTL : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR ? TextDirectionHeuristics.FIRSTSTRONG_LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL ? TextDirectionHeuristics.FIRSTSTRONG_RTL : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.ANYRTL_LTR ? TextDirectionHeuristics.ANYRTL_LTR : textDirectionHeuristicCompat == TextDirectionHeuristicsCompat.LOCALE ? TextDirectionHeuristics.LOCALE : TextDirectionHeuristics.FIRSTSTRONG_LTR).setBreakStrategy(0).setHyphenationFrequency(0).setIndents(null, null);
        // Justification is off at this step; z2 only sets line spacing from fallback fonts.
        obtain.setJustificationMode(0);
        // z2 is applied only on API 28 and above.
        if (i5 >= 28) {
            obtain.setUseLineSpacingFromFallbacks(z2);
        }
        return obtain.build();
    }
}

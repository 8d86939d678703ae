/*
 * Base for color tags matched by subclass regexes: each match is replaced by its fourth group and
 * covered by the span createSpan builds from a color resolved out of the second group. apply
 * resolves the color by name only, while applyColorSpans also reads dashed type-tint forms and
 * "color." theme tokens through a Context. Both work on a copy, recompile the subclass's pattern
 * each pass because edits shift the text, and stop once no match is left.
 */
package app.text.markup

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.BucketData
import app.resources.AppGlobals
import app.snippet2.getColorFromName
import app.snippet2.resolveColorOrNull
import java.util.regex.Pattern

/**
 * regexV3 is used when getRegexVersion() returns 3 and regexDefault for any other value; both must
 * put the color attribute in group 2 and the shown text in group 4.
 */
abstract class ColorSpanBase(val regexV3: String, val regexDefault: String) : AudioAttributes2<SpannableStringBuilder> {

    /**
     * Builds the span object set over the unwrapped text for a resolved color int.
     */
    abstract fun createSpan(color: Int): Any

    abstract fun getRegexVersion(): Int

    override fun apply(t: SpannableStringBuilder): SpannableStringBuilder? {
        var sb = SpannableStringBuilder(t)
        while (true) {
            val matcher =
                if(getRegexVersion() == 3)
                    Pattern.compile(regexV3).matcher(sb)
                else
                    Pattern.compile(regexDefault).matcher(sb)
            if (matcher!!.find()) {
                val attr = matcher.group(2)
                var fStartTxt = -1
                var fEndTxt = -1
                try {
                    fStartTxt = matcher.start(4)
                    fEndTxt = matcher.end(4)
                } catch (e: IllegalStateException) {
                    AppGlobals.logError(e)
                }

                if (fStartTxt != -1 && fEndTxt != -1) {
                    val sb2 = sb.subSequence(fStartTxt, fEndTxt)

                    sb.replace(matcher.start(), matcher.end(), sb2)
                    val colorCode = getColorFromName(attr);

                    sb.setSpan(
                        createSpan(colorCode),
                        matcher.start(),
                        matcher.start() + sb2.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                break
            }
        }
        return sb
    }

    /**
     * Same loop as apply, but the color from getColorFromName is replaced when the attribute has a
     * dashed tint form or a theme token; a failed lookup gives 0.
     */
    fun applyColorSpans(stringBuilder: SpannableStringBuilder, context: Context): SpannableStringBuilder {
        var sb = SpannableStringBuilder(stringBuilder)
        while (true) {
            val matcher =
                if(getRegexVersion() == 3)
                    Pattern.compile(regexV3).matcher(sb)
                else
                    Pattern.compile(regexDefault).matcher(sb)
            if (matcher!!.find()) {
                val attr = matcher.group(2)
                var fStartTxt = -1
                var fEndTxt = -1
                try {
                    fStartTxt = matcher.start(4)
                    fEndTxt = matcher.end(4)
                } catch (e: IllegalStateException) {
                    AppGlobals.logError(e)
                }

                if (fStartTxt != -1 && fEndTxt != -1) {
                    val sb2 = sb.subSequence(fStartTxt, fEndTxt)
                    var colorCode: Int = getColorFromName(attr);

                    if(attr.isNullOrEmpty().not() && attr!!.contains("-")){
                        // Trailing empty parts are dropped, so "red-50-" yields two parts; one
                        // part or four parts leave the name-based color.
                        val parts = attr!!.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if(parts.size == 2 && !TextUtils.isEmpty(parts[1])){
                            // the alpha part has to be a number
                            val isNumber = try{
                                parts[1].toInt()
                                true
                            } catch (e: Exception){
                                false
                            }
                            // A first part containing "color." is not read as a tint type:
                            // "color.x-50" keeps the name-based color.
                            if(isNumber && !parts[0].contains("color.")){
                                // "red-50" resolves as type "red" with tint "50". A null result
                                // becomes 0.
                                colorCode = resolveColorOrNull(context, ColorData(type = parts[0], tint = parts[1])) ?: 0
                            }
                        }
                        // Three parts go through the same tint check, with the third part read as
                        // alpha.
                        if(parts.size == 3 && !TextUtils.isEmpty(parts[1])){
                            val isNumber = try{
                                parts[1].toInt()
                                true
                            } catch (e: Exception){
                                false
                            }
                            if(isNumber && !parts[0].contains("color.")){
                                // In "red-50-0.5", the alpha is 0.5. An alpha that is not a number
                                // becomes 1.0.
                                val tintAlpha = parts[2].toDoubleOrNull() ?: 1.0
                                colorCode = resolveColorOrNull(context, ColorData(type = parts[0], tint = parts[1], alpha = tintAlpha)) ?: 0
                            }
                        }
                    }else if(attr.isNullOrEmpty().not() && attr!!.contains("color.")){
                        colorCode = resolveColorOrNull(context, ColorData(themeBucket = BucketData(ColorToken.entries.find { it.token.contentEquals(attr) }))) ?: 0
                    }

                    // matcher.start() keeps the old match start, which is where the text now
                    // begins, so the span covers exactly the inserted text.
                    sb.replace(matcher.start(), matcher.end(), sb2)

                    sb.setSpan(
                        createSpan(colorCode),
                        matcher.start(),
                        matcher.start() + sb2.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                break
            }
        }
        return sb

    }
}

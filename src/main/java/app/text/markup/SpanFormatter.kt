/*
 * Two routines turn lightly marked-up text into spans. applyTags scans raw text for paired
 * wrapping tags from defaultHandlers, writing the untagged text into a builder and asking each
 * handler to style a closed range. buildSpanned separately rewrites font-weight and color tags
 * and, when asked, links.
 */
package app.text.markup

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import androidx.core.util.Pair
import app.resources.AppGlobals
import app.snippet2.getTextSizeType
import app.ui.label.FontSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import java.util.ArrayDeque
import java.util.regex.Pattern

abstract class SpanFormatter {

    companion object {

        /* list of handlers for all supported tags */
        val defaultHandlers = HashMap<String, TagHandler>().apply {
            for (handler in arrayOf<TagHandler>(BoldHandler(), HeadingHandler(1), StrikethroughHandler(), UnderlineHandler())) {
                put(handler.tag, handler)
            }
        }

        /* order of applying of the tags*/
        fun buildSpanned(stringBuilder: SpannableStringBuilder, isLinkClicked: Boolean, context: Context? = null, version: Int): SpannableStringBuilder {
            var processedText = stringBuilder
            var weightedText: SpannableStringBuilder
            val appliers = listOf(
                BoldTagApplier(version),
                Analytics(version),
                ErrorRetryListener(version)
            )
            // With a context, the two color appliers use applyColorSpans and the BoldTagApplier
            // entry becomes a font size and appearance pass; without one, all three fall back to
            // apply, so "<attr|text>" is just bolded.
            for (applier in appliers) {
                //color tag and theme tag
                if (applier is Analytics && context != null) {
                    processedText = applier.applyColorSpans(processedText, context)
                } else if (applier is ErrorRetryListener && context != null) {
                    processedText = applier.applyColorSpans(processedText, context)
                } else if(applier is BoldTagApplier && context != null){
                    //font_weight tag
                    weightedText = SpannableStringBuilder(processedText)
                    while (true) {
                        val matcher =
                            if(applier.version == 3)
                                Pattern.compile("(\\<)(.+?)(\\|)((.|\\n)+?)(\\>)").matcher(weightedText)
                            else
                                Pattern.compile("(\\<)(.+?)(\\|)(.+?)(\\>)").matcher(weightedText)
                        if (!matcher.find()) {
                            break
                        } else {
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
                                val sb = weightedText.subSequence(fStartTxt, fEndTxt)
                                weightedText.replace(matcher.start(), matcher.end(), sb)
                                // A missing attribute or part gives family "regular" and weight
                                // "500"; an attribute without a dash keeps weight "500".
                                val list = attr?.split(BoldTagApplier.DASH_REGEX)
                                val family = list?.getOrNull(0) ?: "regular"
                                val weight: String = list?.getOrNull(1) ?: "500"
                                val size = FontSpec(family, weight).getTextSizeType()
                                val sizeC = context.getResources().getDimensionPixelSize(ZTextView.TextTypeUtils.getTextSizeRes(size))
                                // The style comes from the size type by integer division: 43 gives
                                // (4 + 3) * 100 = 700, Bold; results outside 100 to 800 fall back
                                // to Regular.
                                val fontWeight = (size / 10 + 3) * 100
                                val weightC = when (fontWeight) {
                                    100 -> R.style.TextAppearance_Sushi_Thin
                                    200 -> R.style.TextAppearance_Sushi_ExtraLight
                                    300 -> R.style.TextAppearance_Sushi_Light
                                    400 -> R.style.TextAppearance_Sushi_Regular
                                    500 -> R.style.TextAppearance_Sushi_Medium
                                    600 -> R.style.TextAppearance_Sushi_SemiBold
                                    700 -> R.style.TextAppearance_Sushi_Bold
                                    800 -> R.style.TextAppearance_Sushi_ExtraBold
                                    else -> R.style.TextAppearance_Sushi_Regular
                                }
                                // Both spans cover just the unwrapped text, which now starts at
                                // the old match start.
                                weightedText.setSpan(AbsoluteSizeSpan(sizeC), matcher.start(), matcher.start() + sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                weightedText.setSpan(TextAppearanceSpan(context, weightC), matcher.start(), matcher.start() + sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                    // After the first applier, processedText is always a copy, since both this
                    // pass and BoldTagApplier.apply build new builders.
                    processedText = weightedText
                }else{
                    //other tags
                    val modified = applier.apply(processedText)
                    // A null result leaves the text from the previous applier.
                    if (null != modified) {
                        processedText = modified
                    }
                }

            }
            // Without the click flag, "[text](url)" stays literal.
            if (isLinkClicked) {
                LinkApplier(version).applyLinks(processedText)
            }
            return processedText
        }

        /**
         * Tags toggle: a tag equal to the stack's top closes it and styles from the recorded start
         * to the current output length, while any other tag opens a new entry. "a **b** c" outputs
         * "a b c" with bold over 2 to 3. Tags close only from the top, so "**a~~b**" pushes all
         * three and styles nothing; unclosed entries stay in the caller's stack.
         */
        fun applyTags(
            text: String,
            stack: ArrayDeque<Pair<Int, String>>,
            stringBuilder: SpannableStringBuilder,
            handlers: HashMap<String, TagHandler>
        ) {
            var processedText = stringBuilder
            var i = 0
            val handlersTag = text.toString()
            val  handlersKeySet = handlers.keys
            val handlerKeys = ArrayList<String>(handlersKeySet)
            // Tag characters are never appended; keys are tried in HashMap order and the first
            // that starts at i wins.
            while (i < text.length) {
                var handlersMatch = false
                for (keyIndex in handlerKeys.indices) {
                    if (handlersTag.startsWith(handlerKeys[keyIndex], i)) {
                        handlersMatch = true
                        i += handlerKeys[keyIndex].length
                        if (stack.peek() != null && stack.peek()!!.second == handlerKeys[keyIndex]) {
                            val pair = stack.pop()
                            // The shown handlers return the builder they received, so their spans
                            // land in stringBuilder.
                            processedText = handlers[pair.second]!!.apply(processedText, pair.first, processedText.length)
                        } else {
                            stack.push(Pair(processedText.length, handlerKeys[keyIndex]))
                        }
                        break
                    }
                }
                if (!handlersMatch) {
                    processedText.append(text[i])
                    i++
                }
            }
        }
    }

}

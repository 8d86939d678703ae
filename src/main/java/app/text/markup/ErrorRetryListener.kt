package app.text.markup

import android.text.style.BackgroundColorSpan

/**
 * Colour pass for "[[colour|text]]": text gets the colour as its background. Version 3 lets text
 * span lines.
 */
class ErrorRetryListener(private val version: Int) :
    ColorSpanBase("(\\[\\[)(.+?)(\\|)((.|\\n)+?)(\\]\\])", "(\\[\\[)(.+?)(\\|)(.+?)(\\]\\])") {

    override fun createSpan(color: Int): Any = BackgroundColorSpan(color)

    override fun getRegexVersion(): Int = version
}

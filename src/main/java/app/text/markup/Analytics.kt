package app.text.markup

import android.text.style.ForegroundColorSpan

/**
 * Colour pass for "{colour|text}": text takes the colour. Version 3 lets text span lines.
 */
class Analytics(private val version: Int) :
    ColorSpanBase("(\\{)(.+?)(\\|)((.|\\n)+?)(\\})", "(\\{)(.+?)(\\|)(.+?)(\\})") {

    override fun createSpan(color: Int): Any = ForegroundColorSpan(color)

    override fun getRegexVersion(): Int = version
}

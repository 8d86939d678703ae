/*
 * Html.TagHandler that lets a tag through only when it equals an entry of AppConfig.blockedTags;
 * for any other tag, opening or closing, handleTag throws HtmlTagException to the caller of the
 * HTML conversion.
 */
package app.chat.ui2

import android.text.Editable
import android.text.Html
import com.zomato.chatsdk.utils.helpers.HtmlTagException
import org.xml.sax.XMLReader

class AllowedHtmlTagHandler : Html.TagHandler {

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        var hasBlockedTag = false
        for (bannedTag in AppConfig.blockedTags) {
            if (tag == bannedTag) {
                hasBlockedTag = true
                break
            }
        }
        if (!hasBlockedTag) {
            throw HtmlTagException()
        }
    }
}

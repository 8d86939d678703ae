/*
 * Models a new-ticket form as read by Gson: an optional header, a banner shown on top, a list of
 * form sections, a footer and the settings for the popup on submit. Every field is nullable, and
 * equals and hashCode cover all five fields in the same order, so two forms read from identical
 * JSON compare and hash alike.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewTicketForm : java.io.Serializable {

    @SerializedName("header")
    @Expose
    var header: ChatHeaderData? = null

    @SerializedName("top_expandable_banner")
    @Expose
    var topExpandableBanner: ExpandableBannerData? = null

    @SerializedName("sections")
    @Expose
    var sections: List<TicketFormData>? = null

    @SerializedName("footer")
    @Expose
    var footer: NewTicketFooterData? = null

    @SerializedName("submit_popup_config")
    @Expose
    var submitPopupConfig: SubmitPopupConfig? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewTicketForm) return false

        if (header != other.header) return false
        if (topExpandableBanner != other.topExpandableBanner) return false
        // List equality compares sections element by element in order, so the same sections in
        // another order make the forms unequal.
        if (sections != other.sections) return false
        if (footer != other.footer) return false
        if (submitPopupConfig != other.submitPopupConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + topExpandableBanner.hashCode()
        result = 31 * result + sections.hashCode()
        result = 31 * result + footer.hashCode()
        result = 31 * result + submitPopupConfig.hashCode()
        return result
    }

    override fun toString(): String =
        "NewTicketForm(headerData=$header, topExpandableBanner=$topExpandableBanner, forms=$sections, footer=$footer, submitPopupConfig=$submitPopupConfig)"
}

/*
 * Holds a separator item: Gson reads the separator config from the "separator" key, while bgColor
 * and itemSpacing carry no annotations and default to null.
 */
package ui.separator

import app.alert.data.ColorData
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.rating2.BaseBlockerItem
import app.rating2.ItemSpacing
import app.rating2.SnippetConfigSeparator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZSeparatorWithTextData(
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator?,
    override var bgColor: ColorData? = null,
    var itemSpacing: ItemSpacing? = null
) : BaseBlockerItem(), ConfigMarker, BackgroundColorHolder

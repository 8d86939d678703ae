/*
 * Serializable Gson model for one snippet entry, holding type and id strings plus layout, snippet
 * and load-more config objects, with data and uiConfig left untyped.
 */
package `in`

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.snippet.model.LayoutData
import app.rating2.LoadMoreConfig
import app.rating2.SnippetConfig

open class SnippetItem : Serializable {

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("layout_config")
    var layoutConfig: LayoutData? = null

    /**
     * Typed as Any, so callers must cast it; Gson fills such a field with its own generic maps,
     * lists, strings or numbers.
     */
    @Expose
    @SerializedName("data")
    var data: Any? = null

    @Expose
    @SerializedName("snippet_config")
    var snippetConfig: SnippetConfig? = null

    @Expose
    @SerializedName("load_more_config")
    var loadMoreConfig: LoadMoreConfig? = null

    @Expose
    @SerializedName("ui_config")
    var uiConfig: Any? = null

    fun clearUiConfig() {
        this.uiConfig = null
    }
}

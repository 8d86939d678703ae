/*
 * Holds one optional NetworkAction, which Gson reads from the "api" key and which stays private to
 * this class.
 */
package app.rating2

import app.actions.NetworkAction
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoadMoreConfig(
    @Expose
    @SerializedName("api")
    private val api: NetworkAction? = null
):Serializable

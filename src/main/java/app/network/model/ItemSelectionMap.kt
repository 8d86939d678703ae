/*
 * Gson model for one selectable item: an id, a stepper count and up to three rich-text labels,
 * each read from the JSON key named in its SerializedName. Every field defaults to null, so keys
 * absent from the JSON stay null. Being a data class, it gets value equality and copy.
 */
package app.network.model

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemSelectionMap(@SerializedName("id")
                                            @Expose
                                            val id: String? = null,
                                            @SerializedName("stepper_count")
                                            @Expose
                                            val stepperCount: Int? = null,
                                            @SerializedName("title")
                                            @Expose
                                            val title: RichTextData? = null,
                                            @SerializedName("subtitle")
                                            @Expose
                                            val subtitle: RichTextData? = null,
                                            @SerializedName("subtitle2")
                                            @Expose
                                            val subtitle2: RichTextData? = null
) : Serializable

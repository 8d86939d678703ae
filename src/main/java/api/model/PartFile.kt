/*
 * Describes one part of a multipart upload: the object key, upload id, part number, byte length
 * and an optional MD5 digest that defaults to null.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only partNumber is public and readable from other code; the other properties stay private and
 * are set only at construction.
 */
data class PartFile(
    @SerializedName("key")
    @Expose
    private val key: String,

    @SerializedName("partNumber")
    @Expose
    val partNumber: Int,

    @SerializedName("uploadID")
    @Expose
    private val uploadID: String,

    @SerializedName("contentLength")
    @Expose
    private val contentLength: Long,

    @SerializedName("contentMD5")
    @Expose
    private val contentMD5: String? = null,
) : Serializable

/*
 * Gson model of the pinning response: a private servers list and the ssl_pinning flag, which
 * CertPinning reads to turn pinning on or off for every tag. Equality and hashCode use both
 * fields, with a null field hashing as 0.
 */
package app.cert

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SslPinningResponse() : Serializable {
    @Expose
    @SerializedName("servers")
    private val servers: ArrayList<Any>? = null

    @Expose
    @SerializedName("ssl_pinning")
    val sslPinning: Boolean? = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SslPinningResponse) return false
        val that = other

        if (servers != that.servers) return false
        if (sslPinning != that.sslPinning) return false

        return true
    }

    override fun hashCode(): Int {
        var result = servers?.hashCode() ?: 0
        result = 31 * result + (sslPinning?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SSLPinningResponse(servers=$servers, sslPinning=$sslPinning)"
    }
}

package app.cert

import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

class SslPinningResponse() : Serializable {
    @a_2
    @c_2("servers")
    private val servers: ArrayList<Any>? = null

    @a_2
    @c_2("ssl_pinning")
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

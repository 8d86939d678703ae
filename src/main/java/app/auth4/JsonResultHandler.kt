package app.auth4

import app.auth3.PriradorResponse
import org.json.JSONObject

class JsonResultHandler(private val owner: PriradorSdk2) : (JSONObject?) -> Unit {
    /**
     * The payload is ignored; any call, even with null data, reports the failure response.
     */
    override fun invoke(eventData: JSONObject?) {
        owner.dispatchResponse(PriradorResponse.failure)
    }
}

/*
 * Wraps each SDK result as a response type, a JSON payload and a numeric status, built through the
 * companion factory. The factory holds two prebuilt results, one for a failed init and one for
 * readiness. Its functions cover initiate, verify, invalid-request, unauthorized, inactive-channel
 * and silent-auth outcomes. The error builders reuse INITIATE as their type, except
 * silentAuthFailed, which uses AUTH_TERMINATED. Error payloads carry errorCode and errorMessage,
 * sometimes with a details object.
 */
package app.auth3

import app.auth2.EventUtils
import org.json.JSONObject

data class PriradorResponse(
    val responseType: ResponseType,
    val response:  JSONObject?,
    val statusCode: Int?
)
{
    companion object ResponseFactory {
        /**
         * failure and sdkReady are single shared instances, so their JSONObject payloads are the
         * same objects for every caller, and any change to them is seen by every later user.
         */
        val failure = PriradorResponse(responseType = ResponseType.FAILED,
            response = JSONObject().apply {
                put("errorCode", "5003")
                put("errorMessage", "Failed to initialize the SDK")
            },
            statusCode = 5003)
        val sdkReady = PriradorResponse(responseType = ResponseType.SDK_READY,
            response = JSONObject().apply {
                put("success", true)
            },
            statusCode = 200)

        /**
         * An otpLength of -1 means unknown and leaves the key out; any other value is written only
         * for the OTP or OTP_LINK channels. For example, (6, "OTP") adds otpLength 6, but (6,
         * "LINK") does not. A null or blank channelName leaves out deliveryChannel.
         */
        fun initiated(
            otpLength: Int = -1,
            requestId: String,
            channel: String,
            authType: String,
            channelName: String?,
        ): PriradorResponse {
            val response = JSONObject()
            response.put("requestId", requestId)
            response.put("channel", channel)
            response.put("authType", authType)
            if (!channelName.isNullOrBlank()) {
                response.put("deliveryChannel", channelName)
            }
            if (otpLength != -1 && (channel == "OTP"
                        || channel == "OTP_LINK")) {
                response.put("otpLength", otpLength)
            }
            return PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = response,
                statusCode = 200
            )
        }

        /**
         * Writes authType into the caller's own JSONObject and uses that same object as the
         * payload, so the caller's object changes too; a null statusCode is passed through
         * unchanged.
         */
        fun verified(statusCode: Int?, response: JSONObject, authType: String): PriradorResponse {
            response.put("authType", authType)
            return PriradorResponse(
                responseType = ResponseType.VERIFY,
                response = response,
                statusCode = statusCode
            )
        }

        /**
         * Always returns statusCode 4000 with type INITIATE. With no request, details is the given
         * error, and org.json drops the key when error is null. With a request, details holds a
         * phone message only when the phone check applies and isValidPhone returns false, so an
         * empty details object means no field was flagged.
         */
        fun invalidRequest(
            request: AuthRequest?,
            error: JSONObject? = null,
            errorCode: String = "4000"
        ): PriradorResponse {
            val response = EventUtils.errorJson(
                errorCode,
                "The request values are incorrect, see details."
            )
            if (request == null) {
                response.put("details", error)
            } else {
                val data = JSONObject()
                val isPhonePreset = (request.phone != null && request.countryCode != null)
                val isTrueCallerAndWhatsapp = (ChannelType.TRUECALLER != null) && (ChannelType.WHATSAPP != null)
                if ((isPhonePreset || !isTrueCallerAndWhatsapp) && !request.isValidPhone()) {
                    data.put("phone", "Please enter a valid phone number")
                }
                response.put("details", data)
            }

            return PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = response,
                statusCode = 4000
            )
        }

        /**
         * The status stays 401 whatever errorCode is passed; only the payload code and message
         * change.
         */
        fun unauthorized(
            errorCode: String = "401",
            errorMessage: String = "UnAuthorized request! Please check your appId."
        ): PriradorResponse {
            return PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = JSONObject().apply {
                    put("errorMessage", errorMessage)
                    put("errorCode", errorCode)
                },
                statusCode = 401
            )
        }

        /**
         * errorCode here is the number 4003, not a string. details.channelType names the inactive
         * channel, e.g. "SMS channel is not active...".
         */
        fun channelInactive(channel: String): PriradorResponse {
            return PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = JSONObject().apply {
                    put("errorCode", 4003)
                    put("errorMessage", "The request channel is incorrect, see details.")
                    put("details", JSONObject().apply {
                        put(
                            "channelType",
                            "$channel channel is not active. Please enable it from the PRIRADOR Dashboard"
                        )
                    })
                },
                statusCode = 4003
            )
        }

        /**
         * Its errorCode 7161 is one of the values in ErrorCodes.errorCodes; the status is 400 and
         * the type is AUTH_TERMINATED.
         */
        fun silentAuthFailed(): PriradorResponse {
            return PriradorResponse(
                responseType =  ResponseType.AUTH_TERMINATED,
                    response = JSONObject().apply {
                    put("errorCode", "7161")
                    put("errorMessage", "Silent Authentication failed.")
                },
                statusCode =  400)
        }
    }
}

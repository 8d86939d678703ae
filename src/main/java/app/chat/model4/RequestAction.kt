/*
 * Pairs a request's content with its API result, of any payload type, and the ActionType that
 * triggered it.
 */
package app.chat.model4

import app.chat.model3.ApiResult
import app.chat.model3.RequestActionContent
import java.io.Serializable

data class RequestAction(
    val actionContent: RequestActionContent,
    val actionResponse: ApiResult<*>,
    val actionOrigin: ActionType
) : Serializable

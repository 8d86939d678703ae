/*
 * Gson TypeToken for ActionResponse?, which ApiResponseCallback uses to parse response bodies.
 */
package app.network4

import app.actions.ActionResponse
import com.google.gson.reflect.TypeToken

class ResponseTypeToken : TypeToken<ActionResponse?>()

package app.network4

import app.actions.ActionResponse
import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Its type feeds Gson in ApiResponseCallback.onSuccess to deserialize ActionResponse.
 */
class ResponseTypeToken : BaseListAdapter<ActionResponse?>()

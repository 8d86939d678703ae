package app.network4

import app.actions.ActionResponse
import reflect.BaseListAdapter

/**
 * Its type feeds Gson in ApiResponseCallback.onSuccess to deserialize ActionResponse.
 */
class ResponseTypeToken : BaseListAdapter<ActionResponse?>()

package app.actions

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Only errorCode is publicly writable. message and successData have no accessor in this class.
 */
open class ApiResponse : Serializable {
    @a_2
    @c_2("status")
    var status: String? = null
        private set

    @a_2
    @c_2("message")
    private var message: String? = null

    @a_2
    @c_2("success_action_list")
    var successActions: List<ActionItem>? = null
        private set

    @a_2
    @c_2("success_data")
    private var successData: String? = null

    @a_2
    @c_2("error_code")
    var errorCode: Int? = null

    @a_2
    @c_2("custom_data")
    var customData: Any? = null
        private set
}

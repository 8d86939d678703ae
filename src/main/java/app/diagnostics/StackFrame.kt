/*
 * A stack frame serializable with Gson. @Expose and @SerializedName map its fields to snake_case
 * keys, and only filePath is set through the constructor.
 */
package app.diagnostics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StackFrame(filePath: String = "") : Serializable {

    @Expose
    @SerializedName("file_path")
    val filePath: String = filePath

    @Expose
    @SerializedName("function_name")
    val functionName: String = ""

    @Expose
    @SerializedName("line_number")
    val lineNumber: Int = 0

}

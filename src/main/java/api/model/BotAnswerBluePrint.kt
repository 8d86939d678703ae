/*
 * Bundles expected messages and option inputs. The options field maps to the JSON key optionInput,
 * and both lists default to empty when built in Kotlin.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotAnswerBluePrint(
    @SerializedName("expectedMessages") @Expose private val expectedMessages: List<ExpectedMessages> = mutableListOf(),
    @SerializedName("optionInput") @Expose private val options: List<Options> = mutableListOf()
) : Serializable

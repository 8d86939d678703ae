/*
 * Connects the chat screens to app-wide helpers. It reads feature flags and bubble colors from
 * ChatConfig and sends chat events down one of two paths: as beacon custom events through
 * JumboAppCommunicator, or as detailed events through Analytics. The shared state it reads is
 * ChatConfig.currentUser, ChatConfig.sdkOptions and ChatSdkState.chatCoreData, so the results
 * depend on whatever those hold at the moment of the call.
 */
package app.zalvozo

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.data.ColorData
import app.analytics3.Analytics
import app.chat.model5.BubbleSide
import app.chat.ui2.ChatConfig
import app.chat.ui2.MediaUtils
import app.diagnostics.BeaconEvent
import app.jumbo.JumboAppCommunicator
import app.theme.AppHelper
import app.tracking.JumboEventLogger
import analytics5.ChatSdkState
import com.elsator.android.R

class ChatAnalytics : JumboEventLogger {
    /**
     * Gives false when there is no current user, as well as when the template type differs.
     */
    fun isChatV2Enabled() = ChatConfig.currentUser?.templateType == "chat_v2"
    fun resolveBubbleStyle(
        side: BubbleSide,
        colorData: ColorData?
    ): ColorData? {
        // Only the receiver side asks MediaUtils for the receiver theme color; every other side is
        // treated as the sender. A null colorData passes a null path.
        val isReceiver = side == BubbleSide.RECEIVER
        
        // Prefer the themed color for this bubble side
        val themeColor = MediaUtils.getThemeColor(colorData?.customColorPath, isReceiver)
        // The theme color wins. When there is none, the caller's colorData is returned unchanged,
        // and it may itself be null.
        if (themeColor != null) return themeColor

        // Otherwise keep the given color data
        return colorData
    }

    /**
     * Uses the SDK's disabled-control color and falls back to the grey resource whenever
     * AppHelper.resolveColor yields null, for example when sdkOptions is null.
     */
    fun getBubbleColor(context: Context): Int {
        val sdkOptions = ChatConfig.sdkOptions
        val colorData = sdkOptions?.disabledControlStateColor
        return AppHelper.resolveColor(context, colorData)
            ?:ContextCompat.getColor(context, R.color.sushi_grey_300)
    }

    fun isBubbleTypeV2(): Boolean {
        return ChatConfig.currentUser?.bubbleType == "bubble_type_v2"
    }

    override fun logJumboEventWithTableName( eventName: String,
                             view: String,
                             extraMetadata: HashMap<String, Any?>?,event:Any?) {
        // Only the "jevent" table takes the beacon path, and it ignores extraMetadata. Every other
        // table goes to detailed analytics, and event is ignored.
        if (view == "jevent") {
            val builder = BeaconEvent.Builder()
            builder.eventName = eventName
            (event as? List<String?>)?.forEachIndexed { index, s ->
                val value = s ?: ""
                // List indexes 0 to 5 fill the named slots param1 to param6. Later indexes go to
                // setParam with a one-based number, so index 6 becomes setParam(7, …). A null
                // entry is sent as an empty string. An event that is not a list adds no params,
                // and the beacon still goes out with only its name.
                when (index) {
                    0 -> builder.param1 = value
                    1 -> builder.param2 = value
                    2 -> builder.param3 = value
                    3 -> builder.param4 = value
                    4 -> builder.param5 = value
                    5 -> builder.param6 = value
                    else -> builder.setParam(index + 1, value)
                }
            }
            JumboAppCommunicator.sendCustomEvent(builder.build())
        } else {
            val eventBuilder = Analytics.createDetailedEvent()
            eventBuilder.eventName2 = eventName
            // Each metadata value is cast to String?, so a non-string value under one of these
            // keys throws instead of being skipped.
            eventBuilder.messageId = extraMetadata?.get("message_id") as String?
            eventBuilder.internalMessageId = extraMetadata?.get("internal_message_id") as String?
            eventBuilder.pageId = extraMetadata?.get("page_id") as String?
            eventBuilder.journeyId = extraMetadata?.get("journey_id") as String?
            eventBuilder.journeyVariableId = extraMetadata?.get("journey_variable_id") as String?
            eventBuilder.componentId = extraMetadata?.get("component_id") as String?
            eventBuilder.componentType = extraMetadata?.get("component_type") as String?
            val sessionId = (extraMetadata?.get("chat_session_id") as String?)?.takeIf { it.isNotBlank() }
                ?: ChatSdkState.chatCoreData?.sessionId ?: ""
            // The session id from the metadata is used only when it is not blank. For example, "
            // " falls through to the SDK's current session id, and to "" when there is no core
            // data.
            eventBuilder.chatSessionId2 = sessionId
            // The view argument becomes the table name of the detailed event.
            Analytics.logDetailedEvent(view, eventBuilder)
        }
    }

    /**
     * Copies ename and var1 to var21 from the map into beacon slots with the same numbers, turning
     * values into text with toString, so 5 becomes "5". Missing or null keys leave their slot
     * unset, and a missing ename leaves the event name null.
     */
    fun trackEventVars(hashMap: HashMap<String, Any?>) {
        val builder = BeaconEvent.Builder()
        builder.eventName = hashMap["ename"]?.toString()
        hashMap["var1"]?.let { builder.param1 = it.toString() }
        hashMap["var2"]?.let { builder.param2 = it.toString() }
        hashMap["var3"]?.let { builder.param3 = it.toString() }
        hashMap["var4"]?.let { builder.param4 = it.toString() }
        hashMap["var5"]?.let { builder.param5 = it.toString() }
        hashMap["var6"]?.let { builder.param6 = it.toString() 
        }
        // Slots above 6 have no named property, so they use setParam with the same numbering that
        // logJumboEventWithTableName uses.
        hashMap["var7"]?.let { builder.setParam(7, it.toString()) }
        hashMap["var8"]?.let { builder.setParam(8, it.toString()) }
        hashMap["var9"]?.let { builder.setParam(9, it.toString()) }
        hashMap["var10"]?.let { builder.setParam(10, it.toString()) }
        hashMap["var11"]?.let { builder.setParam(11, it.toString()) }
        hashMap["var12"]?.let { builder.setParam(12, it.toString()) }
        hashMap["var13"]?.let { builder.setParam(13, it.toString()) }
        hashMap["var14"]?.let { builder.setParam(14, it.toString()) }
        hashMap["var15"]?.let { builder.setParam(15, it.toString()) }
        hashMap["var16"]?.let { builder.setParam(16, it.toString()) }
        hashMap["var17"]?.let { builder.setParam(17, it.toString()) }
        hashMap["var18"]?.let { builder.setParam(18, it.toString()) }
        hashMap["var19"]?.let { builder.setParam(19, it.toString()) }
        hashMap["var20"]?.let { builder.setParam(20, it.toString()) }
        hashMap["var21"]?.let { builder.setParam(21, it.toString()) }
        val event = builder.build()
        JumboAppCommunicator.sendCustomEvent(event)
    }
}

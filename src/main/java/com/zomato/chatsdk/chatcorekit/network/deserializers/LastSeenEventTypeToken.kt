package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.StepperActionContent

/**
 * BaseListAdapter bound to StepperActionContent; declares nothing beyond the base class.
 */
class LastSeenEventTypeToken : BaseListAdapter<StepperActionContent>()

package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken as BaseListAdapter
import app.chat.model3.TopBannerActionContent

/**
 * BaseListAdapter bound to TopBannerActionContent; declares nothing beyond the base class.
 */
class SessionTypeToken : BaseListAdapter<TopBannerActionContent>()

/*
 * Captures ImageData as a Gson type token, used for "animation" themed payloads.
 */
package com.zomato.ui.atomiclib.data

import image.model.ImageData
import com.google.gson.reflect.TypeToken

class AnimationTypeToken : TypeToken<ImageData>()

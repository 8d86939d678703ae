/*
 * Captures ImageModel as a Gson type token for "image" themed payloads.
 */
package com.zomato.ui.atomiclib.data

import image.model.ImageModel
import com.google.gson.reflect.TypeToken

class ImageTypeToken : TypeToken<ImageModel>()

/*
 * Captures GradientColorData as a Gson type token for "gradient" themed payloads.
 */
package com.zomato.ui.atomiclib.data

import app.alert.data.GradientColorData
import com.google.gson.reflect.TypeToken

class GradientTypeToken : TypeToken<GradientColorData>()

/*
 * Captures ColorData as a Gson type token for "color" themed payloads.
 */
package com.zomato.ui.atomiclib.data

import app.alert.data.ColorData
import com.google.gson.reflect.TypeToken

class ColorTypeToken : TypeToken<ColorData>()

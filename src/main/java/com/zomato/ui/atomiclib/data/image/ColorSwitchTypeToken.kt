/*
 * Any type token; ContainerAnimationData parses "color_switch" payloads with it, untyped.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.reflect.TypeToken

class ColorSwitchTypeToken : TypeToken<Any>()

/*
 * Any type token; ContainerAnimationData parses "left_to_right_text_animation" payloads with it,
 * untyped.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.reflect.TypeToken

class LeftToRightTextTypeToken : TypeToken<Any>()

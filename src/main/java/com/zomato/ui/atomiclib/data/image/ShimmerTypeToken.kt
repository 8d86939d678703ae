/*
 * Type token that makes ContainerAnimationData parse "shimmer" payloads into ShimmerData.
 */
package com.zomato.ui.atomiclib.data.image

import app.alert.data.ShimmerData
import com.google.gson.reflect.TypeToken

class ShimmerTypeToken : TypeToken<ShimmerData>()

package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * For Premium Items
 */
@Parcelize
@StabilityInferred(parameters = 0)
open class CreateCoinOrderRequestBody(
   @SerializedName("premium_item_id")
   val premiumItemId: Int? = null,
) : Parcelable

/*
 * Holds one page of HomeDataItem entries that Gson reads from the items key, with has_more telling
 * whether more entries remain.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class GetHomeV2DataResponse(
	@SerializedName("items")
	var dataItems: ArrayList<HomeDataItem>?,
	@SerializedName("has_more")
	var hasMore: Boolean = false
) : Parcelable

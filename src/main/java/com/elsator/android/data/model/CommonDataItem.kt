/*
 * Models one block of server-sent display data, such as titles, prices, timers, popups and
 * call-to-action fields, which can be read from JSON and passed between Android components in a
 * Parcel. JSON mapping comes from the annotations, while parceling is written by hand.
 * writeToParcel emits the fields in a fixed order, and the nested Creator reads them back in that
 * same order, so the two must change together. The companion CREATOR hands that Creator to the
 * Android framework.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Each property declares its JSON key for both Moshi and Gson, so either library maps the same key
 * to the same field. The primary constructor's parameter order is also the order in which
 * createFromParcel passes values.
 */
@JsonClass(generateAdapter = true)
data class CommonDataItem(
    @Json(name = "title") @SerializedName(value = "title") val title: String? = null,
    @Json(name = "sub_title") @SerializedName(value = "sub_title") val subTitle: String? = null,
    @Json(name = "plan_title") @SerializedName(value = "plan_title") val planTitle: String? = null,
    @Json(name = "trial_cta") @SerializedName(value = "trial_cta") val trialCta: String? = null,
    @Json(name = "n_days") @SerializedName(value = "n_days") val nDays: Int? = null,
    @Json(name = "manage_subscription") @SerializedName(value = "manage_subscription") val manageSubscription: Boolean = false,
    @Json(name = "color") @SerializedName(value = "color") val color: String? = null,
    @Json(name = "icon") @SerializedName(value = "icon") val icon: String? = null,
    @Json(name = "icon_url") @SerializedName(value = "icon_url") val iconUrl: String? = null,
    @Json(name = "uri") @SerializedName(value = "uri") val uri: String? = null,
    @Json(name = "description") @SerializedName(value = "description") val description: String? = null,
    @Json(name = "popup") @SerializedName(value = "popup") val popup: SubsRestartPopup? = null,
    @Json(name = "timer") @SerializedName(value = "timer") val timer: CouponTimer? = null,
    @Json(name = "price") @SerializedName(value = "price") val price: String? = null,
    @Json(name = "suffix") @SerializedName(value = "suffix") val suffix: String? = null,
    @Json(name = "strip_cta") @SerializedName(value = "strip_cta") val stripCta: String? = null,
    @Json(name = "autopay_title") @SerializedName(value = "autopay_title") val autopayTitle: String? = null,
    @Json(name = "limited_offer_title") @SerializedName(value = "limited_offer_title") val limitedOfferTitle: String? = null,
    @Json(name = "expire_title") @SerializedName(value = "expire_title") val expireTitle: String? = null,
    @Json(name = "watched_daily_time") @SerializedName(value = "watched_daily_time") var watchedDailyTime: Int = 0,
    @Json(name = "preferred_daily_usage") @SerializedName(value = "preferred_daily_usage") val preferredDailyUsage: Int = 0,
    @Json(name = "popup_cta") @SerializedName(value = "popup_cta") val popupCta: PremiumCta? = null
) : Parcelable {
    /** The parameter list KotshiCommonDataItemJsonAdapter calls (its version has no description). */
    constructor(
        title: String? = null, subTitle: String? = null, planTitle: String? = null, trialCta: String? = null,
        nDays: Int? = null, manageSubscription: Boolean = false, color: String? = null, icon: String? = null,
        iconUrl: String? = null, uri: String? = null, popup: SubsRestartPopup? = null, timer: CouponTimer? = null,
        price: String? = null, suffix: String? = null, stripCta: String? = null, autopayTitle: String? = null,
        limitedOfferTitle: String? = null, expireTitle: String? = null, watchedDailyTime: Int = 0,
        preferredDailyUsage: Int = 0, popupCta: PremiumCta? = null
    ) : this(
        title, subTitle, planTitle, trialCta, nDays, manageSubscription, color, icon, iconUrl, uri, null,
        popup, timer, price, suffix, stripCta, autopayTitle, limitedOfferTitle, expireTitle, watchedDailyTime,
        preferredDailyUsage, popupCta
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(planTitle)
        dest.writeString(trialCta)
        // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
        if (nDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, nDays = 7 writes the ints 1 then 7, while nDays = null writes only 0.
            // The reader must check the flag before reading a value.
            dest.writeInt(nDays)
        }
        // The Boolean goes out as 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        dest.writeInt(if (manageSubscription) 1 else 0)
        dest.writeString(color)
        dest.writeString(icon)
        dest.writeString(iconUrl)
        dest.writeString(uri)
        // description sits between uri and the popup flag. Reading it at any other position would
        // shift every later field.
        dest.writeString(description)
        if (popup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields right after the flag, so its reader must
            // consume exactly what is written here.
            popup.writeToParcel(dest, flags)
        }
        if (timer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timer.writeToParcel(dest, flags)
        }
        dest.writeString(price)
        dest.writeString(suffix)
        dest.writeString(stripCta)
        dest.writeString(autopayTitle)
        dest.writeString(limitedOfferTitle)
        dest.writeString(expireTitle)
        // watchedDailyTime is a var, so the parcel holds whatever value it has at the moment of
        // writing.
        dest.writeInt(watchedDailyTime)
        dest.writeInt(preferredDailyUsage)
        // When popupCta is null, the parcel ends with the flag 0, which is the last entry the
        // reader expects.
        if (popupCta == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        popupCta.writeToParcel(dest, flags)
    }

    // Returns 0, reporting no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CommonDataItem> {
        override fun createFromParcel(parcel: Parcel): CommonDataItem {
            // Arguments are evaluated left to right, so the reads follow the write order. Each
            // flag decides whether a value read follows. For example, an nDays flag of 0 makes the
            // next int the manageSubscription flag. All 22 values go to the primary constructor,
            // with description as the eleventh string.
            return CommonDataItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CouponTimer>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CommonDataItem?> {
            // Elements stay null until the framework fills them.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDataItem> = Creator()
    }

}

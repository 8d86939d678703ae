/*
 * Holds a country's locale and dial code, and rebuilds both from a Parcel in the same order that
 * writeToParcel writes them: the locale as a Serializable, then the dial code as an int. Sorting
 * compares the country display names with a collator for the default locale at primary strength.
 * Equality and hashing use both fields. toString builds a flag emoji from the two-letter country
 * code, then adds the display name and "+" followed by the dial code.
 */
package com.elsator.android.utils.phone

import android.os.Parcel
import android.os.Parcelable
import java.text.Collator
import java.util.Locale

class CountryInfo(parcel: Parcel) : Parcelable, Comparable<CountryInfo> {
    private val locale: Locale?
    private val collator: Collator = Collator.getInstance(Locale.getDefault())
    val dialCode: Int

    init {
        // Primary strength makes case and accent differences compare as equal, so names differing
        // only in accents sort together.
        collator.strength = Collator.PRIMARY
        // The read order must mirror writeToParcel, or the locale and dial code would be read from
        // the wrong positions.
        locale = parcel.readSerializable() as Locale
        dialCode = parcel.readInt()
    }

    override fun compareTo(info: CountryInfo): Int {
        // Ordering is by the country name as shown in the user's default locale, not by dial code.
        return collator.compare(this.locale!!.displayCountry, info.locale!!.displayCountry)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(locale)
        dest.writeInt(dialCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CountryInfo

        return dialCode == that.dialCode && locale == that.locale
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal objects hash alike.
        return 31 * (locale?.hashCode() ?: 0) + dialCode
    }

    override fun toString(): String {
        val countryCode = locale!!.country
        // Regional indicator symbols that together form the country's flag emoji
        val firstChar = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
        val secondChar = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
        return (String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
                + " " + locale.displayCountry + " " + "+"
                + dialCode)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CountryInfo?> = object : Parcelable.Creator<CountryInfo?> {
            override fun createFromParcel(parcel: Parcel): CountryInfo {
                return CountryInfo(parcel)
            }

            override fun newArray(size: Int): Array<CountryInfo?> {
                return arrayOfNulls<CountryInfo>(size)
            }
        }
    }
}

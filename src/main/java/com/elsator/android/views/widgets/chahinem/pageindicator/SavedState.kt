/*
 * Saves a page indicator's selected page and page count on top of the base View state.
 * writeToParcel and CREATOR must keep the same order: base state, then selectedPage, then
 * pageCount.
 */
package com.elsator.android.views.widgets.chahinem.pageindicator

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {

    var selectedPage = 0
    var pageCount = 0

    /**
     * This reads only the base state; CREATOR reads the two ints afterwards, so a state built from
     * this constructor alone keeps both at 0.
     */
    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedPage)
        out.writeInt(pageCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(input: Parcel): SavedState {
                val state = SavedState(input)
                state.selectedPage = input.readInt()
                state.pageCount = input.readInt()
                return state
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Response that wraps one Quiz. Its parcel form is exactly the Quiz's own parcel bytes, so writing
 * and reading both delegate to Quiz and must stay in step with it.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

class AddQuizApiResponse(var quiz: Quiz) : BasicResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        quiz.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AddQuizApiResponse> {
        override fun createFromParcel(parcel: Parcel): AddQuizApiResponse {
            return AddQuizApiResponse(Quiz.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AddQuizApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}

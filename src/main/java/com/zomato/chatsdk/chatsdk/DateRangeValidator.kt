package com.zomato.chatsdk.chatsdk

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize

/**
 * Lets the chat's date range picker select only days from start to end (both inclusive, in epoch
 * milliseconds).
 */
@Parcelize
class DateRangeValidator(private val start: Long, private val end: Long) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean = date in start..end
}

/*
 * Describes what one row's horizontal list shows: either a message for an empty row, or a row's
 * index, section name and series. Both subclasses compare by value, so two states built from the
 * same data are equal and hash the same.
 */
package com.elsator.android.mylibrary.row

import app.series2.SeriesUiState

sealed class RowState {
    class EmptyState(
        val message: String,
    ) : RowState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmptyState) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String =
            "Empty(" +
                "message=$message" +
                ")"
    }

    class SeriesListState(
        val rowIndex: Int,
        val section: String,
        val series: ArrayList<SeriesUiState>,
    ) : RowState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SeriesListState) return false

            if (series != other.series) return false
            if (rowIndex != other.rowIndex) return false
            if (section != other.section) return false

            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier: for a series hash h, rowIndex 2 and
         * section hash s, the result is (31*h + 2)*31 + s, with Int overflow wrapping.
         */
        override fun hashCode(): Int {
            var result = series.hashCode()
            result = 31 * result + rowIndex
            result = 31 * result + section.hashCode()
            return result
        }

        override fun toString(): String =
            "SeriesList(" +
                "series=$series, " +
                "rowIndex=$rowIndex, " +
                "section=$section" +
                ")"
    }
}

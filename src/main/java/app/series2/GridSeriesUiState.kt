/*
 * Wraps one Series as the state a grid series item binds.
 */
package app.series2

import com.elsator.android.data.model.Series

data class GridSeriesUiState(val series: Series)

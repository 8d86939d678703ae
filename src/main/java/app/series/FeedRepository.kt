/*
 * Supplies the mApiService and mLanguage that fetchSeriesPage reads, through its base class.
 */
package app.series

import app.container.BaseViewModel

class FeedRepository : BaseViewModel()

/*
 * A PingViewModel that also implements SearchEvent's empty listener interface.
 */
package search

import app.container.PingViewModel

class SearchEventHandler : PingViewModel(), SearchEvent.SearchEventListener

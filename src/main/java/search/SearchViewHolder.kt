package search

import app.adapters.EventDispatcher
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.databinding.ItemShowSearchResultBinding as ShowSearchResultBinding

/**
 * Holds one result row's binding and the dispatcher for its events.
 */
class SearchViewHolder(val viewBinding: ShowSearchResultBinding, val onClickListener: EventDispatcher) :
    PagedAdapter.BindingViewHolder(viewBinding)

/*
 * Holds one search result row's binding and its click dispatcher for the paged adapter.
 */
package search

import app.adapters.EventDispatcher
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.databinding.ItemShowSearchResultBinding

class SearchViewHolder(val viewBinding: ItemShowSearchResultBinding, val onClickListener: EventDispatcher) :
    PagedAdapter.BindingViewHolder(viewBinding)

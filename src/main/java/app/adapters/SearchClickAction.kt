/*
 * Handles the two search screen clicks as a two-argument function whose argument order and types
 * depend on the kind. Each branch casts its arguments and reaches the search fragment through
 * host.listener.fragment. It then sends one analytics event, and only after that adds a new
 * fragment with a fixed tag.
 */
package app.adapters

import android.os.Bundle
import analytics4.AnalyticsLogger
import app.category.CategoryItemsFragment2
import app.explore.intentplaylist.IntentPlaylistParentFragment
import com.elsator.android.data.model.Category
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistParentMetadata
import com.elsator.android.views.newAndHot.NewAndHotFragment
import garvetor.IntentCardUiModel
import kotlin.Unit

/**
 * Search screen callbacks: a category click or an intent card click, selected by [kind].
 * Both log an analytics event and open the matching fragment on the host fragment.
 */
class SearchClickAction private constructor(
    val kind: Kind,
    val host: HomeDataAdapter,
) : Function2<Any?, Any?, Unit> {

    // 0 selects the category click, any other value the intent card click.
    constructor(host: HomeDataAdapter, kind: Int) :
        this(if (kind == 0) Kind.SearchCategory else Kind.IntentCard, host)

    enum class Kind {
        SearchCategory,   // Category + Int index
        IntentCard,       // Int index + IntentCardUiModel
    }

    /**
     * Arguments of the wrong type make the casts throw ClassCastException; the enum entry comments
     * give the expected order.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            Kind.SearchCategory -> {
                val category = first as Category
                val index = second as Int
                val listener = host.listener
                val host2 = listener.fragment
                // The event records the category slug and id, the fragment's current searchUuid,
                // and what its view model's isFromMic reports.
                AnalyticsLogger.createEvent("search").run {
                    putParam("status", "category_clicked")
                    putParam("category_slug", category.slug)
                    putParam("category_id", category.id)
                    putParam("search_uuid", host2.searchUuid)
                    putParam("is_from_mic", host2.viewModel.isFromMic())
                    send()
                }

                // new-series opens NewAndHotFragment; other categories open CategoryItemsFragment2.
                if (category.slug == "new-series") {
                    // The new-series screen receives no category object; only the source screen
                    // and section strings are passed in its arguments.
                    host2.addFragment(
                        NewAndHotFragment().apply {
                            arguments = Bundle().apply {
                                putString("source_screen", "search")
                                putString("source_section", "category")
                            }
                        },
                        "a",
                    )
                } else {
                    // The source section joins the slug to a fixed prefix; for example, slug drama
                    // gives category_drama.
                    host2.addFragment(
                        CategoryItemsFragment2.newInstance(
                            item = category,
                            sourceScreen = "search",
                            sourceSection = "category_${category.slug}",
                        ),
                        "j",
                    )
                }
            }
            else -> {
                val index = first as Int
                val data = second as IntentCardUiModel
                val listener = host.listener
                val intentCardCategory = data.show
                val sectionType = data.data.type.orEmpty()
                val host2 = listener.fragment
                // The event is sent before the metadata is built, so it is logged even when the
                // non-null checks below throw.
                AnalyticsLogger.createEvent("intent_card_clicked").run {
                    putParam("source_screen", host2.sourceScreen)
                    putParam("title", intentCardCategory.title)
                    putParam("index", index)
                    send()
                }

                // The card's show must have a non-null id, title and backgroundColor; any null
                // throws NullPointerException here, and no fragment is added. categorySlugs is
                // passed as is.
                val playlistMetadata = IntentPlaylistParentMetadata(
                    intentCardCategory.id!!,
                    intentCardCategory.title!!,
                    intentCardCategory.categorySlugs,
                    intentCardCategory.backgroundColor!!,
                )
                // The metadata reaches the new fragment only through its arguments bundle under
                // arg_metadata, which putParcelable allows only for a Parcelable value.
                host2.addFragment(
                    fragment = IntentPlaylistParentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_metadata", playlistMetadata)
                        }
                    },
                    tag = "r",
                )
            }
        }
    }
}

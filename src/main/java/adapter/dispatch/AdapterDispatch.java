/*
 * Wraps one list row's click as a no-argument Kotlin function: the constructor captures an
 * adapter, the row position and the row's item, and invoke() later forwards all three to one
 * adapter class's static click handler, returning whatever that handler returns. The kind code
 * picks the handler, and the adapter and item must be of the classes that case casts to, or
 * invoke() throws ClassCastException.
 */
package adapter.dispatch;

import com.elsator.android.expertschat.ui.ExpertUiModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.elsator.android.category.CategoryChipsAdapter;
import com.elsator.android.creatorgpt.adapter.ChatMessage;
import com.elsator.android.creatorgpt.adapter.GalleZaAdapter;
import com.elsator.android.data.model.LanguageNew;
import com.elsator.android.data.model.Series;
import com.elsator.android.expertschat.ui.ExpertsChatAdapter;
import com.elsator.android.home.ChipsAdapter;
import com.elsator.android.mylibrary.row.MyLibraryRowSeriesAdapter;
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedAdapter;
import com.elsator.android.shows.ShowUiModel;
import com.elsator.android.shows.ui.ShowsListAdapter;
import com.elsator.android.views.explore.userintent.GarveTorAdapter;
import com.elsator.android.views.homeFragment.learningjourney.prompts.PromptsAdapter;
import com.elsator.android.views.newAndHot.NewReleasesAdapter;
import com.elsator.android.views.newAndHot.ui.NewReleaseItem;
import com.elsator.android.views.phoneAuth.LanguageAdapterNew;

import home.ChipsUiModel;
import category.CategoryChipsUiModel;
import garvetor.IntentCardUiModel;
import prompt.PromptItem;
import app.series2.SeriesUiState;

import kotlin.jvm.functions.Function0;

public final class AdapterDispatch implements Function0 {
    // Selects which adapter's click handler invoke() runs.
    public final int kind;

    /**
     * Row position as it was when this object was built; invoke() passes it on as captured and
     * does not read it again.
     */
    public final int adapterPos;
    public final TypedEpoxyController adapter;
    public final Object item;

    /**
     * General constructor: kind 0 to 9 each pick a specific handler, and any other value falls
     * through to the SavedAndLikedAdapter handler.
     */
    public AdapterDispatch(TypedEpoxyController controller, int adapterPos, Object item, int kind) {
        this.kind = kind;
        this.adapter = controller;
        this.adapterPos = adapterPos;
        this.item = item;
    }

    /**
     * Fixes kind to 7, the only case whose handler takes the item before the position, matching
     * this parameter order.
     */
    public AdapterDispatch(GalleZaAdapter adapter, ChatMessage.PromptMessage item, int adapterPos) {
        this.kind = 7;
        this.adapter = adapter;
        this.item = item;
        this.adapterPos = adapterPos;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExpertsChatAdapter.onExpertClick((ExpertsChatAdapter) this.adapter, this.adapterPos, (ExpertUiModel) this.item);
            case 1:
                return NewReleasesAdapter.dispatchItemClick((NewReleasesAdapter) this.adapter, this.adapterPos, (NewReleaseItem.NewRelease) this.item);
            case 2:
                return ChipsAdapter.onItemClicked((ChipsAdapter) this.adapter, this.adapterPos, (ChipsUiModel) this.item);
            case 3:
                return ShowsListAdapter.handleItemClick((ShowsListAdapter) this.adapter, this.adapterPos, (ShowUiModel) this.item);
            case 4:
                return CategoryChipsAdapter.onChipClicked((CategoryChipsAdapter) this.adapter, this.adapterPos, (CategoryChipsUiModel) this.item);
            case 5:
                return GarveTorAdapter.invokeClickListener((GarveTorAdapter) this.adapter, this.adapterPos, (IntentCardUiModel) this.item);
            case 6:
                return LanguageAdapterNew.invokeClickListener((LanguageAdapterNew) this.adapter, this.adapterPos, (LanguageNew) this.item);
            case 7:
                return GalleZaAdapter.onPromptClick((GalleZaAdapter) this.adapter, (ChatMessage.PromptMessage) this.item, this.adapterPos);
            case 8:
                return PromptsAdapter.onPromptClick((PromptsAdapter) this.adapter, this.adapterPos, (PromptItem) this.item);
            case 9:
                return MyLibraryRowSeriesAdapter.onSeriesClick((MyLibraryRowSeriesAdapter) this.adapter, this.adapterPos, (SeriesUiState) this.item);
            // Reached by kind 10 and by any value outside 0 to 9, including negatives, so an
            // unexpected kind ends here and casts to SavedAndLikedAdapter and Series.
            default:
                return SavedAndLikedAdapter.invokeSeriesClick((SavedAndLikedAdapter) this.adapter, this.adapterPos, (Series) this.item);
        }
    }
}

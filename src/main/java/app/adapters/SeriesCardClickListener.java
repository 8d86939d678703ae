/*
 * Click listener for a home series card that tags the series with where the click came from and
 * forwards it, with the row's current position, to the adapter's series listener.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.elsator.android.data.model.Series;
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter;
import com.elsator.android.views.commonAdapter.PagedAdapter;

public final class SeriesCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Series series;
    public final PagedAdapter.BindingViewHolder holder;

    public SeriesCardClickListener(Series series, HomeSeriesAdapter homeSeriesAdapter, PagedAdapter.BindingViewHolder bindingViewHolder, int i) {
        this.kind = i;
        this.series = series;
        this.adapter = homeSeriesAdapter;
        this.holder = bindingViewHolder;
    }

    public final HomeSeriesAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Log.d("click", "card clicked");
                Series series = this.series;
                // The source tag is written onto the Series itself before the callback, so the
                // listener tells card from icon by reading the series; the tag stays until
                // overwritten.
                series.setClickSource("card");
                this.adapter.seriesListener.onItemAction(this.holder.getAbsoluteAdapterPosition(), series);
                break;
            // Every kind other than 0 is treated as the save icon.
            default:
                Series series2 = this.series;
                Log.d("click", "icon clicked: " + series2);
                series2.setClickSource("save_unsave_icon");
                this.adapter.seriesListener.onItemAction(this.holder.getAbsoluteAdapterPosition(), series2);
                break;
        }
    }
}

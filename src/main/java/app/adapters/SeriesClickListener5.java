/*
 * Click listener for a series inside a show that stamps a series index onto the series and then
 * reports the show and series to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.Show;
import com.elsator.android.views.commonAdapter.ShowsAdapter;

public final class SeriesClickListener5 implements View.OnClickListener {
    public final int kind;
    public final ShowsAdapter adapter;
    public final Show show;

    public SeriesClickListener5(Series series, ShowsAdapter showsAdapter, Show show, int i) {
        this.kind = i;
        this.series = series;
        this.adapter = showsAdapter;
        this.show = show;
    }

    public final Series series;

    @Override
    public final void onClick(View view) {
        // kind 0 sets index 0 and calls onSeriesClick; 1 sets 0, 2 sets 1 and any other value sets
        // 2, each calling onSeriesLongClick instead.
        switch (this.kind) {
            case 0:
                Series series = this.series;
                // The index is written into the Series before the callback so the listener can
                // read it from there.
                series.setSeriesIndex(0);
                this.adapter.listener.onSeriesClick(this.show, series);
                break;
            case 1:
                Series series2 = this.series;
                series2.setSeriesIndex(0);
                this.adapter.listener.onSeriesLongClick(this.show, series2);
                break;
            case 2:
                Series series3 = this.series;
                series3.setSeriesIndex(1);
                this.adapter.listener.onSeriesLongClick(this.show, series3);
                break;
            default:
                Series series4 = this.series;
                series4.setSeriesIndex(2);
                this.adapter.listener.onSeriesLongClick(this.show, series4);
                break;
        }
    }
}

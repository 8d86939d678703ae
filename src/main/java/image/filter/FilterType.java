/*
 * Lists the image filters and maps each one to a filter object for a given Context.
 * getFilterInstance switches on ordinal(), so the order in which the constants are declared is
 * part of the contract, and inserting or reordering a constant changes which filter it gets.
 * NORMAL and any unmatched ordinal get a plain PassThroughFilter.
 */
package image.filter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Size;

import com.elsator.android.R;

import java.io.InputStream;

import image.filter.core.BangaluruFilter;
import image.filter.core.ChandigarhFilter;
import image.filter.core.ChennaiFilter;
import image.filter.core.CurveFilter;
import image.filter.core.DelhiFilter;
import image.filter.core.FilterChain;
import image.filter.core.HyderabadFilter;
import image.filter.core.JaipurFilter;
import image.filter.core.MumbaiFilter;
import image.filter.core.PassThroughFilter;

public enum FilterType {
    NORMAL,
    MUMBAI,
    DELHI,
    HYDERABAD,
    BANGALURU,
    CHENNAI,
    KOLKATTA,
    SHIMLA,
    CHANDIGARH,
    JAIPUR,
    LUCKNOW;

    public static PassThroughFilter getFilterInstance(FilterType type, Context context) {
        // For example, KOLKATTA has ordinal 6 and yields a chain of DelhiFilter followed by
        // BangaluruFilter, while JAIPUR has ordinal 9 and yields a JaipurFilter.
        switch (type.ordinal()) {
            case 1:
                BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_sample);
                return new MumbaiFilter(0);
            case 2:
                return new DelhiFilter(0);
            case 3:
                return new HyderabadFilter(0);
            case 4:
                return new BangaluruFilter(0);
            case 5:
                return new ChennaiFilter(0);
            case 6:
                return new FilterChain(new PassThroughFilter[]{new DelhiFilter(0), new BangaluruFilter(0)});
            case 7:
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
                ShimlaFilter shimlaFilter = new ShimlaFilter(0);
                new Size(1280, 720);
                return shimlaFilter;
            case 8:
                return new ChandigarhFilter(0);
            case 9:
                return new JaipurFilter(0);
            case 10:
                // If the curve asset cannot be opened, or the CurveFilter constructor throws,
                // LUCKNOW falls back to a pass-through filter instead of propagating the
                // exception.
                try {
                    InputStream open = context.getAssets().open("acv/tone_cuver_sample.acv");
                    return new CurveFilter(open);
                } catch (Exception exception) {
                    return new PassThroughFilter(0);
                }
            default:
                return new PassThroughFilter(0);
        }
    }
}

/*
 * Holds a guidebook API reply (the guidebook, its series, a module list, video content units and
 * unitIndex), which Gson fills from the annotated JSON keys, and passes it between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel agree on one order:
 * guideBook, series, modules, videoContentUnits, then unitIndex. Each nullable object is preceded
 * by an int flag, 0 for null and 1 for present, and each list adds its size before its elements.
 * unitIndex is a primitive, so it is always written as a bare int.
 */
package com.elsator.android.data.model;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;

public final class GuideBookApiResponse extends BasicResponse {
    public static final Parcelable.Creator<GuideBookApiResponse> CREATOR = new GuideBookApiResponse.Creator();

    @SerializedName("guidebook")
    private final GuideBook guideBook;

    @SerializedName("series")
    private final Series series;

    private final ArrayList<GuideBookModule> modules;

    @SerializedName("content_units")
    private final ArrayList<VideoContentUnit> videoContentUnits;

    /**
     * A primitive int, so it can never be null; the no-argument constructor sets it to 0.
     */
    @SerializedName("unit_index")
    private final int unitIndex;

    /**
     * Each set bit of defaultsMask swaps the matching argument for its default. Bits 1 to 8 give
     * null for the four objects, and bit 16 gives 0 for unitIndex. For example, mask 17 nulls
     * guideBook, zeroes unitIndex and keeps series, modules and videoContentUnits.
     */
    public GuideBookApiResponse(GuideBook guideBook, Series series, ArrayList modules, ArrayList videoContentUnits,
            int unitIndex, int defaultsMask, DefaultConstructorMarker marker) {
        this(
                (defaultsMask & 1) != 0 ? null : guideBook,
                (defaultsMask & 2) != 0 ? null : series,
                (defaultsMask & 4) != 0 ? null : modules,
                (defaultsMask & 8) != 0 ? null : videoContentUnits,
                (defaultsMask & 16) != 0 ? 0 : unitIndex
        );
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // After the presence flag, each nested object writes its own fields, so GuideBook and
        // Series decide their own part of the layout.
        GuideBook book = this.guideBook;
        if (book == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            book.writeToParcel(out, flags);
        }

        Series currentSeries = this.series;
        if (currentSeries == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            currentSeries.writeToParcel(out, flags);
        }

        // Three modules are written as 1, 3, then the three modules. An empty list gives 1, 0 and
        // a null list gives 0, so empty and null come back as different values.
        ArrayList moduleList = this.modules;
        if (moduleList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(moduleList.size());
            Iterator moduleIterator = moduleList.iterator();
            while(moduleIterator.hasNext()) {
                ((GuideBookModule)moduleIterator.next()).writeToParcel(out, flags);
            }
        }

        ArrayList unitList = this.videoContentUnits;
        if (unitList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(unitList.size());
            Iterator unitIterator = unitList.iterator();
            while(unitIterator.hasNext()) {
                ((VideoContentUnit)unitIterator.next()).writeToParcel(out, flags);
            }
        }

        // No flag is written, so unitIndex is always read back as the final int.
        out.writeInt(this.unitIndex);
    }

    public GuideBookApiResponse(GuideBook guideBook, Series series, ArrayList<GuideBookModule> modules,
            ArrayList<VideoContentUnit> videoContentUnits, int unitIndex) {
        super();
        this.guideBook = guideBook;
        this.series = series;
        this.modules = modules;
        this.videoContentUnits = videoContentUnits;
        this.unitIndex = unitIndex;
    }

    public GuideBookApiResponse() {
        // Mask 31 covers all five bits, giving null objects and a unitIndex of 0.
        this(null, null, null, null, 0, 31, null);
    }

    public final GuideBook getGuideBook() {
        return this.guideBook;
    }

    public final ArrayList<GuideBookModule> getModules() {
        return this.modules;
    }

    public final Series getSeries() {
        return this.series;
    }

    public final int getUnitIndex() {
        return this.unitIndex;
    }

    public final ArrayList<VideoContentUnit> getVideoContentUnits() {
        return this.videoContentUnits;
    }

    public static final class Creator implements Parcelable.Creator<GuideBookApiResponse> {
        @Override
        public final GuideBookApiResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            GuideBook guideBook;
            // A flag of 0 means null; any other value means a GuideBook follows.
            if (parcel.readInt() == 0) {
                guideBook = null;
            } else {
                guideBook = GuideBook.CREATOR.createFromParcel(parcel);
            }

            Series series;
            if (parcel.readInt() == 0) {
                series = null;
            } else {
                series = Series.CREATOR.createFromParcel(parcel);
            }

            // count is reused for both lists; each list reads its own size immediately before its
            // elements.
            int count;
            ArrayList modules;
            if (parcel.readInt() == 0) {
                modules = null;
            } else {
                count = parcel.readInt();
                // A negative count from a malformed parcel makes this constructor throw.
                modules = new ArrayList(count);

                // each step reads one item into the list
                for(int index = 0; index != count; index++) {
                    modules.add(GuideBookModule.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList videoContentUnits;
            if (parcel.readInt() == 0) {
                videoContentUnits = null;
            } else {
                count = parcel.readInt();
                videoContentUnits = new ArrayList(count);

                for(int unitPosition = 0; unitPosition != count;
                        unitPosition++) {
                    videoContentUnits.add(VideoContentUnit.CREATOR.createFromParcel(parcel));
                }
            }

            // Read last to match the final writeInt in writeToParcel.
            int unitIndex = parcel.readInt();
            return new GuideBookApiResponse(guideBook, series, modules, videoContentUnits, unitIndex);
        }

        @Override
        public final GuideBookApiResponse[] newArray(int size) {
            return new GuideBookApiResponse[size];
        }
    }
}

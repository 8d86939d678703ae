/*
 * Holds a premium-plan API reply: a main plan, a plan list, a banner, banner and portrait video
 * strings with their durations, and four PremiumItemCommon sections. Gson fills these from the
 * JSON keys named in the annotations, and the object also travels as a Parcelable. writeToParcel
 * and Creator.createFromParcel walk the fields in the same fixed order. Nullable objects get an
 * int flag, 0 for null and 1 for present, and the list also gets its size. The two strings and two
 * longs are written bare. Unlike the other fields, the four PremiumItemCommon fields have setters
 * and can be replaced after the object is built.
 */
package com.elsator.android.data.model;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;

public final class PremiumPlanApiResponseV2 extends BasicResponse {
    public static final Parcelable.Creator<PremiumPlanApiResponseV2> CREATOR = new PremiumPlanApiResponseV2.Creator();

    private final PostPreExpiryMainBanner banner;

    @SerializedName("banner_video")
    private final String bannerVideo;

    /**
     * This field is not final and has a setter, so the item can be swapped after parsing; faq,
     * seriesItem and userItem work the same way.
     */
    @SerializedName("creator_item")
    private PremiumItemCommon creatorItem;

    private PremiumItemCommon faq;

    private final PremiumItemPlan plan;

    private final ArrayList<PremiumItemPlan> plans;

    @SerializedName("portrait_video")
    private final String portraitVideo;

    /**
     * Stored under the key portrait_video_duration_s. As a primitive long it is never null and is
     * parcelled without a flag.
     */
    @SerializedName("portrait_video_duration_s")
    private final long portraitVideoDuration;

    @SerializedName("series_item")
    private PremiumItemCommon seriesItem;

    @SerializedName("user_item")
    private PremiumItemCommon userItem;

    /**
     * The field name differs from its JSON key, banner_video_duration_s; getVideoDuration returns
     * this value.
     */
    @SerializedName("banner_video_duration_s")
    private final long videoDuration;

    /**
     * Each set bit of defaultsMask replaces one argument with its default, in order: 1 plan, 2
     * plans, 4 banner, 8 bannerVideo, 16 videoDuration, 32 portraitVideo, 64
     * portraitVideoDuration, 128 seriesItem, 256 creatorItem, 512 userItem, 1024 faq. The objects
     * default to null and the durations to 0L. For example, mask 80 (16 + 64) zeroes only the two
     * durations.
     */
    public PremiumPlanApiResponseV2(PremiumItemPlan plan, ArrayList plans, PostPreExpiryMainBanner banner,
            String bannerVideo, long videoDuration, String portraitVideo, long portraitVideoDuration,
            PremiumItemCommon seriesItem, PremiumItemCommon creatorItem, PremiumItemCommon userItem,
            PremiumItemCommon faq, int defaultsMask, DefaultConstructorMarker marker) {
        this(
                (defaultsMask & 1) != 0 ? null : plan,
                (defaultsMask & 2) != 0 ? null : plans,
                (defaultsMask & 4) != 0 ? null : banner,
                (defaultsMask & 8) != 0 ? null : bannerVideo,
                (defaultsMask & 16) != 0 ? 0L : videoDuration,
                (defaultsMask & 32) != 0 ? null : portraitVideo,
                (defaultsMask & 64) != 0 ? 0L : portraitVideoDuration,
                (defaultsMask & 128) != 0 ? null : seriesItem,
                (defaultsMask & 256) != 0 ? null : creatorItem,
                (defaultsMask & 512) != 0 ? null : userItem,
                (defaultsMask & 1024) != 0 ? null : faq
        );
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A flag of 1 is followed by whatever PremiumItemPlan writes for itself; a flag of 0 alone
        // stands for null.
        PremiumItemPlan currentPlan = this.plan;
        if (currentPlan == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            currentPlan.writeToParcel(out, flags);
        }

        // Two plans are written as 1, 2, plan, plan, and a null list as 0 alone. Each element is
        // cast and dereferenced, so elements must be non-null.
        ArrayList planList = this.plans;
        if (planList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(planList.size());
            Iterator planIterator = planList.iterator();
            while(planIterator.hasNext()) {
                ((PremiumItemPlan)planIterator.next()).writeToParcel(out, flags);
            }
        }

        PostPreExpiryMainBanner currentBanner = this.banner;
        if (currentBanner == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            currentBanner.writeToParcel(out, flags);
        }

        // These four values take no flags: the strings because Parcel handles null strings, the
        // longs because they are primitives. For example, a null bannerVideo and a videoDuration
        // of 30 are written as a null string followed by 30L.
        out.writeString(this.bannerVideo);
        out.writeLong(this.videoDuration);
        out.writeString(this.portraitVideo);
        out.writeLong(this.portraitVideoDuration);
        // item is reused for the four PremiumItemCommon fields, written as seriesItem,
        // creatorItem, userItem, then faq. All four share one type, so swapping two writes here
        // would silently swap their values after a round trip.
        PremiumItemCommon item = this.seriesItem;
        if (item == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            item.writeToParcel(out, flags);
        }

        item = this.creatorItem;
        if (item == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            item.writeToParcel(out, flags);
        }

        item = this.userItem;
        if (item == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            item.writeToParcel(out, flags);
        }

        item = this.faq;
        if (item == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            item.writeToParcel(out, flags);
        }
    }

    /**
     * Main constructor. It assigns all eleven fields as given, with no checks.
     */
    public PremiumPlanApiResponseV2(PremiumItemPlan plan, ArrayList<PremiumItemPlan> plans,
            PostPreExpiryMainBanner banner, String bannerVideo, long videoDuration, String portraitVideo,
            long portraitVideoDuration, PremiumItemCommon seriesItem, PremiumItemCommon creatorItem,
            PremiumItemCommon userItem, PremiumItemCommon faq) {
        super();
        this.plan = plan;
        this.plans = plans;
        this.banner = banner;
        this.bannerVideo = bannerVideo;
        this.videoDuration = videoDuration;
        this.portraitVideo = portraitVideo;
        this.portraitVideoDuration = portraitVideoDuration;
        this.seriesItem = seriesItem;
        this.creatorItem = creatorItem;
        this.userItem = userItem;
        this.faq = faq;
    }

    public PremiumPlanApiResponseV2() {
        // Mask 2047 has eleven set bits, one per parameter, so every object starts null and both
        // durations start at 0.
        this(null, null, null, null, 0L, null, 0L, null, null, null, null, 2047, null);
    }

    public final PostPreExpiryMainBanner getBanner() {
        return this.banner;
    }

    public final String getBannerVideo() {
        return this.bannerVideo;
    }

    public final PremiumItemCommon getCreatorItem() {
        return this.creatorItem;
    }

    public final PremiumItemCommon getFaq() {
        return this.faq;
    }

    public final PremiumItemPlan getPlan() {
        return this.plan;
    }

    public final ArrayList<PremiumItemPlan> getPlans() {
        return this.plans;
    }

    public final String getPortraitVideo() {
        return this.portraitVideo;
    }

    public final long getPortraitVideoDuration() {
        return this.portraitVideoDuration;
    }

    public final PremiumItemCommon getSeriesItem() {
        return this.seriesItem;
    }

    public final PremiumItemCommon getUserItem() {
        return this.userItem;
    }

    public final long getVideoDuration() {
        return this.videoDuration;
    }

    /**
     * Replaces creatorItem on this instance; any later writeToParcel call writes the new value.
     */
    public final void setCreatorItem(PremiumItemCommon creatorItem) {
        this.creatorItem = creatorItem;
    }

    public final void setFaq(PremiumItemCommon faq) {
        this.faq = faq;
    }

    public final void setSeriesItem(PremiumItemCommon seriesItem) {
        this.seriesItem = seriesItem;
    }

    public final void setUserItem(PremiumItemCommon userItem) {
        this.userItem = userItem;
    }

    public static final class Creator implements Parcelable.Creator<PremiumPlanApiResponseV2> {
        @Override
        public final PremiumPlanApiResponseV2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            PremiumItemPlan plan;
            // Reads the plan flag; any value other than 0 means a PremiumItemPlan follows.
            if (parcel.readInt() == 0) {
                plan = null;
            } else {
                plan = PremiumItemPlan.CREATOR.createFromParcel(parcel);
            }

            ArrayList plans;
            if (parcel.readInt() == 0) {
                plans = null;
            } else {
                // A negative count from a malformed parcel makes the ArrayList constructor throw.
                int count = parcel.readInt();
                plans = new ArrayList(count);

                // each step reads one item into the list
                for(int index = 0; index != count; index++) {
                    plans.add(PremiumItemPlan.CREATOR.createFromParcel(parcel));
                }
            }

            PostPreExpiryMainBanner banner;
            if (parcel.readInt() == 0) {
                banner = null;
            } else {
                banner = PostPreExpiryMainBanner.CREATOR.createFromParcel(parcel);
            }

            // Read in writeToParcel's order: string, long, string, long. Reading a long where a
            // string was written would shift every value after it.
            String bannerVideo = parcel.readString();
            long videoDuration = parcel.readLong();
            String portraitVideo = parcel.readString();
            long portraitVideoDuration = parcel.readLong();
            // The same type is read four times, so position alone decides which field each read
            // fills.
            PremiumItemCommon seriesItem;
            if (parcel.readInt() == 0) {
                seriesItem = null;
            } else {
                seriesItem = PremiumItemCommon.CREATOR.createFromParcel(parcel);
            }

            PremiumItemCommon creatorItem;
            if (parcel.readInt() == 0) {
                creatorItem = null;
            } else {
                creatorItem = PremiumItemCommon.CREATOR.createFromParcel(parcel);
            }

            PremiumItemCommon userItem;
            if (parcel.readInt() == 0) {
                userItem = null;
            } else {
                userItem = PremiumItemCommon.CREATOR.createFromParcel(parcel);
            }

            PremiumItemCommon faq;
            if (parcel.readInt() == 0) {
                faq = null;
            } else {
                faq = PremiumItemCommon.CREATOR.createFromParcel(parcel);
            }

            // Goes through the plain constructor, so the four rebuilt sections can again be
            // replaced with the setters.
            return new PremiumPlanApiResponseV2(plan, plans, banner, bannerVideo, videoDuration, portraitVideo,
                    portraitVideoDuration, seriesItem, creatorItem, userItem, faq);
        }

        @Override
        public final PremiumPlanApiResponseV2[] newArray(int size) {
            return new PremiumPlanApiResponseV2[size];
        }
    }
}

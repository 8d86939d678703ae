/*
 * Holds a premium plan reply: a plan, a remaining pass count, lists of upcoming features, benefits
 * and premium coins, and a validity date, with SerializedName keys giving the JSON names Gson
 * maps. As a Parcelable, writeToParcel writes the fields in a fixed order and the nested Creator
 * reads them back in that same order, so the two must always change together. Each nullable
 * object, number or list is preceded by an int flag, 1 for present and 0 for null, and lists carry
 * their size before their elements. The no-argument constructor goes through the mask constructor
 * to leave every field null.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumPlanApiResponse extends BasicResponse {
    private final ArrayList<String> benefits;
    @SerializedName("features_coming")
    private final ArrayList<String> featuresComing;
    private final PremiumPlan plan;
    @SerializedName("premium_coins")
    private final ArrayList<PremiumCoin> premiumCoins;
    @SerializedName("total_left_pass")
    private final Integer totalLeftPass;
    @SerializedName("valid_date")
    private final String validDate;

    /**
     * Stores the given references as they are, without copying the lists, and accepts null for
     * every argument.
     */
    public PremiumPlanApiResponse(PremiumPlan plan, Integer totalLeftPass, ArrayList<String> featuresComing, String validDate, ArrayList<String> benefits, ArrayList<PremiumCoin> premiumCoins) {
        super();
        this.plan = plan;
        this.totalLeftPass = totalLeftPass;
        this.featuresComing = featuresComing;
        this.validDate = validDate;
        this.benefits = benefits;
        this.premiumCoins = premiumCoins;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by this object and by a later
     * writeToParcel.
     */
    public final ArrayList<String> getBenefits() {
        return this.benefits;
    }

    public final ArrayList<String> getFeaturesComing() {
        return this.featuresComing;
    }

    public final PremiumPlan getPlan() {
        return this.plan;
    }

    public final ArrayList<PremiumCoin> getPremiumCoins() {
        return this.premiumCoins;
    }

    public final Integer getTotalLeftPass() {
        return this.totalLeftPass;
    }

    public final String getValidDate() {
        return this.validDate;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public PremiumPlanApiResponse(PremiumPlan plan, Integer totalLeftPass, ArrayList featuresComing, String validDate, ArrayList benefits, ArrayList premiumCoins, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) nulls plan and featuresComing and keeps the other
        // four arguments; the marker argument is never read.
        this((mask & 1) != 0 ? null : plan, (mask & 2) != 0 ? null : totalLeftPass, (mask & 4) != 0 ? null : featuresComing, (mask & 8) != 0 ? null : validDate, (mask & 16) != 0 ? null : benefits, (mask & 32) != 0 ? null : premiumCoins);
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast with an exception when parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        PremiumPlan plan = this.plan;
        // The 1 or 0 written first tells the Creator whether a nested plan follows.
        if (plan != null) {
            parcel.writeInt(1);
            plan.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Integer totalLeftPass = this.totalLeftPass;
        if (totalLeftPass != null) {
            parcel.writeInt(1);
            parcel.writeInt(totalLeftPass);
        } else {
            parcel.writeInt(0);
        }
        ArrayList<String> featuresComing = this.featuresComing;
        if (featuresComing != null) {
            parcel.writeInt(1);
            // The size goes before the elements so the reader knows how many strings to read; an
            // empty list writes flag 1 and size 0, which reads back as an empty list rather than
            // null.
            parcel.writeInt(featuresComing.size());
            Iterator iterator = featuresComing.iterator();
            while (iterator.hasNext()) {
                parcel.writeString((String) iterator.next());
            }
        } else {
            parcel.writeInt(0);
        }
        // No presence flag here, because writeString can record null itself and readString returns
        // it.
        parcel.writeString(this.validDate);
        ArrayList<String> benefits = this.benefits;
        if (benefits != null) {
            parcel.writeInt(1);
            parcel.writeInt(benefits.size());
            Iterator iterator2 = benefits.iterator();
            while (iterator2.hasNext()) {
                parcel.writeString((String) iterator2.next());
            }
        } else {
            parcel.writeInt(0);
        }
        ArrayList<PremiumCoin> premiumCoins = this.premiumCoins;
        if (premiumCoins != null) {
            parcel.writeInt(1);
            // Each coin is written without its own flag and has writeToParcel called on it, so the
            // list must not contain null entries.
            parcel.writeInt(premiumCoins.size());
            Iterator iterator3 = premiumCoins.iterator();
            while (iterator3.hasNext()) {
                ((PremiumCoin) iterator3.next()).writeToParcel(parcel, 0);
            }
            // Returning here skips the trailing writeInt(0), which only the null case needs.
            return;
        }
        parcel.writeInt(0);
    }

    public PremiumPlanApiResponse() {
        // Mask 63 is binary 111111, one bit for each of the six fields, so every field starts
        // null.
        this(null, null, null, null, null, null, 63, null);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads follow the exact write order: flag then plan, flag then count, the features
            // list, validDate, benefits, then coins; any mismatch shifts every later read.
            PremiumPlan plan = parcel.readInt() != 0 ? PremiumPlan.CREATOR.createFromParcel(parcel) : null;
            Integer totalLeftPass = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            ArrayList featuresComing = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                // Capacity is the written size and the loop reads exactly that many entries, so
                // size 0 yields an empty list.
                featuresComing = new ArrayList(size);
                int index = 0;
                while (index != size) {
                    featuresComing.add(parcel.readString());
                    index++;
                }
            }
            String validDate = parcel.readString();
            ArrayList benefits = null;
            if (parcel.readInt() != 0) {
                int size2 = parcel.readInt();
                benefits = new ArrayList(size2);
                int index2 = 0;
                while (index2 != size2) {
                    benefits.add(parcel.readString());
                    index2++;
                }
            }
            ArrayList premiumCoins = null;
            if (parcel.readInt() != 0) {
                int size3 = parcel.readInt();
                premiumCoins = new ArrayList(size3);
                int index3 = 0;
                while (index3 != size3) {
                    premiumCoins.add(PremiumCoin.CREATOR.createFromParcel(parcel));
                    index3++;
                }
            }
            return new PremiumPlanApiResponse(plan, totalLeftPass, featuresComing, validDate, benefits, premiumCoins);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new PremiumPlanApiResponse[size];
        }
    }
}

/*
 * Holds a post-expiry banner payload that Gson fills from JSON and that Android can pass between
 * components as a Parcelable: a package, an expiry, an offer text and a nested list of banners.
 * writeToParcel and Creator.createFromParcel must agree on one field order: three strings, then a
 * list-presence flag, then a count and each banner. The no-argument constructor yields an instance
 * with every field null.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;

public final class PostPreExpiryMainBanner implements Parcelable {
    /**
     * Android uses this creator to rebuild instances written by writeToParcel.
     */
    public static final Parcelable.Creator<PostPreExpiryMainBanner> CREATOR = new Creator();
    @SerializedName("expiry")
    private final String expiry;
    @SerializedName("banner_list")
    private final ArrayList<PostPreExpiryBanner> banners;
    @SerializedName("offer_text")
    private final String offerText;
    @SerializedName("package")
    private final String userPackage;

    public PostPreExpiryMainBanner(String userPackage, String expiry, String offerText, ArrayList<PostPreExpiryBanner> banners) {
        this.userPackage = userPackage;
        this.expiry = expiry;
        this.offerText = offerText;
        this.banners = banners;
    }

    public int describeContents() {
        return 0;
    }

    public final ArrayList<PostPreExpiryBanner> getBanners() {
        return this.banners;
    }

    public final String getExpiry() {
        return this.expiry;
    }

    public final String getOfferText() {
        return this.offerText;
    }

    public final String getUserPackage() {
        return this.userPackage;
    }

    // Default-arguments constructor: each bit of mask set means the matching argument falls back to null.
    public PostPreExpiryMainBanner(String userPackage, String expiry, String offerText, ArrayList banners, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : userPackage, (mask & 2) != 0 ? null : expiry, (mask & 4) != 0 ? null : offerText, (mask & 8) != 0 ? null : banners);
    }

    public PostPreExpiryMainBanner() {
        // Mask 15 is 1|2|4|8, so all four bits are set and every field becomes null.
        this(null, null, null, null, 15, null);
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.userPackage);
        parcel.writeString(this.expiry);
        parcel.writeString(this.offerText);
        ArrayList<PostPreExpiryBanner> arrayList = this.banners;
        // A 0 flag marks a null list, and no count or elements follow it.
        if (arrayList == null) {
            parcel.writeInt(0);
            return;
        }
        // After flag 1 come the size and then each banner, in list order, with the same flags.
        parcel.writeInt(1);
        parcel.writeInt(arrayList.size());
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ((PostPreExpiryBanner) iterator.next()).writeToParcel(parcel, i);
        }
    }

    public static final class Creator implements Parcelable.Creator<PostPreExpiryMainBanner> {
        public final PostPreExpiryMainBanner createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            // Reads in the same order as writeToParcel, so a null list comes back null, while an
            // empty list (flag 1, count 0) comes back as an empty list.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                int i = 0;
                // Runs readInt times, once for each element, and hands each one to
                // PostPreExpiryBanner.CREATOR.
                while (i != readInt) {
                    arrayList.add(PostPreExpiryBanner.CREATOR.createFromParcel(parcel));
                    i++;
                }
            }
            return new PostPreExpiryMainBanner(readString, readString2, readString3, arrayList);
        }

        public final PostPreExpiryMainBanner[] newArray(int i) {
            return new PostPreExpiryMainBanner[i];
        }
    }
}

/*
 * Represents a workshop: identity, text and display fields, a start time, a count, user images,
 * topics, a host, a user list, a link and a minimum version code, with SerializedName keys where
 * JSON names differ. It implements Parcelable directly: writeToParcel writes all seventeen fields
 * in constructor order, and the nested Creator reads them back in that order to call the main
 * constructor. Nullable Integers, lists and the host get a 1 or 0 presence flag; strings, the int,
 * the long and the boolean, stored as 1 or 0, are written without one. Only isEnrolled, link and
 * state can change after construction, through their setters.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Workshop implements Parcelable {
    /**
     * Android reads this static field to rebuild Workshop instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String color;
    private final Integer count;
    private final String description;

    @SerializedName("time_s")
    private final int duration;
    private final User host;
    private final Integer id;
    private final String image;

    @SerializedName("is_registered")
    private boolean isEnrolled;
    private String link;

    @SerializedName("min_version_code")
    private final long minVersionCode;
    private final String slug;

    @SerializedName("start_time")
    private final String startTime;
    private String state;
    private final String title;
    private final ArrayList<String> topics;

    @SerializedName("user_images")
    private final ArrayList<String> userImages;
    private final ArrayList<User> users;

    /**
     * Stores each argument as given; the lists are kept by reference, not copied.
     */
    public Workshop(Integer id, int duration, String slug, String title, String image, String description, String state, String color, boolean isEnrolled, String startTime, Integer count, ArrayList<String> userImages, ArrayList<String> topics, User host, ArrayList<User> users, String link, long minVersionCode) {
        this.id = id;
        this.duration = duration;
        this.slug = slug;
        this.title = title;
        this.image = image;
        this.description = description;
        this.state = state;
        this.color = color;
        this.isEnrolled = isEnrolled;
        this.startTime = startTime;
        this.count = count;
        this.userImages = userImages;
        this.topics = topics;
        this.host = host;
        this.users = users;
        this.link = link;
        this.minVersionCode = minVersionCode;
    }

    public final String getColor() {
        return this.color;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final User getHost() {
        return this.host;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLink() {
        return this.link;
    }

    public final long getMinVersionCode() {
        return this.minVersionCode;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The list getters return the stored list itself, so a caller's changes reach this object and
     * its next writeToParcel.
     */
    public final ArrayList<String> getTopics() {
        return this.topics;
    }

    public final ArrayList<String> getUserImages() {
        return this.userImages;
    }

    public final ArrayList<User> getUsers() {
        return this.users;
    }

    public final boolean isEnrolled() {
        return this.isEnrolled;
    }

    public final void setEnrolled(boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setState(String state) {
        this.state = state;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public Workshop(Integer id, int duration, String slug, String title, String image, String description, String state, String color, boolean isEnrolled, String startTime, Integer count, ArrayList userImages, ArrayList topics, User host, ArrayList users, String link, long minVersionCode, int mask, DefaultConstructorMarker marker) {
        // Primitives fall back to 0 or false instead of null: for example, mask 258 (bits 2 and
        // 256) zeroes duration and sets isEnrolled to false while keeping the rest; bit 65536
        // covers minVersionCode.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0 : duration, (mask & 4) != 0 ? null : slug, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : image, (mask & 32) != 0 ? null : description, (mask & 64) != 0 ? null : state, (mask & 128) != 0 ? null : color, (mask & 256) != 0 ? false : isEnrolled, (mask & 512) != 0 ? null : startTime, (mask & 1024) != 0 ? null : count, (mask & 2048) != 0 ? null : userImages, (mask & 4096) != 0 ? null : topics, (mask & 8192) != 0 ? null : host, (mask & 16384) != 0 ? null : users, (32768 & mask) != 0 ? null : link, (mask & 65536) != 0 ? 0 : minVersionCode);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0, reporting that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer id = this.id;
        // The 1 or 0 tells the Creator whether an int id follows.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        // duration is a primitive and is written on every call, with no flag.
        parcel.writeInt(this.duration);
        parcel.writeString(this.slug);
        parcel.writeString(this.title);
        parcel.writeString(this.image);
        parcel.writeString(this.description);
        parcel.writeString(this.state);
        parcel.writeString(this.color);
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.isEnrolled ? 1 : 0);
        parcel.writeString(this.startTime);
        Integer count = this.count;
        if (count != null) {
            parcel.writeInt(1);
            parcel.writeInt(count);
        } else {
            parcel.writeInt(0);
        }
        ArrayList<String> userImages = this.userImages;
        if (userImages != null) {
            parcel.writeInt(1);
            parcel.writeInt(userImages.size());
            Iterator iterator = userImages.iterator();
            while (iterator.hasNext()) {
                parcel.writeString((String) iterator.next());
            }
        } else {
            parcel.writeInt(0);
        }
        ArrayList<String> topics = this.topics;
        if (topics != null) {
            parcel.writeInt(1);
            parcel.writeInt(topics.size());
            Iterator iterator2 = topics.iterator();
            while (iterator2.hasNext()) {
                parcel.writeString((String) iterator2.next());
            }
        } else {
            parcel.writeInt(0);
        }
        User host = this.host;
        if (host != null) {
            parcel.writeInt(1);
            host.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ArrayList<User> users = this.users;
        if (users != null) {
            parcel.writeInt(1);
            // Each user is written without its own flag and has writeToParcel called on it, so the
            // list must not contain null entries.
            parcel.writeInt(users.size());
            Iterator iterator3 = users.iterator();
            while (iterator3.hasNext()) {
                ((User) iterator3.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // link and minVersionCode close the record; the Creator reads them last, inside its
        // constructor call.
        parcel.writeString(this.link);
        parcel.writeLong(this.minVersionCode);
    }

    public Workshop() {
        // Mask 131071 is 2^17 - 1, seventeen set bits for seventeen parameters, so objects start
        // null, numbers 0 and isEnrolled false.
        this(null, 0, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 0, 131071, null);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            ArrayList userImages;
            ArrayList topics;
            ArrayList users;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads mirror writeToParcel exactly: flag then id, duration, six strings, the
            // boolean, startTime, flag then count, then the two string lists, host and users.
            Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            int duration = parcel.readInt();
            String slug = parcel.readString();
            String title = parcel.readString();
            String image = parcel.readString();
            String description = parcel.readString();
            String state = parcel.readString();
            String color = parcel.readString();
            // Any nonzero int reads back as true.
            boolean isEnrolled = parcel.readInt() != 0;
            String startTime = parcel.readString();
            Integer count = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                // Capacity is the written size and the loop reads exactly that many strings, so
                // size 0 gives an empty list rather than null.
                userImages = new ArrayList(size);
                int index = 0;
                while (index != size) {
                    userImages.add(parcel.readString());
                    index++;
                }
            } else {
                userImages = null;
            }
            if (parcel.readInt() != 0) {
                int size2 = parcel.readInt();
                topics = new ArrayList(size2);
                int index2 = 0;
                while (index2 != size2) {
                    topics.add(parcel.readString());
                    index2++;
                }
            } else {
                topics = null;
            }
            User host = parcel.readInt() != 0 ? User.CREATOR.createFromParcel(parcel) : null;
            if (parcel.readInt() != 0) {
                int size3 = parcel.readInt();
                users = new ArrayList(size3);
                int index3 = 0;
                while (index3 != size3) {
                    users.add(User.CREATOR.createFromParcel(parcel));
                    index3++;
                }
            } else {
                users = null;
            }
            // Java evaluates arguments left to right, so readString for link runs before readLong
            // for minVersionCode, matching the write order.
            return new Workshop(id, duration, slug, title, image, description, state, color, isEnrolled, startTime, count, userImages, topics, host, users, parcel.readString(), parcel.readLong());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Workshop[size];
        }
    }
}

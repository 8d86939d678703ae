/*
 * Holds a list of workshops together with one separate workshop, both required to be non-null by
 * the constructor and setters. writeToParcel writes the list size, each workshop through
 * writeParcelable, then the single workshop, and the nested Creator reads back that same sequence
 * to rebuild the object.
 */
package com.elsator.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class WorkshopAllApiResponse extends BasicResponse {
    private Workshop workshop;
    private ArrayList<Workshop> workshops;

    /**
     * Throws if either argument is null; the list is stored by reference, without copying.
     */
    public WorkshopAllApiResponse(ArrayList<Workshop> workshops, Workshop workshop) {
        super();
        Intrinsics.checkNotNullParameter(workshops, "workshops");
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        this.workshops = workshops;
        this.workshop = workshop;
    }

    public final Workshop getWorkshop() {
        return this.workshop;
    }

    public final ArrayList<Workshop> getWorkshops() {
        return this.workshops;
    }

    public final void setWorkshop(Workshop workshop) {
        Intrinsics.checkNotNullParameter(workshop, "<set-?>");
        this.workshop = workshop;
    }

    public final void setWorkshops(ArrayList<Workshop> workshops) {
        Intrinsics.checkNotNullParameter(workshops, "<set-?>");
        this.workshops = workshops;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection<Workshop> workshops = this.workshops;
        // No presence flag precedes the size because workshops can never be null here.
        parcel.writeInt(workshops.size());
        for (Workshop item : workshops) {
            // writeParcelable records the class name before each workshop's own data, so
            // readParcelable can find the matching CREATOR.
            parcel.writeParcelable(item, flags);
        }
        parcel.writeParcelable(this.workshop, flags);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int size = parcel.readInt();
            ArrayList<Workshop> workshops = new ArrayList<>(size);
            int index = 0;
            while (index != size) {
                // The class loader of this class is passed so readParcelable can resolve the
                // recorded Workshop class.
                workshops.add((Workshop) parcel.readParcelable(WorkshopAllApiResponse.class.getClassLoader()));
                index++;
            }
            // If the trailing workshop reads back as null, the constructor's null check throws
            // instead of building the object.
            return new WorkshopAllApiResponse(workshops, (Workshop) parcel.readParcelable(WorkshopAllApiResponse.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new WorkshopAllApiResponse[size];
        }
    }
}

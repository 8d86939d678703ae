package aa;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

/** Writes a list's presence marker and size into a Parcel; the caller then writes each item. */
public final class UriBuilder {
    private UriBuilder() {
    }

    public static Iterator writeAndIterate(Parcel out, int marker, List list) {
        out.writeInt(marker);
        out.writeInt(list.size());
        return list.iterator();
    }
}

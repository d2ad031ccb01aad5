/*
 * Rebuilds a zzjs from a Parcel in SafeParcel layout. It reads field headers up to the object's
 * end, keeps field 2 as a typed list read with zzjq.CREATOR and skips every other field. It then
 * checks that reading stopped exactly at the object's end.
 */
package app.runtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzjq;
import com.google.android.gms.internal.measurement.zzjs;

import java.util.ArrayList;

public final class ListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // If field 2 never appears, the list stays null and zzjs receives null. If field 2 appears
        // twice, the later read wins.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(readHeader) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, readHeader, zzjq.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzjs(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzjs[i];
    }
}

/*
 * Parcelable creator that rebuilds a zzjf from a safe-parcel stream. It walks field headers up to
 * the object's end, reads field 2 as an int, field 3 as a typed zzjo array and field 4 as a string
 * array, and skips any other id. Field order in the parcel does not matter, and a field that
 * appears twice keeps its last value.
 */
package app.runtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjo;

public final class FlagsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for both arrays and 0 for the
        // int.
        zzjo[] itemArr = null;
        String[] strArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                if (fieldId != 4) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    strArr = SafeParcelReader.createStringArray(parcel, header);
                }
            } else {
                itemArr = (zzjo[]) SafeParcelReader.createTypedArray(parcel, header, zzjo.CREATOR);
            }
        }
        // Throws if reading did not stop exactly at the declared end, which catches a malformed
        // length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzjf(i, itemArr, strArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array factory the framework calls when it unparcels arrays of this type.
        return new zzjf[i];
    }
}

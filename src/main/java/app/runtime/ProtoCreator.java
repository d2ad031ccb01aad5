/*
 * Recreates a zzjl from a Parcel written in the SafeParcel field format and creates typed zzjl
 * arrays for Parcelable.Creator. createFromParcel reads the object header to learn where the
 * object ends. It then reads one field header at a time until that position and stores each value
 * by field id. The ten values go to the zzjl constructor in field id order 2 to 11, with null for
 * any absent field.
 */
package app.runtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzjl;

public final class ProtoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzjl[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        byte[] bytes = null;
        byte[][] arrays4 = null;
        byte[][] arrays5 = null;
        byte[][] arrays6 = null;
        byte[][] arrays7 = null;
        int[] ints8 = null;
        byte[][] arrays9 = null;
        int[] ints10 = null;
        byte[][] arrays11 = null;
        // A repeated field id overwrites the earlier value. For example, a parcel holding only
        // fields 3 and 8 yields bytes and ints8, with the other eight arguments null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    arrays4 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 5:
                    arrays5 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 6:
                    arrays6 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 7:
                    arrays7 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    ints8 = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 9:
                    arrays9 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 10:
                    ints10 = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 11:
                    arrays11 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 11, including 1, are skipped so the loop can continue past
                    // them.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzjl(str, bytes, arrays4, arrays5, arrays6, arrays7, ints8, arrays9, ints10, arrays11);
    }
}

/*
 * Rebuilds a zze object from a safe-parcel. The reader finds the end offset from the object
 * header, then loops over field headers and stores fields 1, 3, 4, 6, 7 and 8. Field 7 is a nested
 * object read through its CREATOR and field 8 is a typed list of Feature. Fields missing from the
 * parcel keep their starting values, 0 for the int and null for the rest.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zze;

import java.util.ArrayList;

public final class FeatureListParcelCreator implements Parcelable.Creator {
    public FeatureListParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        String locale = null;
        String sort_phone_number = null;
        ArrayList array_list = null;
        zze zze = null;

        // The loop stops at this end offset, so data after this object stays in the parcel for
        // whoever reads next.
        int end_of_object = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        while (parcel.dataPosition() < end_of_object) {
            int object_header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(object_header)) {
                case 1:
                    type = SafeParcelReader.readInt(parcel, object_header);
                    break;
                case 3:
                    string = SafeParcelReader.createString(parcel, object_header);
                    break;
                case 4:
                    locale = SafeParcelReader.createString(parcel, object_header);
                    break;
                case 6:
                    sort_phone_number = SafeParcelReader.createString(parcel, object_header);
                    break;
                case 7:
                    zze = (zze) SafeParcelReader.createParcelable(parcel, object_header, zze.CREATOR);
                    break;
                case 8:
                    array_list = SafeParcelReader.createTypedList(parcel, object_header, Feature.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel carry fields this reader does not know
                    // without breaking the parse.
                    SafeParcelReader.skipUnknownField(parcel, object_header);
                    break;
            }
        }

        // Fails if reading did not stop exactly at the end offset recorded from the header.
        SafeParcelReader.ensureAtEnd(parcel, end_of_object);
        return new zze(type, string, locale, sort_phone_number, array_list, zze);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies a typed array for the Parcelable framework.
        return new zze[size];
    }
}

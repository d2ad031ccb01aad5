/*
 * Rebuilds a zzh from a safe-parcel by reading the header for the end position and then looping
 * over field headers. Field 1 is a DeviceOrientationRequest, field 2 a typed list of
 * ClientIdentity and field 3 a string, and any other id is skipped. Fields 1 and 2 start from
 * static values on zzh, so a parcel that omits them yields those values, while a missing string
 * stays null.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.List;

public final class OrientationRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        DeviceOrientationRequest deviceOrientationRequest = zzh.e;
        List list = zzh.d;
        String str = null;
        while (parcel.dataPosition() < endPosition) {
            int objectHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(objectHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, objectHeader);
                    } else {
                        str = SafeParcelReader.createString(parcel, objectHeader);
                    }
                } else {
                    list = SafeParcelReader.createTypedList(parcel, objectHeader, ClientIdentity.CREATOR);
                }
            } else {
                deviceOrientationRequest =
                        (DeviceOrientationRequest)
                                SafeParcelReader.createParcelable(
                                        parcel, objectHeader, DeviceOrientationRequest.CREATOR);
            }
        }
        // Fails if parsing did not land exactly on the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new zzh(deviceOrientationRequest, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies a typed array for the Parcelable framework.
        return new zzh[i];
    }
}

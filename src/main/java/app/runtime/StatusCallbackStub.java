/*
 * Binder stub that decodes incoming transactions carrying a Status, sometimes followed by one
 * payload, and completes the callback's taskSource with either the result or an API exception.
 * Each code reads the Status first, then any payload, then checks that no data remains, and only
 * then completes the task. Codes 1 to 16 return true, and any other code returns false without
 * reading the parcel.
 */
package app.runtime;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzjs;

public abstract class StatusCallbackStub extends StubBase {
    public StatusCallbackStub(String descriptor) {
        super(descriptor);
    }

    /**
     * Casting this to StatusCallback means a subclass must also be a StatusCallback, or every
     * known code fails with ClassCastException; the reply parcel is never written.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Codes 1, 2, 3, 5, 8, 12, 14 and 15 each carry only a Status and complete the task
            // without a result value.
            case 1:
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Runs after the reads, checking that the parcel holds nothing beyond the expected
                // fields.
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status, ((StatusCallback) this).taskSource);
                return true;
            case 2:
                Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status2, ((StatusCallback) this).taskSource);
                return true;
            case 3:
                Status status3 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status3, ((StatusCallback) this).taskSource);
                return true;
            case 4:
                Status status4 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // The payload is read after the Status because fields come off the parcel in the
                // order they were written; codes 4 and 10 both deliver a zzjh as the result.
                zzjh payload = (zzjh) ParcelHelper.readParcelable(data, zzjh.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status4, payload, ((StatusCallback) this).taskSource);
                return true;
            case 5:
                Status status5 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status5, ((StatusCallback) this).taskSource);
                return true;
            case 6:
                Status status6 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 6 delivers a zzjl as the result.
                zzjl payload2 = (zzjl) ParcelHelper.readParcelable(data, zzjl.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status6, payload2, ((StatusCallback) this).taskSource);
                return true;
            case 7:
                Status status7 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 7 delivers a zzjj as the result.
                zzjj payload3 = (zzjj) ParcelHelper.readParcelable(data, zzjj.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status7, payload3, ((StatusCallback) this).taskSource);
                return true;
            case 8:
                Status status8 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status8, ((StatusCallback) this).taskSource);
                return true;
            case 9:
                Status status9 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 9 delivers a zzjo as the result.
                zzjo payload4 = (zzjo) ParcelHelper.readParcelable(data, zzjo.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status9, payload4, ((StatusCallback) this).taskSource);
                return true;
            case 10:
                Status status10 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                zzjh payload5 = (zzjh) ParcelHelper.readParcelable(data, zzjh.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status10, payload5, ((StatusCallback) this).taskSource);
                return true;
            case 11:
                Status status11 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 11 reads and drops a long so the end check passes, then completes with a
                // null result.
                data.readLong();
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status11, null, ((StatusCallback) this).taskSource);
                return true;
            case 12:
                Status status12 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status12, ((StatusCallback) this).taskSource);
                return true;
            case 13:
                Status status13 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 13 delivers a zzjs as the result.
                zzjs payload6 = (zzjs) ParcelHelper.readParcelable(data, zzjs.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status13, payload6, ((StatusCallback) this).taskSource);
                return true;
            case 14:
                Status status14 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status14, ((StatusCallback) this).taskSource);
                return true;
            case 15:
                Status status15 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status15, ((StatusCallback) this).taskSource);
                return true;
            case 16:
                Status status16 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                // Code 16 boxes the long it reads and delivers it as the result.
                Long valueOf = Long.valueOf(data.readLong());
                ParcelHelper.enforceNoDataAvail(data);
                TaskUtil.setResultOrApiException(status16, valueOf, ((StatusCallback) this).taskSource);
                return true;
            // Unknown codes leave the parcel unread and report the transaction as unhandled.
            default:
                return false;
        }
    }
}

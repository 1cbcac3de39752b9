/*
 * Parcelable sign-in outcome with a version, a status code and an optional result Intent, written
 * as SafeParcel fields 1, 2 and 3. The no-argument constructor gives version 2, code 0 and no
 * Intent, which getStatus reports as success. statusCode and data are mutable, so the reported
 * status can change after construction.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    public final int version;
    public int statusCode;
    public Intent data;

    public SignInResponse() {
        this.version = 2;
        this.statusCode = 0;
        this.data = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.version;
        // field 1, four bytes
        parcel.writeInt(262145);
        parcel.writeInt(version);
        int statusCode = this.statusCode;
        // field 2, four bytes
        parcel.writeInt(262146);
        parcel.writeInt(statusCode);
        // The Intent is written only when it is non-null, because writeNull is false.
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Status getStatus() {
        // Only statusCode 0 returns RESULT_SUCCESS; every other code, negative ones included, returns
        // RESULT_CANCELED.
        if (this.statusCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    /**
     * Stores all three values as given, so the version is not checked against the default of 2.
     */
    public SignInResponse(int version, int statusCode, Intent data) {
        this.version = version;
        this.statusCode = statusCode;
        this.data = data;
    }
}

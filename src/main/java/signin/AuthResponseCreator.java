/*
 * Reads an AuthResponse from a SafeParcel by looping over field headers up to the end offset given
 * by the object header. Field 1 gives the version, 2 the ConnectionResult and 3 the AccountInfo,
 * each nested object built with its own CREATOR. Unknown ids are skipped, so a parcel with extra
 * fields still parses. Missing fields default to 0 or null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResponseCreator implements Parcelable.Creator<AuthResponse> {
    @Override
    public final AuthResponse[] newArray(int size) {
        return new AuthResponse[size];
    }

    @Override
    public final AuthResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        AccountInfo accountInfo = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id. The upper bits carry
            // the size that the SafeParcelReader calls use.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                accountInfo = SafeParcelReader.createParcelable(parcel, header, AccountInfo.CREATOR);
            }
        }
        // Throws unless the read position equals the recorded end, so a field whose size runs past
        // the object is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthResponse(version, connectionResult, accountInfo);
    }
}

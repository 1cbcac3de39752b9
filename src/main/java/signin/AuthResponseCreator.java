package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AuthResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        AccountInfo accountInfo = null;
        int version = 0;
        // Fields are matched by id, not by position, so any order decodes. If an id repeats, the
        // last value wins.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                // Ids other than 1 to 3 are skipped. Absent fields leave version 0 and the objects
                // null.
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                accountInfo = SafeParcelReader.createParcelable(parcel, readInt, AccountInfo.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthResponse(version, connectionResult, accountInfo);
    }
}

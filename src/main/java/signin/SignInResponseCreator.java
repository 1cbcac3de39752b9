/*
 * Rebuilds a SignInResponse from its SafeParcelable form: version is field 1, a status code field
 * 2 and an Intent field 3. Fields are read in any order until the end recorded in the object
 * header, and unknown ids are skipped.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator<SignInResponse> {
    @Override
    public final SignInResponse[] newArray(int size) {
        return new SignInResponse[size];
    }

    @Override
    public final SignInResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        // An absent field leaves 0 for the ints and null for the Intent, so a response without
        // field 2 reads as status 0.
        int statusCode = 0;
        Intent data = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                // The Intent is read through Intent.CREATOR as a nested, length-prefixed
                // parcelable.
                data = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, statusCode, data);
    }
}

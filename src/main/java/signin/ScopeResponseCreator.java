/*
 * Rebuilds a ScopeResponse from a SafeParcelable parcel, where field 1 is a list of scope strings
 * and field 2 is an account name. The fields are read in any order until the end recorded in the
 * object header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class ScopeResponseCreator implements Parcelable.Creator<ScopeResponse> {
    @Override
    public final ScopeResponse[] newArray(int size) {
        return new ScopeResponse[size];
    }

    @Override
    public final ScopeResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values stay null when their field is absent, and the ScopeResponse is then built
        // with those nulls.
        List<String> scopes = null;
        String accountName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                scopes = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId == 2) {
                accountName = SafeParcelReader.createString(parcel, header);
            } else {
                // Unknown field ids are skipped by their stored length, so an extra field does not
                // fail the read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not end exactly where the header said the object ends.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScopeResponse(scopes, accountName);
    }
}

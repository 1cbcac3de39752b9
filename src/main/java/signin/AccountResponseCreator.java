/*
 * Rebuilds an AccountResponse from a SafeParcel by walking field headers until the object's end
 * offset. Fields may come in any order: field 1 fills version, field 2 fills the nested
 * AccountRequest, and any other id is skipped. Absent fields keep their defaults of 0 and null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountResponseCreator implements Parcelable.Creator<AccountResponse> {
    @Override
    public final AccountResponse[] newArray(int size) {
        return new AccountResponse[size];
    }

    @Override
    public final AccountResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        AccountRequest account = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. The
            // upper bits carry the size that the SafeParcelReader calls use.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                account = SafeParcelReader.createParcelable(parcel, header, AccountRequest.CREATOR);
            }
        }
        // Throws unless the read position equals the end offset recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountResponse(version, account);
    }
}

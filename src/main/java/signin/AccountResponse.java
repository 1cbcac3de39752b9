/*
 * Parcelable holding a version number and an AccountRequest, written in the Google Play services
 * SafeParcel layout so AccountResponseCreator can read it back. Field 1 is the version and field 2
 * is the request. The object header is written first and receives the total length when
 * finishObjectHeader runs.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new AccountResponseCreator();
    public final AccountRequest account;
    public final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.version;
        // field 1, four bytes
        parcel.writeInt(262145);
        parcel.writeInt(version);
        // With writeNull false, a null account writes nothing, and the reader then leaves it null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public AccountResponse(int version, AccountRequest account) {
        this.version = version;
        this.account = account;
    }
}

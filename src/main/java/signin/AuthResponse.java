/*
 * Parcelable bundling a version, a ConnectionResult and an AccountInfo, written as SafeParcel
 * fields 1, 2 and 3 for AuthResponseCreator to read back. The field numbers here and in the
 * creator must stay in step. Changing one side alone would make the creator build the nested
 * objects from the wrong fields.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AuthResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthResponse> CREATOR = new AuthResponseCreator();
    public final ConnectionResult connectionResult;
    public final AccountInfo accountInfo;
    public final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.version;
        // field 1, four bytes
        parcel.writeInt(262145);
        parcel.writeInt(version);
        // With writeNull false, a null connectionResult or accountInfo is left out, and the
        // creator then leaves the matching field null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.accountInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public AuthResponse(int version, ConnectionResult connectionResult, AccountInfo accountInfo) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountInfo = accountInfo;
    }
}

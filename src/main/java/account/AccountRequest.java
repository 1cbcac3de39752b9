/*
 * Carries the name of the account to resolve across a binder in SafeParcelable form. writeToParcel
 * writes version as field 1 and accountName as field 2 inside one length-prefixed object header,
 * and CREATOR reads the fields back in whatever order they appear until the header's end.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The account a sign-in asks to resolve. Parcel layout: field 1 version, field 2 accountName.
 */
public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new Parcelable.Creator<AccountRequest>() {
        @Override
        public AccountRequest[] newArray(int size) {
            return new AccountRequest[size];
        }

        @Override
        public AccountRequest createFromParcel(Parcel parcel) {
            // The returned end position is where the loop stops; reading further would consume
            // whatever follows this object in the parcel.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            // Stays null when the parcel has no field 2, which is what writeToParcel produces for
            // a null name.
            String accountName = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (fieldId == 2) {
                    accountName = SafeParcelReader.createString(parcel, header);
                } else {
                    // Unknown ids are skipped by their size, not rejected.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AccountRequest(version, accountName);
        }
    };
    public final int version;
    public final String accountName;

    public AccountRequest(int version, String accountName) {
        this.version = version;
        this.accountName = accountName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With writeNull false, a null accountName writes no field 2 at all.
        SafeParcelWriter.writeString(parcel, 2, accountName, false);
        // Patches the header with the byte count written since beginObjectHeader, so the two calls
        // must always be paired.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

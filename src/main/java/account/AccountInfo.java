/*
 * Carries an account result across a binder in SafeParcelable form: a version number and a
 * ConnectionResult. writeToParcel writes an object header, field 1 as an int and field 2 as a
 * nested parcelable, then fills in the header's length. CREATOR reads the same layout back field
 * by field until it reaches the end that the header recorded.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The outcome of resolving an account. Parcel layout: field 1 version, field 2 connectionResult.
 */
public final class AccountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }

        @Override
        public AccountInfo createFromParcel(Parcel parcel) {
            // validateObjectHeader reads the header that writeToParcel wrote and returns the
            // parcel position where this object ends, which bounds the loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Fields absent from the parcel keep these defaults, so an omitted field 2 yields a
            // null connectionResult.
            int version = 0;
            ConnectionResult connectionResult = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (fieldId == 2) {
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                } else {
                    // Field ids this reader does not know are stepped over by their recorded size,
                    // so extra fields do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading did not stop exactly at the recorded end, which means a field size
            // did not match.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AccountInfo(version, connectionResult);
        }
    };
    public final int version;
    public final ConnectionResult connectionResult;

    public AccountInfo(int version, ConnectionResult connectionResult) {
        this.version = version;
        this.connectionResult = connectionResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With writeNull false, a null connectionResult is left out entirely instead of being
        // written as an empty field.
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

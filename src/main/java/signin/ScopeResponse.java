/*
 * Parcelable result carrying a list of scope strings and an account name, written as SafeParcel
 * fields 1 and 2. It also implements Result, so it can be returned as an API outcome whose success
 * is judged from the account name alone.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScopeResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ScopeResponse> CREATOR = new ScopeResponseCreator();
    public final List<String> scopes;
    public final String accountName;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list or name is left out of the parcel entirely rather than
        // written as an empty value.
        SafeParcelWriter.writeStringList(parcel, 1, this.scopes, false);
        SafeParcelWriter.writeString(parcel, 2, this.accountName, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ScopeResponse(List<String> scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final Status getStatus() {
        // The status depends only on accountName: non-null gives RESULT_SUCCESS, null gives RESULT_CANCELED,
        // whatever scopes holds.
        if (this.accountName != null) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }
}

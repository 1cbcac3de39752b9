/*
 * Client-side binder proxy for a remote sign-in service, identified by the descriptor string
 * passed to BaseProxy. resolveAccount packs the request and a callback binder into a parcel and
 * makes a synchronous transaction with code 12.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;

public final class SignInServiceProxy extends BaseProxy {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void resolveAccount(AccountResponse request, SignInCallbacks callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // marks the following parcelable as present
        data.writeInt(1);
        request.writeToParcel(data, 0);
        // The callback travels as a binder so the service can call back into this process. The
        // cast requires the callback to be a BaseStub.
        data.writeStrongBinder((BaseStub) callback);
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(12, data, reply, 0);
            // readException rethrows any exception the remote side reported. The finally block
            // recycles both parcels whether the call succeeds or fails.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}

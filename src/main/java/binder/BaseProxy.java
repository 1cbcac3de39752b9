/*
 * Base for client proxies of a binder interface: subclasses use the remote binder and descriptor
 * given at construction for their calls, and asBinder returns that same remote binder.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a binder interface: the remote binder and the interface descriptor that each
 * transaction starts with.
 */
public class BaseProxy implements IInterface {
    protected final IBinder remote;
    protected final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

/*
 * Base for service-side binder objects; asBinder returns the object itself, since the stub is the
 * Binder.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local side of a binder interface; it is its own binder.
 */
public class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

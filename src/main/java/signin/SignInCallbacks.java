package signin;

import android.os.IInterface;

/**
 * Callback side of resolveAccount. SignInServiceProxy sends it as a binder, so an implementation
 * must also extend BaseStub.
 */
public interface SignInCallbacks extends IInterface {
}

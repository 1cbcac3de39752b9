/*
 * Checks, under Robolectric with a bare Application, pieces that run without the app. Parcelable
 * responses must survive a Parcel round trip and skip unknown safe-parcel fields, and responses
 * must map to success or canceled. The sign-in proxy must lay out its transaction the way a fake
 * Binder reads it back. The animation, view-alpha and lifecycle-adapter helpers must give the
 * expected numbers and call counts. Each test builds its own objects, so none depends on another's
 * order.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.torrirex.srtvttsubtitlecreation.utils.AppAdsOpenManager;
import com.torrirex.srtvttsubtitlecreation.utils.AppAdsOpenManager_LifecycleAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import account.AccountInfo;
import account.AccountRequest;
import app.anim.AnimationUtils;
import app.anim.ChildrenAlphaProperty;
import binder.BaseStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library pieces need no app: its Application would outlive the test
public class LibraryPiecesTest {
    /**
     * Joins BaseStub with SignInCallbacks so the proxy can be handed a binder-backed callback; the
     * resolve test expects this very object back from readStrongBinder, as the fake service runs
     * in the same process.
     */
    static class Callbacks extends BaseStub implements SignInCallbacks {
    }

    /**
     * Writes with no flags, then rewinds to position 0 so the creator reads from the first byte
     * rather than past the end. The finally returns the pooled Parcel even when the creator
     * throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void parcelClassesRoundTrip() {
        AccountResponse account = roundTrip(new AccountResponse(1, new AccountRequest(2, "a@b.c")), AccountResponse.CREATOR);
        assertEquals(1, account.version);
        assertEquals(2, account.account.version);
        assertEquals("a@b.c", account.account.accountName);

        ConnectionResult connection = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
        // Two ConnectionResults with different codes are used, so a swap between the outer
        // connectionResult and the one inside accountInfo fails the asserts.
        AuthResponse auth = roundTrip(new AuthResponse(1, connection, new AccountInfo(3, new ConnectionResult(ConnectionResult.SUCCESS))), AuthResponse.CREATOR);
        assertEquals(1, auth.version);
        assertEquals(connection, auth.connectionResult);
        assertEquals(3, auth.accountInfo.version);
        assertEquals(ConnectionResult.SUCCESS, auth.accountInfo.connectionResult.getErrorCode());

        ScopeResponse scope = roundTrip(new ScopeResponse(Arrays.asList("email", "profile"), "token"), ScopeResponse.CREATOR);
        assertEquals(Arrays.asList("email", "profile"), scope.scopes);
        assertEquals("token", scope.accountName);

        SignInResponse signIn = roundTrip(new SignInResponse(2, 4, new Intent("resolve")), SignInResponse.CREATOR);
        assertEquals(2, signIn.version);
        assertEquals(4, signIn.statusCode);
        assertEquals("resolve", signIn.data.getAction());
    }

    @Test
    public void unknownFieldIsSkipped() {
        // Writes a safe-parcel object by hand with field ids 1, 9 and 2 in that order.
        // SignInResponse's reader must step over field 9 by its length header and match the rest
        // by id, so version reads 3, statusCode reads 7, and data, never written, stays null.
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 9, "extra", false);
        SafeParcelWriter.writeInt(parcel, 2, 7);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        SignInResponse response = SignInResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(3, response.version);
        assertEquals(7, response.statusCode);
        assertNull(response.data);
    }

    @Test
    public void statusRules() {
        // A ScopeResponse is success with a non-null accountName, even with null scopes, and
        // canceled with a null accountName. A SignInResponse from the no-argument constructor is
        // success, and one built with status code 13 is canceled. assertSame needs the shared
        // Status constants, not equal copies.
        assertSame(Status.RESULT_SUCCESS, new ScopeResponse(null, "token").getStatus());
        assertSame(Status.RESULT_CANCELED, new ScopeResponse(Arrays.asList("email"), null).getStatus());
        assertSame(Status.RESULT_SUCCESS, new SignInResponse().getStatus());
        assertSame(Status.RESULT_CANCELED, new SignInResponse(2, 13, null).getStatus());
    }

    /**
     * Stands in for the remote sign-in service: onTransact reads the interface token, an int, the
     * request body and the callback binder, in the exact order the proxy must write them, and
     * keeps each for the asserts.
     */
    static class SignInService extends Binder {
        int code;
        int marker;
        AccountResponse request;
        IBinder callback;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // enforceInterface throws SecurityException when the token at the head of the data
            // differs from this name, so the proxy must write exactly this descriptor first.
            data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
            marker = data.readInt();
            request = AccountResponse.CREATOR.createFromParcel(data);
            callback = data.readStrongBinder();
            // With failure set, the reply carries that exception for the proxy to rethrow when it
            // reads the reply; otherwise the reply records that no exception occurred.
            if (failure != null) {
                reply.writeException(failure);
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void resolveAccountWritesTokenMarkerRequestAndCallback() throws Exception {
        SignInService service = new SignInService();
        Callbacks callbacks = new Callbacks();
        new SignInServiceProxy(service).resolveAccount(new AccountResponse(1, new AccountRequest(2, "a@b.c")), callbacks);
        // Expects transaction code 12 and the int 1 ahead of the request; other values, or another
        // write order in the proxy, fail here.
        assertEquals(12, service.code);
        assertEquals(1, service.marker);
        assertEquals(1, service.request.version);
        assertEquals("a@b.c", service.request.account.accountName);
        assertSame(callbacks, service.callback);
    }

    @Test
    public void resolveAccountRethrowsRemoteException() {
        SignInService service = new SignInService();
        // IllegalStateException is one of the types Parcel.writeException can carry, so the same
        // class and message reach the caller through the reply.
        service.failure = new IllegalStateException("remote failed");
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> new SignInServiceProxy(service).resolveAccount(new AccountResponse(1, null), new Callbacks()));
        assertEquals("remote failed", thrown.getMessage());
    }

    @Test
    public void lerps() {
        assertEquals(5f, AnimationUtils.lerp(0f, 10f, 0.5f), 1e-6f);
        // lerpClamped(0, 10, 100, 200, x) maps x from 100..200 onto 0..10 and clamps outside that
        // range: 50 gives 0, 150 gives 5 and 250 gives 10.
        assertEquals(0f, AnimationUtils.lerpClamped(0f, 10f, 100f, 200f, 50f), 1e-6f);
        assertEquals(5f, AnimationUtils.lerpClamped(0f, 10f, 100f, 200f, 150f), 1e-6f);
        assertEquals(10f, AnimationUtils.lerpClamped(0f, 10f, 100f, 200f, 250f), 1e-6f);
        // 0 + 0.25 * 10 is 2.5, and the expected 3 shows that lerpInt rounds rather than
        // truncates.
        assertEquals(3, AnimationUtils.lerpInt(0, 10, 0.25f));
    }

    @Test
    public void childrenAlphaSetsCurrentChildrenOnly() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(group.getContext());
        group.addView(child);
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        // The set reaches only the children present at that moment. A child added afterwards keeps
        // alpha 1, and the group's own alpha stays 1, while get still reports 0.25.
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);
        View later = new View(group.getContext());
        group.addView(later);
        assertEquals(0.25f, child.getAlpha(), 0f);
        assertEquals(1f, later.getAlpha(), 0f);
        assertEquals(1f, group.getAlpha(), 0f);
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
    }

    @Test
    public void lifecycleAdapterStartsOncePerLogger() {
        // A one-element array lets the anonymous subclass count calls, since a captured local must
        // be effectively final.
        int[] calls = {0};
        AppAdsOpenManager owner = new AppAdsOpenManager() {
            @Override
            public void onMoveToForeground() {
                calls[0]++;
            }
        };
        AppAdsOpenManager_LifecycleAdapter adapter = new AppAdsOpenManager_LifecycleAdapter(owner);
        MethodCallsLogger logger = new MethodCallsLogger();
        // Two ON_START calls with the same logger invoke onMoveToForeground once, because the
        // logger approves each method only once. A fresh logger allows another call, and with
        // onAny true the ON_START handler is skipped.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        assertEquals(1, calls[0]);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        assertEquals(2, calls[0]);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, new MethodCallsLogger());
        assertEquals(2, calls[0]);
    }
}

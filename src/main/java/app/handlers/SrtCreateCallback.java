package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class SrtCreateCallback implements n2.c_2 {
    public static final SrtCreateCallback INSTANCE = new SrtCreateCallback();

    @Override
    public final void a(n2.b_2 event) {
        int i = SrtCreate.unset;
    }
}

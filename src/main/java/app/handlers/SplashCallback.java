package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.Splash;

import java.util.List;

public final class SplashCallback implements w1.h_2 {
    public static final SplashCallback INSTANCE = new SplashCallback();

    @Override
    public final void a(w1.f_2 billingResult, List list) {
        int i = Splash.unset;
    }
}

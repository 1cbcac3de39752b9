package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.Main;

public final class MainEventHandler implements n2.c_2 {
    public static final MainEventHandler INSTANCE = new MainEventHandler();

    @Override
    public final void a(n2.b_2 event) {
        int i = Main.DEFAULT_VALUE;
    }
}

package app.mine.ui;

import de.a_2;

import intrinsics.o_2;

import app.cast.s_2;

public final class NoopAction extends o_2 implements a_2 {

    /**
     * Shared stateless instance; calling it only returns s_2.a.
     */
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return s_2.a;
    }

}

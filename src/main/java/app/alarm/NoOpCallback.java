package app.alarm;

/**
 * Shared stateless instance; calling it does nothing.
 */
public final class NoOpCallback extends ee.o_2 implements de.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return pd.s_2.a;
    }
}

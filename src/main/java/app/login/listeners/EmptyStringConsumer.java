package app.login.listeners;

/**
 * A shared callback that accepts a string and leaves all state unchanged.
 */
public final class EmptyStringConsumer extends ee.o_2 implements de.l_2 {
    public static final EmptyStringConsumer instance = new EmptyStringConsumer();

    public EmptyStringConsumer() {
        super(1);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        ee.n_2.g((String) obj, "it");
        return pd.s_2.a;
    }
}

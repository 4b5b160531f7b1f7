package app.task;

import java.io.IOException;

public final class NullDatabase implements l1.c_2, DatabaseProvider {

    public static final class NullWritableDatabase implements l1.b_2 {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    /**
     * This returns null, so code reaching this provider must accept a missing open helper.
     */
    @Override
    public final l1.c_2 getOpenHelper() {
        return null;
    }

    @Override
    public final l1.b_2 getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}

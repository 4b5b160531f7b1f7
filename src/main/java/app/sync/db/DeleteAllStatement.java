package app.sync.db;

import app.task.SharedStatement;

/**
 * Clears every row of device_sync_queue and needs no parameters.
 */
public final class DeleteAllStatement extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM device_sync_queue";
    }

    protected DeleteAllStatement() {
        super(null);
    }
}

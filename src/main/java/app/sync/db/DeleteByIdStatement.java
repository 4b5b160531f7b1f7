package app.sync.db;

import app.task.SharedStatement;

/**
 * A shared statement that deletes one queue row. The id is bound at index 1.
 */
public final class DeleteByIdStatement extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM device_sync_queue WHERE id = ?";
    }

    protected DeleteByIdStatement() {
        super(null);
    }
}

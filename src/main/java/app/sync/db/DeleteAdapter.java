package app.sync.db;

import app.task.EntityDeletionAdapter;

import app.sync.entity.DeviceDataRecord;

/**
 * Deletes the queue row whose id equals the single bound parameter.
 */
public final class DeleteAdapter extends EntityDeletionAdapter<DeviceDataRecord> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `device_sync_queue` WHERE `id` = ?";
    }

    protected DeleteAdapter() {
        super(null);
    }
}

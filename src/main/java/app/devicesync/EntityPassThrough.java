/*
 * Maps any upstream item to the DeviceDataRecord fixed at construction, so the chain emits the
 * record in place of the response.
 */
package app.devicesync;

import app.sync.entity.DeviceDataRecord;
import io.reactivex.rxjava3.functions.Function;

public final class EntityPassThrough<T, R> implements Function {
    public final DeviceDataRecord entity;

    public EntityPassThrough(DeviceDataRecord deviceDataRecord) {
        this.entity = deviceDataRecord;
    }

    @Override
    public final Object apply(Object it) {
        return this.entity;
    }
}

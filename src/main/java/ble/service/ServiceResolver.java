/*
 * Finds the discovered GATT service whose UUID is GattLinkConfig.SERVICE_UUID and returns it as a
 * Single. The discovered services are streamed, filtered by UUID, and the first match is taken as
 * a Maybe. If the Maybe is empty it is switched to a Single that fails with
 * ServiceNotFoundException.
 */
package ble.service;

import app.ble.errors.ServiceNotFoundException;
import app.util.WristbandLogger;

import ble.connection.ServiceUuidFilter;
import com.polidea.rxandroidble2.RxBleDeviceServices;

import java.util.List;
import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;
import io.reactivex.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

public final class ServiceResolver implements Function {
    @Override
    public final Object apply(Object o) throws Exception
    {
        RxBleDeviceServices result = (RxBleDeviceServices) o;
        WristbandLogger.debug("rxPrepare getService");
        UUID uuid = GattLinkConfig.SERVICE_UUID;
        List services = (List) result.getBluetoothGattServices();
        // A null list fails with the same NullPointerException message that the null check in
        // Observable.fromIterable produces.
        if (services == null) {
            throw new NullPointerException("source is null");
        }
        ObservableFromIterable listStream = new ObservableFromIterable<>((List) services);
        ServiceUuidFilter filter = new ServiceUuidFilter(uuid);
        ObservableFilter filtered = new ObservableFilter<>(listStream, filter);
        // Index 0 takes the first matching service when several share the UUID.
        ObservableElementAtMaybe first = new ObservableElementAtMaybe<>(filtered, 0L);
        Single notFound = Single.error(new ServiceNotFoundException(uuid));
        return new MaybeSwitchIfEmptySingle<>(first, notFound);
    }
}

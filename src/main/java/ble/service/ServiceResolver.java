package ble.service;

import app.ble.errors.ServiceNotFoundException;
import app.util.Logger2;

import ble.connection.ServiceUuidFilter;
import ble.connection.ServicesResult;

import java.util.List;
import java.util.UUID;

import reactive.core.SingleResult;
import reactive.functions.FunctionCallback;
import reactive.maybe.SwitchIfEmptySingle;
import reactive.operators.FilterStream;
import reactive.operators.FirstElementMaybe;
import reactive.operators.ListStream;
import reactive.single.ErrorSingle;

/**
 * Picks the OTA service from the discovery result.
 */
public final class ServiceResolver implements FunctionCallback {
    @Override
    public final Object apply(Object o) throws Exception
    {
        ServicesResult result = (ServicesResult) o;
        Logger2.debug("rxPrepare getService");
        UUID uuid = OtaConfig.SERVICE_UUID;
        List services = (List) result.services;
        // A null service list fails immediately instead of giving an empty stream.
        if (services == null) {
            throw new NullPointerException("source is null");
        }
        ListStream listStream = new ListStream<>((List) services);
        ServiceUuidFilter filter = new ServiceUuidFilter(uuid);
        FilterStream filtered = new FilterStream<>(listStream, filter);
        FirstElementMaybe first = new FirstElementMaybe<>(filtered);
        ErrorSingle notFound = SingleResult.error(new ServiceNotFoundException(uuid));
        // Emits the first service whose UUID matches. If none matches, the single fails with
        // ServiceNotFoundException for that UUID.
        return new SwitchIfEmptySingle<>(first, notFound);
    }
}

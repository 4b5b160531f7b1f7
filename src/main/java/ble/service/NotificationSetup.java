/*
 * Runs for each notification observable emitted by the setup and subscribes to it. Byte arrays go
 * to ReceiveDataConsumer for the owning GattLinkConfig, errors go to ReceiveErrorConsumer, and
 * completion goes to ReceiveCompleteAction.
 */
package ble.service;

import app.util.WristbandLogger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class NotificationSetup implements Consumer {
    public final CharacteristicResolver owner;

    public NotificationSetup(CharacteristicResolver owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) throws Exception
    {
        WristbandLogger.debug("rxPrepare setupNotification");
        ((Observable<byte[]>) o).subscribe(
                new ReceiveDataConsumer(this.owner.owner),
                new ReceiveErrorConsumer(),
                new ReceiveCompleteAction()
        );
    }
}

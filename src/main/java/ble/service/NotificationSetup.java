package ble.service;

import app.util.Logger2;

import reactive.core.EventStream;
import reactive.functions.ConsumerCallback;

/**
 * Runs for each notification stream and subscribes to it, routing data, errors and completion.
 */
public final class NotificationSetup implements ConsumerCallback {
    public final CharacteristicResolver owner;

    public NotificationSetup(CharacteristicResolver owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) throws Exception
    {
        Logger2.debug("rxPrepare setupNotification");
        ((EventStream) o).subscribe(
                new ReceiveDataConsumer(this.owner.owner),
                new ReceiveErrorConsumer(),
                new ReceiveCompleteAction()
        );
    }
}

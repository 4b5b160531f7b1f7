/*
 * Rx consumer for click events on an AI message's image that passes the captured message to the
 * holder's onRetryClick callback. The callback is looked up on the holder per event. A null event
 * throws before the callback runs.
 */
package app.ai.ui;

import android.widget.ImageView;

import com.selbedex.crabapple.ai.model.Message;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class MessageImageConsumerB<T extends Object> implements Consumer {
    public final MessageAdapter.AiViewHolder holder;
    public final Message message;
    public final Object view;

    public MessageImageConsumerB(ImageView view, MessageAdapter.AiViewHolder holder, Message message) {
        this.view = view;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        ImageView this_ = (ImageView) view;
        holder.onRetryClick.invoke(message);
    }
}

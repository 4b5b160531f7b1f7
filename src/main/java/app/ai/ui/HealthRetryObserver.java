package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.Message;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/** A tap on a failed health reply's retry icon asks for the reply again. */
public final class HealthRetryObserver implements Consumer<Unit> {
    public final View retryView;
    public final Message message;
    public final HealthMessageAdapter.HealthAiViewHolder holder;

    public HealthRetryObserver(View retryView, Message message, HealthMessageAdapter.HealthAiViewHolder holder) {
        this.retryView = retryView;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void accept(Unit unit) {
        holder.getOnRetryClick().invoke(message);
    }
}

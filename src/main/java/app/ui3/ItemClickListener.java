/*
 * Click listener on a health card. When the card is tapped, it resolves the card's current
 * position and hands the HealthData at that position to the adapter's clickCallback.
 */
package app.ui3;

import android.view.View;

import com.selbedex.crabapple.iot.model.HealthData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final HealthDataAdapter adapter;
    public final HealthDataAdapter.HealthViewHolder holder;

    public ItemClickListener(HealthDataAdapter.HealthViewHolder healthViewHolder, HealthDataAdapter healthDataAdapter) {
        this.holder = healthViewHolder;
        this.adapter = healthDataAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HealthDataAdapter.HealthViewHolder healthViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(healthViewHolder, "this$0");
        HealthDataAdapter healthDataAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(healthDataAdapter, "this$1");
        // The position is read at click time, so it follows inserts and moves made since binding;
        // -1 means the holder is not bound, and the click is dropped.
        int bindingAdapterPosition = healthViewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition == -1) {
            return;
        }
        Function1<HealthData, Unit> clickCallback = healthDataAdapter.clickCallback;
        // The callback is checked for null before the item is fetched, so no lookup happens when
        // there is no receiver.
        if (clickCallback != null) {
            HealthData healthData = (HealthData) healthDataAdapter.itemAt(bindingAdapterPosition);
            Intrinsics.checkNotNullExpressionValue(healthData, "access$getItem(...)");
            clickCallback.invoke(healthData);
        }
    }
}

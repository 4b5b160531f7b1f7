/*
 * Buy-button click handler for an available eSIM package. When the click stream emits, it passes
 * the package captured at construction to the provider's onBuyClick callback.
 */
package app.ui3;

import android.widget.Button;

import com.selbedex.crabapple.iot.model.AvailableESimPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class ESimPurchaseConsumer<T> implements Consumer {
    public final AvailableESimPackage availablePackage;
    public final Object button;
    public final TrafficPackageProvider adapter;

    public ESimPurchaseConsumer(Button button, TrafficPackageProvider trafficPackageProvider, AvailableESimPackage availableESimPackage) {
        this.button = button;
        this.adapter = trafficPackageProvider;
        this.availablePackage = availableESimPackage;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The emitted value must be Unit, or the cast fails.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Button button = (Button) this.button;
        Function1<AvailableESimPackage, Unit> onBuyClick = this.adapter.onBuyClick;
        // onBuyClick is read at each click, so a callback set after construction is still used;
        // while it is null, the click does nothing.
        if (onBuyClick != null) {
            onBuyClick.invoke(this.availablePackage);
        }
    }
}

/*
 * An RxJava consumer for click events that ignores the emitted value and opens the customer
 * service screen through TheRouter's action URI.
 */
package app.mine;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import com.therouter.router.Navigator;
public final class CustomerServiceClickConsumer<T> implements Consumer {
    public final View view;

    public CustomerServiceClickConsumer(View view) {
        this.view = view;
    }

    @Override
    public void accept(Object value) {
        new Navigator("crabapple://action/customer/service").navigation();
    }
}

/*
 * Rx click consumer for a popup menu item: it runs the helper's onDismissCallback when one is set,
 * then closes the popup window if it is showing.
 */
package app.dialog;

import android.view.View;
import android.widget.PopupWindow;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 弹窗菜单项的Rx点击消费者。
 * 每个弹窗项的点击处理逻辑。
 */
public final class PopupToggleConsumer<T> implements Consumer {
    public final PopupMenuHelper helper;
    public final Object target;

    public PopupToggleConsumer(View view, PopupMenuHelper popupMenuHelper) {
        this.target = view;
        this.helper = popupMenuHelper;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.target;
        PopupMenuHelper helper = this.helper;

        // The callback runs before popupMenu is checked. So with popupMenu unset, the callback
        // still runs and the uninitialized-property exception follows.
        Function0<Unit> callback = helper.onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
        PopupWindow popupMenu = helper.popupMenu;
        if (popupMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            throw null;
        }
        // A window that is not showing is left untouched.
        if (popupMenu.isShowing()) {
            PopupWindow popupMenu2 = helper.popupMenu;
            if (popupMenu2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                throw null;
            }
            popupMenu2.dismiss();
        }
    }
}

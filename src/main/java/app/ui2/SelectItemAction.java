/*
 * Row-click handler for a menu popup: given a row index, it reports that item's text to the
 * popup's listener and then closes the popup window if one exists.
 */
package app.ui2;

import android.widget.PopupWindow;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SelectItemAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MenuPopup owner;

    public SelectItemAction(MenuPopup menuPopup) {
        super(1);
        this.owner = menuPopup;
    }

    @Override // functions.Function1
    public final Unit invoke(Integer num) {
        int intValue = num.intValue();
        // The index must be within menuItems, or get throws.
        this.owner.listener.onItemClick(this.owner.menuItems.get(intValue).getText());
        PopupWindow popupWindow = this.owner.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        return Unit.INSTANCE;
    }
}

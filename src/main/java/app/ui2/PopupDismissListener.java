/*
 * Forwards a PopupWindow dismissal to the MenuPopup's dialog callback, read at dismissal time, and
 * does nothing when that callback is null.
 */
package app.ui2;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopup menuPopup;

    public PopupDismissListener(MenuPopup menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        MenuPopup.PopupCallback dismissCallback = this.menuPopup.dialog;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}

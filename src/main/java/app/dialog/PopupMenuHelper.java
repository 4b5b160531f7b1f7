/*
 * State holder for a popup menu. The constructor stores only the context and leaves the window,
 * views, flags and callbacks null or false. PopupToggleConsumer and PopupMenuDismissListener read
 * its popupMenu, onDismissCallback and listener fields.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 弹窗菜单助手。
 * 管理弹窗的显示/隐藏逻辑。
 */
public final class PopupMenuHelper {

    public Listener listener;
    public boolean isShowing;

    /** - 弹窗菜单显示/隐藏的事件监听器接口。 */
    public interface Listener {
        /** 菜单已显示。 */
        void onShown();
        /** 菜单已隐藏。 */
        void onDismissed();
    }
    public final Context context;
    public View anchorView;
    public PopupWindow popupMenu;
    /** The inflated menu layout, created once on the first show. */
    public View contentView;
    public boolean initialized;
    public Function0<Unit> onDismissCallback;

    public PopupMenuHelper(Context context) {
        this.context = context;
    }
}

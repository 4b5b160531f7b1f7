/*
 * Callback for an action on a list item, giving its swipe adapter, view and position.
 */
package ui.listener;

import android.view.View;

import ui.adapter.BaseSwipeAdapter;

public interface ItemActionListener {
    void onItemAction(BaseSwipeAdapter adapter, View view, int position);
}

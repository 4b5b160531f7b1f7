/*
 * Opens the "/login" route through Navigator on each click, with no context argument and no
 * extras.
 */
package app.login.listeners;

import android.view.View;

import com.therouter.router.Navigator;
import java.util.LinkedList;

public final class OneKeyLoginPasswordClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new Navigator("/login").navigation();
    }
}

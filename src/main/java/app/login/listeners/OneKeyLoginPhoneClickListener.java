/*
 * Opens the "/phoneNumberLogin" route through Navigator on each click, passing no context and no
 * extras.
 */
package app.login.listeners;

import android.view.View;

import com.therouter.router.Navigator;
import java.util.LinkedList;

public final class OneKeyLoginPhoneClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new Navigator("/phoneNumberLogin").navigation();
    }
}

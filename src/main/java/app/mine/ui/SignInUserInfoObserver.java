/*
 * LiveData observer that refreshes the sign-in screen from a UserInfo: it shows the point total
 * and switches the sign-in control between its active and already-signed states. A null UserInfo
 * leaves the views as they are.
 */
package app.mine.ui;

import android.content.res.ColorStateList;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.mine.activity.SignInActivity;
import com.selbedex.crabapple.mine.model.UserInfo;

public final class SignInUserInfoObserver implements Observer {
    public final SignInActivity activity;

    public SignInUserInfoObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        UserInfo it = (UserInfo) t;
        if (it != null) {
            activity.getBinding().tvPointsValue.setText(String.valueOf(it.getPoints()));
            // The sign-in layout is disabled once the user has signed in, so it cannot be tapped a
            // second time.
            activity.getBinding().layoutSign.setEnabled(!it.isSignedIn());
            if (it.isSignedIn()) {
                activity.getBinding().btnSignIn.setText("已签到");
                // The signed-in state tints the layout with the disabled-button color.
                activity.getBinding().layoutSign.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.bg_btn_disable)));
            } else {
                activity.getBinding().btnSignIn.setText("立即签到");
                // A null tint list removes the override, so the layout's own background shows
                // again.
                activity.getBinding().layoutSign.setBackgroundTintList(null);
            }
        }
    }
}

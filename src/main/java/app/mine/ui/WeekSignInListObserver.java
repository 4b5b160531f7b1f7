/*
 * LiveData observer that copies each non-null emitted list into the activity's weekSignInList and
 * redraws the adapter.
 */
package app.mine.ui;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.mine.activity.SignInActivity;

import java.util.List;

public final class WeekSignInListObserver implements Observer {

    public final SignInActivity activity;

    public WeekSignInListObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        List it = (List) t;
        if (it != null) {
            // Clearing and then adding keeps the same list instance the adapter holds, while its
            // contents exactly match the emission.
            activity.weekSignInList.clear();
            activity.weekSignInList.addAll(it);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

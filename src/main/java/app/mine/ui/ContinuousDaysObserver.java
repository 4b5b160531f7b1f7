/*
 * LiveData observer that writes the emitted Integer count into tvContinuousDays, between fixed
 * label text before and after the number.
 */
package app.mine.ui;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.mine.activity.SignInActivity;

public final class ContinuousDaysObserver implements Observer {
    public final SignInActivity activity;

    public ContinuousDaysObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        Integer it = (Integer) t;
        activity.getBinding().tvContinuousDays.setText("已连签" + it + "天");
    }
}

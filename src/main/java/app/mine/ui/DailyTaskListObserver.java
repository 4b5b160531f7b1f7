/*
 * LiveData observer for a SignInActivity that receives a list. It ignores a null emission, and any
 * non-null list reaches the throwing branch below.
 */
package app.mine.ui;


import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.selbedex.crabapple.mine.activity.SignInActivity;


import java.util.List;

public final class DailyTaskListObserver implements Observer {
    public final SignInActivity activity;

    public DailyTaskListObserver(SignInActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onChanged(Object t) {
        List it = (List) t;
        if (it != null) {
            // The dailyTaskList property is never initialized, so any update fails here
            Intrinsics.throwUninitializedPropertyAccessException("dailyTaskList");
            // The call above always throws, so this statement is never reached. It only ends the
            // branch with a throw.
            throw null;
        }
    }
}

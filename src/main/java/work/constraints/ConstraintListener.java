/*
 * Callback that receives a work spec together with its new constraints state.
 */
package work.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState constraintsState);
}

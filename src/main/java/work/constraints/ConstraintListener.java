package work.constraints;

import f2.v_2;

public interface ConstraintListener {
    /**
     * Receives the work spec together with its new constraints state.
     */
    void onConstraintsStateChanged(v_2 workSpec, ConstraintsState constraintsState);
}

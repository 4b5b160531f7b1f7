package app.callbacks;

import app.ui2.CommonDialog;
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

public final class FaceSessionDismissAction extends ee.o_2 implements de.l_2 {
    public final AiFaceSessionFragment fragment;

    public FaceSessionDismissAction(AiFaceSessionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        ee.n_2.g((CommonDialog) dialog, "it");
        // Stops the face session, passing false, whenever the dialog action fires.
        AiFaceSessionFragment.stopSession(this.fragment, false);
        return pd.s_2.a;
    }
}

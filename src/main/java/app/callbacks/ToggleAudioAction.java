package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.ai.model.FaceMessage;

/**
 * A three-argument callback: a FaceMessage, its text, and a Boolean passed on as forceSource.
 */
public final class ToggleAudioAction extends ee.o_2 implements de.q_2 {
    public final AiFaceSessionFragment fragment;

    public ToggleAudioAction(AiFaceSessionFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object d(Object obj, Object obj2, Object obj3) {
        FaceMessage message = (FaceMessage) obj;
        String text = (String) obj2;
        // A null third argument throws NullPointerException on unboxing.
        boolean forceSource = ((Boolean) obj3).booleanValue();
        ee.n_2.g(message, "message");
        ee.n_2.g(text, "text");
        AiFaceSessionFragment frag = this.fragment;
        frag.getViewModel().toggleMessageAudio(message, text, forceSource);
        return pd.s_2.a;
    }
}

/*
 * A three-argument Kotlin function that unpacks a face message, its text and a flag. It
 * null-checks the first two and forwards all three to the view model's toggleMessageAudio, then
 * returns Unit.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.ai.model.FaceMessage;

public final class ToggleAudioAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final AiFaceSessionFragment fragment;

    public ToggleAudioAction(AiFaceSessionFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        FaceMessage message = (FaceMessage) obj;
        String text = (String) obj2;
        // A null third argument throws NullPointerException while unboxing, before the named null
        // checks run.
        boolean forceSource = ((Boolean) obj3).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        AiFaceSessionFragment frag = this.fragment;
        frag.getViewModel().toggleMessageAudio(message, text, forceSource);
        return kotlin.Unit.INSTANCE;
    }
}

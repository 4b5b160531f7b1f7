/*
 * Feeds each audio chunk it receives to the reference input of the processor, reached through the
 * fragment's translation session and then its recorder. If the session, recorder or processor is
 * null, the chunk is dropped silently. invoke always returns Unit.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

import ai.session.AudioProcessor;
import ai.session.AudioRecorder;
import ai.session.FaceToFaceSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaceSessionAudioAction extends Lambda<Unit> implements Function1<byte[], Unit> {
    public final AiFaceSessionFragment fragment;

    public FaceSessionAudioAction(AiFaceSessionFragment fragment) {
        // Arity 1 matches the single byte-array parameter of invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "chunk");
        FaceToFaceSession speechSession = fragment.translationSession;
        if (speechSession != null) {
            AudioRecorder audioRecorder = speechSession.recorder;
            if (audioRecorder != null) {
                AudioProcessor audioProcessor = audioRecorder.processor;
                if (audioProcessor != null) {
                    audioProcessor.feedReference(bArr);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that decodes a Base64 audio string and plays the bytes through
 * TranslationAudioPlayback. create builds a fresh instance carrying the same encoded string for
 * each launch, and invoke creates one and runs invokeSuspend at once with Unit. invokeSuspend has
 * no suspension point, so it finishes in a single pass and always returns Unit.
 */
package ai.session;

import android.util.Base64;
import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selbedex.crabapple.ai.AiSimultaneousManager$onTranslationAudio$1", f = "AiSimultaneousManager.kt", l = {}, m = "invokeSuspend")
public final class TranslationAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String encoded;

    // Arity 2 matches the scope and continuation arguments that invoke receives.
    public TranslationAudioCoroutine(String encoded, Continuation<? super TranslationAudioCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.encoded = encoded;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TranslationAudioCoroutine(this.encoded, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TranslationAudioCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is decoded or played.
        ResultKt.throwOnFailure(obj);
        // Flag 2 is Base64.NO_WRAP; a string with bad Base64 makes decode throw
        // IllegalArgumentException, so nothing plays.
        byte[] decode = Base64.decode(this.encoded, 2);
        TranslationAudioPlayback translationAudioPlayback = TranslationAudioPlayback.INSTANCE;
        TranslationAudioPlayback.play(decode);
        return Unit.INSTANCE;
    }
}

/*
 * Hands a coroutine failure to each platform exception handler, then attaches a diagnostic
 * exception carrying the coroutine context as a suppressed exception. Finally it passes the
 * original failure to the current thread's uncaught exception handler. A handler that throws does
 * not stop the loop: its failure is reported through the same uncaught handler, and the remaining
 * handlers still run.
 */
package app.coroutine;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public final class CoroutineExceptions {

    public static final void handleException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                Throwable reported;
                // A handler that rethrows the very exception it was given is reported as is. Any
                // other handler failure is wrapped, with the original attached as suppressed.
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    ExceptionsKt.addSuppressed(reported, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        // Failures while attaching the diagnostic are swallowed, so the final uncaught-handler
        // call always runs.
        try {
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}

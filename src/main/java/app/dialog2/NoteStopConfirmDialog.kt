/*
 * Asks the user to confirm stopping a note session, with the same button flow as the delete
 * dialog. Close and cancel dismiss the dialog and run onCancel, confirm dismisses it and runs
 * onConfirm, and a system cancel runs onCancel. The callbacks are NoteSessionResetAction and
 * SessionFlagReset objects called like functions. There is no message text or launcher, so callers
 * construct the dialog and show it themselves.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.callbacks.NoteSessionResetAction
import app.callbacks.SessionFlagReset
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui2.BaseDialog
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class NoteStopConfirmDialog(
        context: Context,
        private val onConfirm: NoteSessionResetAction,
        @JvmField val onCancel: SessionFlagReset
) : BaseDialog(context, R.style.TransparentDialog) {

        override fun getLayoutRes(): Int = R.layout.dialog_ai_note_stop_confirm

        override fun initViews(view: View) {
                setWidthRatio(0.8f)
                setCanceledOnTouchOutside(true)
                setCancelable(true)
        }

        override fun bindViews(view: View) {
                // This runs onCancel on a back press or outside tap. The buttons use dismiss,
                // which skips this listener, so onCancel fires once.
                setOnCancelListener {
                        onCancel()
                }

                // Enlarge the touch area of the small close icon.
                val closeIcon = view.findViewById<View>(R.id.iv_close)
                TouchAreaUtils.expandTouchArea(closeIcon, 10, 10)

                // Taps within 500 ms of the first are dropped, so dismiss and onCancel run once
                // per burst.
                closeIcon.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe({
                                dismiss()
                                onCancel()
                        }, StackTraceConsumer)

                (view.findViewById<TextView>(R.id.btn_cancel)).clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe({
                                dismiss()
                                onCancel()
                        }, StackTraceConsumer)

                (view.findViewById<TextView>(R.id.btn_confirm)).clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe({
                                dismiss()
                                onConfirm()
                        }, StackTraceConsumer)
        }
}

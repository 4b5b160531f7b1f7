/*
 * Asks the user to confirm deleting a note record and reports the choice through two callbacks.
 * The close icon and cancel button dismiss the dialog and run onCancel, and the confirm button
 * dismisses it and runs onConfirm. A system cancel, such as a tap outside, also runs onCancel. The
 * companion builds and shows the dialog in one call.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import app.ui2.BaseDialog
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class NoteDeleteConfirmDialog(
    context: Context,
    private val onConfirm: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    private val message: String?
) : BaseDialog(context, R.style.TransparentDialog) {

        override fun getLayoutRes(): Int = R.layout.dialog_ai_note_delete_confirm

        override fun initViews(view: View) {
                setWidthRatio(0.8f)
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // A null message falls back to the fixed default title, so callers that pass
                // nothing still get a heading.
                view.findViewById<TextView>(R.id.tv_title).text = message ?: "删除记录"
        }

        override fun bindViews(view: View) {
                // This covers back presses and outside taps. The buttons below call dismiss, which
                // does not fire this listener, so onCancel runs once per tap.
                setOnCancelListener {
                        onCancel()
                }

                // Enlarge the touch area of the small close icon.
                val closeIcon = view.findViewById<View>(R.id.iv_close)
                TouchAreaUtils.expandTouchArea(
                        closeIcon,
                        ViewUtils.dpToPxInt(10),
                        ViewUtils.dpToPxInt(10)
                )

                // throttleFirst lets the first tap through and drops any more within 500 ms, so a
                // double tap cannot run the callback twice.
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

        /**
         * The constructor needs all four arguments, so a call with two or three resolves to this
         * invoke instead, for example NoteDeleteConfirmDialog(context, onConfirm).
         */
        companion object Launcher {
                operator fun invoke(
                    context: Context,
                    onConfirm: () -> Unit,
                    onCancel: () -> Unit = {},
                    message: String? = null,
                ) = NoteDeleteConfirmDialog(context, onConfirm, onCancel, message).show()

                /** Same as invoke, under the name the AI screens call. */
                fun show(context: Context, onDeleteListener: () -> Unit) = invoke(context, onDeleteListener)
        }
}

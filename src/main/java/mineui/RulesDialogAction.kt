package mineui

import dialog.RulesDialog

/**
 * Confirm action of the points rules dialog: it closes the dialog.
 */
object RulesDialogAction : (RulesDialog) -> Unit {
    override fun invoke(dialog: RulesDialog) {
        dialog.dismiss()
    }
}

package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.selbedex.crabapple.databinding.PopupPointsRuleBinding

/**
 * Shows the points rules text; the confirm button hands the dialog to onConfirm.
 */
class RulesDialog(
    context: Context,
    rules: String,
    private val onConfirm: (RulesDialog) -> Unit
) : Dialog(context) {

    val binding = PopupPointsRuleBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.tvRule1.text = rules
        binding.btnConfirm.setOnClickListener { onConfirm(this) }
    }
}

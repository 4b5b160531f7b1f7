package app.dialog

class InitTask(
    private val kind: Int,
    private val payload: Any?
) : Runnable {
    /**
     * Kind 0 clears the dialog's confirming flag. (Kind 1, waking the waiters of a ConditionHolder,
     * and the default kind, adding TheRouter interceptors, were R8-merged from classes this tree
     * does not hold; only kind 0 is ever posted.)
     */
    override fun run() {
        when (kind) {
            0 -> {
                (payload as StepGoalDialog).isConfirming.set(false)
            }
        }
    }
}

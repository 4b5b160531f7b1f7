package app.callbacks

/** The health dialog's message-list touch listener, under the name the dialog uses. */
typealias HealthTouchListener = ClearSelectionOnTouchListener

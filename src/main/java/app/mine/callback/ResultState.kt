package app.mine.callback

/**
 * Result codes of a locally built ApiResponse; the server's success code is 1.
 */
object ResultState {
    const val FAIL = 0
}

package util

/**
 * Helpers of the address screens.
 */
object RegionHelper {

    /**
     * Shows a phone number in 3-4-4 groups, e.g. "13812345678" as "138 1234 5678", the same form
     * the address editor's phone field types in.
     */
    @JvmStatic
    fun formatPhoneDisplay(phone: String?): String {
        val digits = phone.orEmpty().replace(" ", "")
        val formatted = StringBuilder()
        for (i in digits.indices) {
            if (i == 3 || i == 7) {
                formatted.append(' ')
            }
            formatted.append(digits[i])
        }
        return formatted.toString()
    }
}

/*
 * Two-value SOS switch state, ordinals zero and one.
 */
package com.obdevex.ringsdk.be

/**
 * SOS开关状态：CLOSE = 0，OPEN = 1
 */
enum class SosState {
    CLOSE,
    OPEN
}

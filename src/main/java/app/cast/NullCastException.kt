/*
 * ClassCastException carrying a fixed message about casting null to a non-null type.
 */
package app.cast

class NullCastException : ClassCastException("null cannot be cast to non-null type VH")

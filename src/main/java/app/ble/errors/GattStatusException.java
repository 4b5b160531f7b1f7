/*
 * GattException subtype with no body, built only through its implicit no-argument constructor.
 */
package app.ble.errors;

public final class GattStatusException extends GattException {}

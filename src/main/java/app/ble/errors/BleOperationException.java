/*
 * Unchecked BLE error with no message or cause, because its implicit constructor calls
 * BleException().
 */
package app.ble.errors;

public final class BleOperationException extends BleException {}

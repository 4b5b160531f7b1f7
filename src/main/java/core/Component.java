package core;

/**
 * A part of the app's BLE command layer; it declares no members of its own.
 */
public interface Component {
}

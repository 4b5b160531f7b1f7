/*
 * Declares one no-argument init callback for implementers to supply.
 */
package app.device2;

public interface Initializable {
    void init();
}

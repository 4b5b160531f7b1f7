// A stand-in for an HTSmart wristband2 dial bean (not served here): one style a dial component offers.
package entity;

public class DialComponentStyle {
    public DialComponentStyle() {
    }
}

// A stand-in for an HTSmart wristband2 dial bean (not served here): one component slot of a dial, as
// the dial info reply lists it.
package entity;

public class DialComponent {
    public DialComponent() {
    }
}

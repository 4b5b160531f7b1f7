// A stand-in for an HTSmart wristband2 bean (not served here): the band's clock, as its time info reply
// gives it.
package data;

public class TimeInfo {
    public TimeInfo() {
    }
}

// A stand-in for an HTSmart wristband2 bean (not served here): the band's answer to a time request.
package app.result;

public class TimeResult {
    public TimeResult() {
    }
}

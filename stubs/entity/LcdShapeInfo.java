// A stand-in for an HTSmart wristband2 bean (not served here): the screen shape the band reports.
package entity;

import com.htsmart.wristband2.dial.DialDrawer;

public class LcdShapeInfo {
    public final DialDrawer.Shape shape;

    public LcdShapeInfo(DialDrawer.Shape shape) {
        this.shape = shape;
    }
}

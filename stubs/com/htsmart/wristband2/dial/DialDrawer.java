// A stand-in for HTSmart wristband2's DialDrawer (com.htsmart.wristband2), not served here.
package com.htsmart.wristband2.dial;

public class DialDrawer {
    /** A dial screen: width, height and corner radius in pixels. */
    public static class Shape {
        public final int width;
        public final int height;
        public int radius;
        public final boolean circle;

        private Shape(int width, int height, int radius, boolean circle) {
            this.width = width;
            this.height = height;
            this.radius = radius;
            this.circle = circle;
        }

        /** A round screen of the given diameter. */
        public static Shape a(int diameter) {
            return new Shape(diameter, diameter, diameter / 2, true);
        }

        /** A rectangular screen with rounded corners. */
        public static Shape d(int width, int height, int radius) {
            return new Shape(width, height, radius, false);
        }
    }
}

/*
 * Holds three enums that map touch modes, touch events and touch actions to fixed integer codes,
 * and TouchConstant itself is a stateless singleton reached through INSTANCE. Each enum keeps its
 * code in a final field read by getCode. Its static Companion object offers fromCode, which scans
 * values() in declaration order and returns the first constant whose code equals the argument, or
 * null when none matches. TouchAction also reports through isSupported which of its actions count
 * as supported.
 */
package com.obdevex.ringsdk.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 触摸控制相关常量（触摸模式、触摸动作、触摸事件）
 */
public final class TouchConstant {
    public static final TouchConstant INSTANCE = new TouchConstant();
    private TouchConstant() {}

    /**
     * Codes are not contiguous (0 through 8, then 17 and 353), so fromCode(9) or fromCode(100)
     * returns null while fromCode(353) returns CUSTOM.
     */
    public enum TouchMode {
        UNDEFINED(0),
        MUSIC(1),       // 音乐控制
        CAMERA(2),      // 相机控制
        VIDEO(3),       // 视频控制
        READING_UPDOWN(4),     // 阅读翻页控制（上下）
        READING_LEFTRIGHT(5),     // 阅读翻页控制（左右）
        SLIDESHOW(6),   // 幻灯片翻页
        TV_CONTROL(7),  // 电视控制
        BROWSING(8),    // 浏览器控制
        LOVE(17),
        CUSTOM(353);    // 自定义

        private final int code;
        TouchMode(int code) {
            this.code = code;
        }
        public final int getCode() {
            return code;
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Public constructor that ignores its marker and delegates to the private one; the
             * enum's own Companion instance is built through the private constructor.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Linear search over all constants; callers must handle a null result for any code not
             * listed, including negative values.
             */
            public final TouchMode fromCode(int code) {
                for (TouchMode mode : TouchMode.values()) {
                    if (mode.getCode() == code) {
                        return mode;
                    }
                }
                return null;
            }
        }

        public static final Companion Companion = new Companion();
    }

    public enum TouchEvent {
        /**
         * Event codes run from 0x1101 to 0x1108 with no gaps; fromCode maps any other value to
         * null.
         */
        SINGLE_CLICK(0x1101),
        DOUBLE_CLICK(0x1102),
        VOLUME_UP(0x1103),
        VOLUME_DOWN(0x1104),
        SWIPE_UP(0x1105),
        SWIPE_DOWN(0x1106),
        SWIPE_LEFT(0x1107),
        SWIPE_RIGHT(0x1108);

        private final int code;
        TouchEvent(int code) {
            this.code = code;
        }
        public final int getCode() {
            return code;
        }

        public static final class Companion {
            private Companion() {}

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final TouchEvent fromCode(int code) {
                for (TouchEvent event : TouchEvent.values()) {
                    if (event.getCode() == code) {
                        return event;
                    }
                }
                return null;
            }
        }

        public static final Companion Companion = new Companion();
    }

    public enum TouchAction {
        /**
         * Action codes run from 0x101 to 0x106 and do not overlap the 0x11xx event codes, so the
         * same integer never resolves in both TouchAction and TouchEvent.
         */
        SINGLE_CLICK(0x101),        // 单击
        DOUBLE_CLICK(0x102),        // 双击
        LONG_PRESS(0x103),          // 长按
        SWIPE_UP(0x104),            // 上滑
        SWIPE_DOWN(0x105),          // 下滑
        RELEASE_PRESS(0x106);       // 松开按键

        private final int code;
        TouchAction(int code) {
            this.code = code;
        }
        public final int getCode() {
            return code;
        }

        public static final class Companion {
            private Companion() {}

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final TouchAction fromCode(int code) {
                for (TouchAction action : TouchAction.values()) {
                    if (action.getCode() == code) {
                        return action;
                    }
                }
                return null;
            }
        }

        public static final Companion Companion = new Companion();

        /**
         * Returns false for SINGLE_CLICK and RELEASE_PRESS and true for the other four constants,
         * so any new constant counts as supported unless it is added to the false cases.
         */
        public final boolean isSupported() {
            switch (this) {
                case SINGLE_CLICK:
                case RELEASE_PRESS:
                    return false;
                default:
                    return true;
            }
        }
    }
}

/*
 * Single shared instance that exposes integer codes for image formats, from 0 for unknown to 7 for
 * ICO. The codes live in static fields, so a setter called on INSTANCE changes what every later
 * getter returns, for all callers in the process.
 */
package com.obdevex.aizo.bean;

public final class ImageType {
    public static final ImageType INSTANCE = new ImageType();

    /**
     * Defaults run 0 to 7 in the order below; the setters do not check values, so two formats can
     * end up with the same code.
     */
    private static int TYPE_UNKNOW = 0;
    private static int TYPE_JPG = 1;
    private static int TYPE_PNG = 2;
    private static int TYPE_GIF = 3;
    private static int TYPE_TIFF = 4;
    private static int TYPE_BMP = 5;
    private static int TYPE_WEBP = 6;
    private static int TYPE_ICO = 7;

    /**
     * A private constructor makes INSTANCE the only object of this type.
     */
    private ImageType() {}

    public final int getTYPE_BMP() {
        return TYPE_BMP;
    }

    public final int getTYPE_GIF() {
        return TYPE_GIF;
    }

    public final int getTYPE_ICO() {
        return TYPE_ICO;
    }

    public final int getTYPE_JPG() {
        return TYPE_JPG;
    }

    public final int getTYPE_PNG() {
        return TYPE_PNG;
    }

    public final int getTYPE_TIFF() {
        return TYPE_TIFF;
    }

    public final int getTYPE_UNKNOW() {
        return TYPE_UNKNOW;
    }

    public final int getTYPE_WEBP() {
        return TYPE_WEBP;
    }

    public final void setTYPE_BMP(int t_bmp) {
        TYPE_BMP = t_bmp;
    }

    public final void setTYPE_GIF(int t_gif) {
        TYPE_GIF = t_gif;
    }

    public final void setTYPE_ICO(int t_ico) {
        TYPE_ICO = t_ico;
    }

    public final void setTYPE_JPG(int t_jpg) {
        TYPE_JPG = t_jpg;
    }

    public final void setTYPE_PNG(int t_png) {
        TYPE_PNG = t_png;
    }

    public final void setTYPE_TIFF(int t_tiff) {
        TYPE_TIFF = t_tiff;
    }

    public final void setTYPE_UNKNOW(int t_unknow) {
        TYPE_UNKNOW = t_unknow;
    }

    public final void setTYPE_WEBP(int t_webp) {
        TYPE_WEBP = t_webp;
    }
}

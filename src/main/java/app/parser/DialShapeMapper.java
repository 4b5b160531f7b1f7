package app.parser;

import com.htsmart.wristband2.bean.DialBinInfo;
import entity.LcdShapeInfo;
import com.htsmart.wristband2.dial.DialDrawer;

public final class DialShapeMapper implements io.reactivex.functions.Function {
    public final DialBinInfo renderer;

    public DialShapeMapper(DialBinInfo dialRenderer) {
        this.renderer = dialRenderer;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        DialDrawer.Shape shape = ((LcdShapeInfo) o).shape;
        DialBinInfo renderer = this.renderer;
        // The device's shape is stored on the dial info given at construction, which is returned.
        renderer.shape = shape;
        return renderer;
    }
}

package app.parser;

import app.model.DialRenderer;
import app.model.DialShape;
import com.htsmart.wristband2.dial.DialDrawer;

public final class DialShapeMapper implements io.reactivex.functions.Function {
    public final DialRenderer renderer;

    public DialShapeMapper(DialRenderer dialRenderer) {
        this.renderer = dialRenderer;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        DialDrawer.Shape shape = ((DialShape) o).shape;
        DialRenderer renderer = this.renderer;
        // Every input maps to the renderer given at construction.
        return renderer;
    }
}

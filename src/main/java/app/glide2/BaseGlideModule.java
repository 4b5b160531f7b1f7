package app.glide2;

import android.content.Context;

public abstract class BaseGlideModule extends LibraryModule implements OptionsApplier {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.d_2 builder) {
    }

    public void init() {
    }
}

/*
 * Dialog that shows the given devices as swipeable cards in a ViewPager2. The constructor sets
 * window features, which must come before any content. onCreate inflates the layout, binds the
 * pager and two buttons, installs DeviceSwitchAdapter and the card transformer, and registers
 * DeviceSwitchPageListener. That listener posts RefreshDevicesTask, which reads this dialog's
 * adapter and devices fields. The view and adapter fields stay null until onCreate has run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.api.WearableDeviceDTO;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.HrvClickListener;
import app.ui.handlers.MultiActionClickListener;
import app.ui3.DeviceSwitchAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSwitchDialog extends Dialog {
    public static final int $stable = 0;

    /**
     * The same list reference goes to the adapter here, and RefreshDevicesTask assigns it to the
     * adapter again after each page change.
     */
    public final List<WearableDeviceDTO> devices;
    /**
     * Page shown first, selected without animation in onCreate.
     */
    public final int initialPage;
    public ViewPager2 vpDevices;
    public ImageView btnCancel;
    public ImageView btnConfirm;

    /**
     * Created in onCreate; RefreshDevicesTask throws if it runs before then.
     */
    public DeviceSwitchAdapter adapter;
    public Function1<? super WearableDeviceDTO, Unit> onDeviceSelected;

    public DeviceSwitchDialog(Context context, ArrayList<WearableDeviceDTO> devices, int initialPage) {
        super(context, R.style.ImmersiveDialogTheme);
        this.devices = devices;
        this.initialPage = initialPage;

        // 请求无标题窗口
        final android.view.Window window = getWindow();
        if (window != null) {
            // requestFeature only works before content is set, so it runs here, ahead of
            // setContentView in onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        final android.view.Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View root = inflater.inflate(R.layout.dialog_device_switch, (ViewGroup) null);
        setContentView(root);
        final Window window = this.getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            // This call replaces every visibility bit, so the 0x2000 bit is ORed into the current
            // value afterwards instead of being passed here.
            window.getDecorView().setSystemUiVisibility(1792);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x2000);
            // 再次设置浅色状态栏标志
            final Window window2 = this.getWindow();
            View decorView;
            int systemUiVisibility;
            if (window2 != null && (decorView = window2.getDecorView()) != null) {
                systemUiVisibility = decorView.getSystemUiVisibility();
            } else {
                systemUiVisibility = 0;
            }
            // Repeats the OR on a fresh read of the decor view; the zero fallback is never taken,
            // because the enclosing check already found a window.
            final int lightStatusBarFlags = systemUiVisibility | 0x2000;
            final Window window3 = this.getWindow();
            final View decorView2;
            if (window3 != null) {
                decorView2 = window3.getDecorView();
            } else {
                decorView2 = null;
            }
            if (decorView2 != null) {
                decorView2.setSystemUiVisibility(lightStatusBarFlags);
            }
        }
        final Window window5 = this.getWindow();
        if (window5 != null) {
            window5.setLayout(-1, -2);
        }
        final Window window6 = this.getWindow();
        if (window6 != null) {
            window6.setGravity(48);
        }
        // checkNotNull throws NullPointerException if inflation gave null; each findViewById check
        // below throws the same way when the layout lacks that id.
        Intrinsics.checkNotNull(root);
        final View viewById = root.findViewById(R.id.vp_devices);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.vpDevices = (ViewPager2)viewById;
        final View viewById2 = root.findViewById(R.id.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.btnCancel = (ImageView)viewById2;
        final View viewById3 = root.findViewById(R.id.btn_confirm);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.btnConfirm = (ImageView)viewById3;

        final DeviceSwitchAdapter adapter = new DeviceSwitchAdapter(devices);
        this.adapter = adapter;
        final ViewPager2 vpDevices = this.vpDevices;
        if (vpDevices == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpDevices");
            throw null;
        }
        vpDevices.setAdapter(adapter);
        // Keeps three pages on each side attached, so the transformer can draw the shrunken side
        // cards next to the centred one.
        vpDevices.setOffscreenPageLimit(3);
        vpDevices.setPageTransformer(new DevicePageTransformer());
        vpDevices.setCurrentItem(this.initialPage, false);

        // ViewPager2 holds its pages in an inner RecyclerView as its first child. Clipping is
        // turned off on it and on the pager, so moved and rotated cards can draw past their
        // bounds.
        final View childAt = vpDevices.getChildAt(0);
        final RecyclerView recyclerView = (RecyclerView)((childAt instanceof RecyclerView) ? childAt : null);
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(2);
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);
            // 容器自身裁剪关闭
            final ViewParent parent = recyclerView.getParent();
            final ViewGroup viewGroup = (ViewGroup)((parent instanceof ViewGroup) ? parent : null);
            if (viewGroup != null) {
               viewGroup.setClipChildren(false);
               viewGroup.setClipToPadding(false);
            }
        }
        final ImageView btnCancel = this.btnCancel;
        if (btnCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        btnCancel.setOnClickListener(new HrvClickListener(1, this));
        final ImageView btnConfirm = this.btnConfirm;
        if (btnConfirm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
            throw null;
        }
        btnConfirm.setOnClickListener(new MultiActionClickListener(this, 1));
        final ViewPager2 vpDevices2 = this.vpDevices;
        if (vpDevices2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpDevices");
            throw null;
        }
        // Each selection posts RefreshDevicesTask, which reads the adapter field set above.
        vpDevices2.registerOnPageChangeCallback(new DeviceSwitchPageListener(this));
    }

    /** 卡片式翻页效果：两侧页面缩小、变淡并带旋转。 */
    public final class DevicePageTransformer implements ViewPager2.PageTransformer {
        /**
         * pos is the page's offset from the centre in page widths: 0 is centred and ±1 is one
         * neighbour away. Pages further out are hidden at alpha 0 and scale 0.4, shifted 1.2
         * widths outward, lowered by 0.15 of the height and turned 45 degrees.
         */
        @Override
        public final void transformPage(View page, float pos) {
            final float w = page.getWidth();
            final float h = page.getHeight();
            if (pos < -1.0f) {
                page.setAlpha(0.0f);
                page.setScaleX(0.4f);
                page.setScaleY(0.4f);
                page.setTranslationX(-w * 1.2f);
                page.setTranslationY(h * 0.15f);
                page.setRotationY(45.0f);
            }else if (pos>1.0f){
                page.setAlpha(0.0f);
                page.setScaleX(0.4f);
                page.setScaleY(0.4f);
                page.setTranslationX(w*1.2f);
                page.setTranslationY(h*0.15f);
                page.setRotationY(-45.0f);
            }else {
                // Within [-1, 1], v falls from 1 at the centre to 0 at a neighbour, so scale runs
                // from 1 to 0.5 and alpha from 1 to 0.35. Example: pos 0.5 gives v 0.5, scale 0.75
                // and alpha 0.675.
                final float v = 1.0f - Math.abs(pos);
                final float scale = 0.5f + (1.0f - Math.abs(pos)) * 0.5f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(0.35f + v * 0.65f);
                // Side cards rise by pos squared times 12% of the height and turn 25 degrees per
                // unit of pos. At pos 0.5 that is 0.03h upward and -12.5 degrees.
                page.setTranslationY(-pos * pos * h * 0.12f);
                page.setRotationY(-pos * 25.0f);
                // The first term pulls a neighbour 0.55 widths toward the centre, and the second
                // gives back 15% of its shrink. At pos 0.5: -0.275w + 0.01875w = -0.25625w.
                page.setTranslationX(-pos * w * 0.55f + pos * w * 0.15f * (1.0f - scale));
            }

        }
    }

}

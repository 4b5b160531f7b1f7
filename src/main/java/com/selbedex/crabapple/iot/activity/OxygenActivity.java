/*
 * Shows a blood-oxygen screen for one device and one date, taken from the routed fields imei,
 * deviceType, deviceModel and date. initData sets up the metric list and the two-column
 * distribution grid. initListeners wires the back button, the science card, the calendar icon and
 * three AI analysis actions, each of which opens the chat route with a fixed message. initViews
 * gets the OxygenViewModel and subscribes its four LiveData streams to handler objects before it
 * calls init, then links the date strip so that each picked date reloads through selectDate.
 */
package com.selbedex.crabapple.iot.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui3.HeartRateZoneAdapter;
import app.ui3.OxygenMetricAdapter;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;

import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityOxygenBinding;
import com.selbedex.crabapple.iot.viewmodel.OxygenViewModel;
import com.selbedex.crabapple.view.NoScrollRecyclerView;

import app.ui.handlers.OxygenLoadingHandler;
import app.ui.handlers.MetricListHandler;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.OxygenDataHandler;
import app.ui.handlers.TypedResultCallback;
import app.ui.handlers.ViewClickListener;
import app.ui.handlers.DistributionListHandler;

import java.util.LinkedList;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import app.touch.TouchAreaUtils;

import app.ai.ui.Step3BackClickListener;


/**
 * 血氧页面
 */
public final class OxygenActivity
extends BaseActivity {

    /**
     * Defaults to an empty string and is overwritten by
     * OxygenActivity__TheRouter__Autowired.autowiredInject when a parser returns a non-null value.
     * initViews passes it to the view model.
     */
    public String imei = "";

    public String deviceType = "";

    public String deviceModel = "";

    /**
     * Date to show. When it stays blank, initViews skips setting up the date picker.
     */
    public String date = "";

    /**
     * Set in initData. It feeds the two-column grid in rvOxygenDistribution.
     */
    public HeartRateZoneAdapter distributionAdapter;
    /**
     * Set in initData. It feeds the rvMetrics list.
     */
    public OxygenMetricAdapter metricAdapter;
    /**
     * Set only in initViews. DateSelectedListener reads it later, so a date pick before initViews
     * would throw the uninitialized-property exception.
     */
    public OxygenViewModel viewModel;
    public final ActivityResultLauncher<Intent> resultLauncher;

    public OxygenActivity() {
        // AndroidX requires result launchers to be registered before the activity reaches CREATED.
        // Registering in the constructor meets that rule.
        resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TypedResultCallback(0, this));
    }

    /**
     * Static accessor that casts the base class's binding to this screen's binding type, so helper
     * classes given this activity can reach its views.
     */
    public static final ActivityOxygenBinding bindingOf(OxygenActivity oxygenActivity) {
        return (ActivityOxygenBinding) oxygenActivity.getBinding();
    }

    /**
     * Opens the health chat route and passes message as its first message under "initialMessage". The
     * chat side must read that same key.
     */
    public static final void openAiChat(OxygenActivity oxygenActivity, String message) {
        LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
        // The route path and the "initialMessage" key must match what the chat screen registers
        // and reads.
        final Navigator navigator = new Navigator("/ai/health/chat");
        navigator.getExtras().putString("initialMessage", message);
        // Navigates with this activity as the starting context.
        navigator.navigation(oxygenActivity);
    }

    @Override
    public final ViewBinding createBinding() {
        // BaseActivity calls this to inflate the layout, and getBinding() returns the result,
        // which the casts in this class rely on.
        return ActivityOxygenBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        this.metricAdapter = new OxygenMetricAdapter();
        RecyclerView recyclerView = ((ActivityOxygenBinding) getBinding()).rvMetrics;
        OxygenMetricAdapter oxygenMetricAdapter = this.metricAdapter;
        // The adapter was assigned just above, so this check never throws. It keeps Kotlin's rule
        // for late-initialized properties.
        if (oxygenMetricAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metricAdapter");
            throw null;
        }
        recyclerView.setAdapter(oxygenMetricAdapter);
        this.distributionAdapter = new HeartRateZoneAdapter();
        NoScrollRecyclerView noScrollRecyclerView = ((ActivityOxygenBinding) getBinding()).rvOxygenDistribution;
        // A GridLayoutManager with span count 2 lays the distribution items out two per row.
        noScrollRecyclerView.setLayoutManager(new GridLayoutManager(noScrollRecyclerView.getContext(), 2));
        HeartRateZoneAdapter heartRateZoneAdapter = this.distributionAdapter;
        if (heartRateZoneAdapter != null) {
            noScrollRecyclerView.setAdapter(heartRateZoneAdapter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distributionAdapter");
        throw null;
    }

    @Override
    public final void initListeners() {
        final View ivBack = ((ActivityOxygenBinding) getBinding()).ivBack;
        // Enlarges the back button's tap area through TouchAreaUtils, with 15 passed for both
        // arguments.
        TouchAreaUtils.expandTouchArea(ivBack, 15, 15);
        final MultiClickListener backClickListener = new MultiClickListener(0, this);
        ivBack.setOnClickListener(backClickListener);
        final Step3BackClickListener scienceClickListener = new Step3BackClickListener(1, this);
        ((ActivityOxygenBinding) getBinding()).cardOxygenScience.setOnClickListener(scienceClickListener);
        ((ActivityOxygenBinding) getBinding()).ivNavCalendar.setOnClickListener(new ViewClickListener(0, this));

        // Each action opens the AI chat with a preset analysis request
        final class AnalyzeYesterdayAction extends Lambda implements Function0 {
            /**
             * The 0 passed to Lambda is the arity and matches Function0.
             */
            public AnalyzeYesterdayAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Sends a fixed chat message for the first action. The three actions differ only
                // in the message they send.
                OxygenActivity.openAiChat(OxygenActivity.this,
                        "\u5e2e\u6211\u5206\u6790\u6628\u5929\u7684\u8840\u6c27\u6570\u636e\uff0c\u5e76\u7ed9\u51fa\u5efa\u8bae");
                return Unit.INSTANCE;
            }
        }
        final class AnalyzeThreeDaysAction extends Lambda implements Function0 {
            public AnalyzeThreeDaysAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                OxygenActivity.openAiChat(OxygenActivity.this,
                        "\u5e2e\u6211\u5206\u6790\u6700\u8fd13\u5929\u7684\u8840\u6c27\u6570\u636e\uff0c\u5e76\u7ed9\u51fa\u5efa\u8bae");
                return Unit.INSTANCE;
            }
        }
        final class AnalyzeWeekAction extends Lambda implements Function0 {
            public AnalyzeWeekAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                OxygenActivity.openAiChat(OxygenActivity.this,
                        "\u5e2e\u6211\u5206\u6790\u6700\u8fd1\u4e00\u5468\u7684\u8840\u6c27\u6570\u636e\uff0c\u5e76\u7ed9\u51fa\u5efa\u8bae");
                return Unit.INSTANCE;
            }
        }
        ((ActivityOxygenBinding) getBinding()).cardAiAnalysis.setClickListeners(new AnalyzeYesterdayAction(), new AnalyzeThreeDaysAction(), new AnalyzeWeekAction());
    }

    @Override
    public final void initViews() {
        final ViewModelStore viewModelStore = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // Builds the provider from this activity's own store, factory and creation extras, so the
        // view model is kept in the activity's ViewModelStore across configuration changes.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                factory,
                creationExtras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(OxygenViewModel.class);
        final String qualifiedName = modelClass.getQualifiedName();
        // getQualifiedName returns null only for local or anonymous classes. That case ends in the
        // IllegalArgumentException at the end of the method.
        if (qualifiedName != null) {
            // The key uses the same default-key form that ViewModelProvider.get(Class) uses, so
            // this is the same instance that call would return.
            this.viewModel = (OxygenViewModel) viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), OxygenViewModel.class);
            // Observers are tied to this activity's lifecycle. They receive values only while it
            // is started and are removed when it is destroyed.
            this.viewModel.getOxygenData().observe(this, new LiveDataObserver(new OxygenDataHandler(this)));
            if (this.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            this.viewModel.getMetrics().observe(this, new LiveDataObserver(new MetricListHandler(this)));
            if (this.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            this.viewModel.getZones().observe(this, new LiveDataObserver(new DistributionListHandler(this)));
            if (this.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            this.viewModel.isLoading().observe(this, new LiveDataObserver(new OxygenLoadingHandler(this)));
            if (this.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Subscriptions are made before init, so the handlers are already in place for the
            // values that init produces.
            this.viewModel.init(this.imei, this.deviceType, this.deviceModel, this.date);
            // isBlank treats an empty or whitespace-only date as absent. For example, "" and "  "
            // both skip setup.
            if (!StringsKt.isBlank(this.date)) {
                ((ActivityOxygenBinding) getBinding()).hsvDatePicker.setup(this.date);
            }

            // Reloads the data for the date picked in the date strip
            final class DateSelectedListener extends Lambda implements Function2 {
                /**
                 * Arity 2 matches Function2. The date picker calls it with the picked date and a
                 * second argument.
                 */
                public DateSelectedListener() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object index) {
                    // The first argument is cast to String, and the second, named index, is not
                    // used.
                    String dateStr = (String) o;
                    OxygenViewModel oxygenViewModel = OxygenActivity.this.viewModel;
                    if (oxygenViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Reloads the screen's data for the picked date through the same view model
                    // that the observers watch.
                    oxygenViewModel.selectDate(dateStr);
                    return Unit.INSTANCE;
                }
            }
            ((ActivityOxygenBinding) getBinding()).hsvDatePicker.setOnDateSelected(new DateSelectedListener());
            return;
        }
        // Reached only when the view model class has no qualified name, so no key can be built.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
    }
}

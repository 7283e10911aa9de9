/*
 * Exposes HistoryDetailModule's provider methods to a Dagger graph under fully qualified type
 * keys. getBindings registers three bindings: the view and test bindings just return the values
 * the module instance holds, while the presenter binding resolves the view, interactor and test
 * bindings through the linker in attach and passes their values to the module's presenter method
 * on every get. INJECTS names the fragment's members key, which lets a graph holding this module
 * inject HistoryDetailFragment.
 */
package com.lantebex.speedtest.ui.history.detail;

import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class HistoryDetailModule$$ModuleAdapter extends ModuleAdapter<HistoryDetailModule> {
    /**
     * Lists the fragment as the one entry point this module declares for member injection.
     */
    private static final String[] INJECTS = new String[] {
            "members/com.lantebex.speedtest.ui.history.detail.HistoryDetailFragment",
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public HistoryDetailModule$$ModuleAdapter() {
        // The values after INCLUDES mark the module as complete and not a library; the false
        // before INCLUDES means it overrides no other bindings.
        super(HistoryDetailModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup bindings, HistoryDetailModule module) {
        // These string keys must match exactly the keys the fragment adapter and the presenter
        // binding request, or linking cannot find the providers.
        bindings.contributeProvidesBinding("com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter", new ProvideHistoryDetailPresenterProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.lantebex.speedtest.ui.history.detail.HistoryDetailView", new ProvHistoryDetailViewProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.lantebex.speedtest.data.SpeedTestInfo", new ProvideSpeedTestInfoProvidesAdapter(module));
    }

    /**
     * A {@code Binding<HistoryDetailPresenter>} which was generated
     * from {@code com.lantebex.speedtest.ui.history.detail.HistoryDetailModule.provideHistoryDetailPresenter(com.lantebex.speedtest.ui.history.detail.HistoryDetailView, com.lantebex.speedtest.domain.interactor.HistoryInteractor, com.lantebex.speedtest.data.SpeedTestInfo)}.
     */
    public static final class ProvideHistoryDetailPresenterProvidesAdapter extends ProvidesBinding<HistoryDetailPresenter> implements Provider<HistoryDetailPresenter> {
        private final HistoryDetailModule module;
        private Binding<HistoryDetailView> historyDetailView;
        private Binding<HistoryInteractor> historyInteractor;
        private Binding<SpeedTestInfo> testInfo;

        public ProvideHistoryDetailPresenterProvidesAdapter(HistoryDetailModule module) {
            // The false marks the binding as not a singleton, so each get builds a new
            // HistoryDetailPresenterImpl.
            super("com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter", false, "com.lantebex.speedtest.ui.history.detail.HistoryDetailModule", "provideHistoryDetailPresenter");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public void attach(Linker linker) {
            historyDetailView = (Binding<HistoryDetailView>) linker.requestBinding("com.lantebex.speedtest.ui.history.detail.HistoryDetailView", HistoryDetailModule.class, getClass().getClassLoader());
            // HistoryInteractor is not contributed by this module, so linking succeeds only if the
            // graph this module is added to binds it.
            historyInteractor = (Binding<HistoryInteractor>) linker.requestBinding("com.lantebex.speedtest.domain.interactor.HistoryInteractor", HistoryDetailModule.class, getClass().getClassLoader());
            testInfo = (Binding<SpeedTestInfo>) linker.requestBinding("com.lantebex.speedtest.data.SpeedTestInfo", HistoryDetailModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // All three go into getBindings because their values are fetched with get and passed
            // as method arguments, not injected into fields.
            getBindings.add(historyDetailView);
            getBindings.add(historyInteractor);
            getBindings.add(testInfo);
        }

        @Override
        public HistoryDetailPresenter get() {
            // The view and test bindings return the module's own fields, so the presenter receives
            // the fragment and the test the module was constructed with.
            return module.provideHistoryDetailPresenter(historyDetailView.get(), historyInteractor.get(), testInfo.get());
        }
    }

    /**
     * A {@code Binding<HistoryDetailView>} which was generated
     * from {@code com.lantebex.speedtest.ui.history.detail.HistoryDetailModule.provideHistoryDetailView()}.
     */
    public static final class ProvHistoryDetailViewProvidesAdapter extends ProvidesBinding<HistoryDetailView> implements Provider<HistoryDetailView> {
        private final HistoryDetailModule module;

        public ProvHistoryDetailViewProvidesAdapter(HistoryDetailModule module) {
            // No attach or getDependencies here because the provider method takes no parameters.
            super("com.lantebex.speedtest.ui.history.detail.HistoryDetailView", false, "com.lantebex.speedtest.ui.history.detail.HistoryDetailModule", "provideHistoryDetailView");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public HistoryDetailView get() {
            // Returns the same stored view on every call; nothing new is created.
            return module.provideHistoryDetailView();
        }
    }

    /**
     * A {@code Binding<SpeedTestInfo>} which was generated
     * from {@code com.lantebex.speedtest.ui.history.detail.HistoryDetailModule.provideSpeedTestInfo()}.
     */
    public static final class ProvideSpeedTestInfoProvidesAdapter extends ProvidesBinding<SpeedTestInfo> implements Provider<SpeedTestInfo> {
        private final HistoryDetailModule module;

        public ProvideSpeedTestInfoProvidesAdapter(HistoryDetailModule module) {
            super("com.lantebex.speedtest.data.SpeedTestInfo", false, "com.lantebex.speedtest.ui.history.detail.HistoryDetailModule", "provideSpeedTestInfo");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public SpeedTestInfo get() {
            // Passes on whatever test the module holds, including null when the fragment's
            // arguments held none.
            return module.provideSpeedTestInfo();
        }
    }
}

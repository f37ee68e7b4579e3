/*
 * Collects seven builders into the object published as appModule, one for each screen-level class
 * such as StickerPacksViewModel or SplashPresenter, and gives all of them the q.a.c.e.c.Factory
 * kind. Each entry pairs a Kotlin class, used as its lookup key, with the shared instance of a
 * definition class from this package, whose a method builds the object. Four of those builders
 * take StickerRepository from the scope they receive, and one also takes TelegramAPIManager, so
 * those keys are filled by dataModule and telegramModule rather than here.
 */
package app.di;

import app.sticker.editor.StickerEditorViewModel;
import app.home.packs.StickerPacksViewModel;
import app.splash.SplashPresenter;
import app.stickerpack.StickerPackViewModel;
import app.support.SupportPresenter;
import app.ui.welcome.WelcomeActivity;
import app.ui.welcome.page.ThirdPageViewModel;
import b.f.b.a.g.a.ah;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class AppModule {
    /**
     * The reference is set once, when the static block below runs during class initialization.
     */
    public static final q.a.c.i.a appModule;

    static {
        q.a.c.i.a module = new q.a.c.i.a(false, false);
        PresenterDefinition factory = PresenterDefinition.instance;
        q.a.c.e.c kind = q.a.c.e.c.Factory;
        // The third argument is the lookup key, and the definition class names do not match what
        // they build (PresenterDefinition yields StickerPacksViewModel), so match entries by this
        // class literal, not by name.
        q.a.c.e.b_2 definition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(StickerPacksViewModel.class));
        definition.c = factory;
        // DataModule sets the kind on the definition with definition.a before registering it;
        // these entries instead hand the definition and kind to b.b.a.a.a.a and pass its result as
        // the second argument of module.a.
        module.a(definition, b.b.a.a.a.a(definition, kind, false, false, 1));
        ah.a(definition);
        InteractorDefinition factory2 = InteractorDefinition.instance;
        q.a.c.e.c kind2 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition2 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(SplashPresenter.class));
        definition2.c = factory2;
        module.a(definition2, b.b.a.a.a.a(definition2, kind2, false, false, 1));
        ah.a(definition2);
        HelperDefinition factory3 = HelperDefinition.instance;
        q.a.c.e.c kind3 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition3 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(SupportPresenter.class));
        definition3.c = factory3;
        module.a(definition3, b.b.a.a.a.a(definition3, kind3, false, false, 1));
        ah.a(definition3);
        ProviderDefinition factory4 = ProviderDefinition.instance;
        q.a.c.e.c kind4 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition4 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(WelcomeActivity.class));
        definition4.c = factory4;
        module.a(definition4, b.b.a.a.a.a(definition4, kind4, false, false, 1));
        ah.a(definition4);
        ControllerFactoryDefinition factory5 = ControllerFactoryDefinition.instance;
        q.a.c.e.c kind5 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition5 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(ThirdPageViewModel.class));
        definition5.c = factory5;
        module.a(definition5, b.b.a.a.a.a(definition5, kind5, false, false, 1));
        ah.a(definition5);
        ServiceDefinition factory6 = ServiceDefinition.instance;
        q.a.c.e.c kind6 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition6 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(StickerPackViewModel.class));
        definition6.c = factory6;
        module.a(definition6, b.b.a.a.a.a(definition6, kind6, false, false, 1));
        ah.a(definition6);
        ServiceFactoryDefinition factory7 = ServiceFactoryDefinition.instance;
        q.a.c.e.c kind7 = q.a.c.e.c.Factory;
        q.a.c.e.b_2 definition7 = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(StickerEditorViewModel.class));
        definition7.c = factory7;
        module.a(definition7, b.b.a.a.a.a(definition7, kind7, false, false, 1));
        ah.a(definition7);
        Unit unit = Unit.INSTANCE;
        appModule = module;
    }
}

/*
 * Registers TelegramAPIManager under the Single kind with TelegramManagerDefinition as its
 * builder; ServiceDefinition in appModule resolves its manager from this entry.
 */
package app.di;

import com.mivalin.android.helper.telegram.TelegramAPIManager;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class TelegramModule {
    public static final q.a.c.i.a telegramModule;

    static {
        q.a.c.i.a module = new q.a.c.i.a(false, false);
        TelegramManagerDefinition factory = TelegramManagerDefinition.instance;
        q.a.c.e.c kind = q.a.c.e.c.Single;
        q.a.c.e.b_2 definition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(TelegramAPIManager.class));
        definition.c = factory;
        definition.a(kind);
        module.a(definition, new q.a.c.e.d(false, false));
        Unit unit = Unit.INSTANCE;
        telegramModule = module;
    }
}

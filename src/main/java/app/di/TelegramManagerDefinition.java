/*
 * Builds TelegramAPIManager for telegramModule from the WelcomePrefs found in the scope.
 */
package app.di;

import app.util.WelcomePrefs;
import com.mivalin.android.helper.telegram.TelegramAPIManager;
import kotlin.jvm.internal.Reflection;

public final class TelegramManagerDefinition extends n.r.c.j_2 implements n.r.b.c {
    public static final TelegramManagerDefinition instance = new TelegramManagerDefinition();

    @Override
    public Object a(Object receiver, Object argument) {
        q.a.c.m.a scope = (q.a.c.m.a) receiver;
        q.a.c.j.a params = (q.a.c.j.a) argument;
        if (scope == null) {
            n.r.c.i.a("$receiver");
            throw null;
        }
        if (params == null) {
            n.r.c.i.a("it");
            throw null;
        }
        // WelcomePrefs comes from storageModule's entry. Unlike the Application and Context
        // lookups, nothing here catches a failure of this lookup.
        WelcomePrefs prefs = (WelcomePrefs) scope.a(Reflection.getOrCreateKotlinClass(WelcomePrefs.class), null, null);
        return new TelegramAPIManager(prefs);
    }

    public TelegramManagerDefinition() {
        super(2);
    }
}

/*
 * Starts the application by enabling crash reporting, then starting a single container object kept
 * in a static slot. This instance is registered under both Context and Application before four
 * modules are loaded. Module loading and instance startup are timed and logged only when the
 * matching log level is enabled; otherwise the same calls run without timing. Logging trees,
 * bundled emoji and two further initializers follow in that order once the container is ready. Any
 * Throwable from these steps escapes through sneakyThrow without being wrapped.
 */
package com.mivalin.android;

import android.app.Application;
import android.content.Context;

import app.di.AppModule;
import app.di.DataModule;
import app.di.StorageModule;
import app.di.TelegramModule;
import app.util.FileLogTree;

import com.crashlytics.android.Crashlytics;
import b.f.b.a.g.a.dy1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.fabric.sdk.android.Fabric;

import kotlin.jvm.internal.Reflection;

import q.a.c.b_2;
import q.a.c.e.c;
import q.a.c.f.d;
import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

public final class App extends Application {

    @Override
    public void onCreate() {
        try {
            super.onCreate();

            Fabric.with(this, new Crashlytics());

            b_2 koin = b_2.c.a();
            // The static slot allows only one start per process, so a second onCreate in the same
            // process throws before anything is registered.
            if (q.a.c.d.a.a != null) {
                throw new d("A Koin Application has already been started");
            }
            q.a.c.d.a.a = koin;

            if (b_2.c.b().a(q.a.c.h.b_2.INFO)) {
                b_2.c.b().c("[init] declare Android Context");
            }

            // register the android context as a single definition
            q.a.c.l.a contextRegistry = koin.a.b.a_4;
            // The provider captures this instance, so resolving Context later yields the
            // application object itself.
            q.a.a.b.a.a contextProvider = new q.a.a.b.a.a(this);
            c contextKind = c.Single;
            q.a.c.e.b_2 contextDefinition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            contextDefinition.c = contextProvider;
            contextDefinition.a(contextKind);
            contextRegistry.a(contextDefinition);

            // register the application as a single definition
            q.a.c.l.a applicationRegistry = koin.a.b.a_4;
            // A separate definition under Application means code asking for either type gets the
            // same object.
            q.a.a.b.a.b_2 applicationProvider = new q.a.a.b.a.b_2(this);
            c applicationKind = c.Single;
            q.a.c.e.b_2 applicationDefinition = new q.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(Application.class));
            applicationDefinition.c = applicationProvider;
            applicationDefinition.a(applicationKind);
            applicationRegistry.a(applicationDefinition);

            List modules = CollectionsKt.listOf(new q.a.c.i.a[]{AppModule.appModule, DataModule.dataModule, TelegramModule.telegramModule, StorageModule.storageModule});

            // With INFO enabled, the logged total is the root registry size plus each scope's
            // definition count: 40 root definitions and scopes of 3 and 2 log total 45. Dividing
            // the nanosecond difference by 1E06 gives milliseconds, so 2,500,000 ns logs 2.5 ms.
            if (b_2.b.a(q.a.c.h.b_2.INFO)) {
                long startTime = System.nanoTime();
                b_2.a(koin, modules);
                double duration = (System.nanoTime() - startTime) / 1E06;
                int registeredCount = koin.a.b.a_4.a_4.size();
                Iterable scopeDefinitions = koin.a.a.a.values();
                ArrayList scopeDefinitionCounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
                for (q.a.c.m.c scopeDefinition : (Iterable<q.a.c.m.c>) scopeDefinitions) {
                    scopeDefinitionCounts.add(scopeDefinition.a_4.size());
                }
                Iterator iterator = scopeDefinitionCounts.iterator();
                int scopedCount = 0;
                while (iterator.hasNext()) {
                    scopedCount += ((Number) iterator.next()).intValue();
                }
                b_2.b.c("total " + (registeredCount + scopedCount) + " registered definitions");
                b_2.b.c("load modules in " + duration + " ms");
            } else {
                koin.a(modules);
            }

            // koin.a.a() runs on both branches and DEBUG only adds the timing, so dropping either
            // branch's call would skip instance startup.
            if (b_2.b.a(q.a.c.h.b_2.DEBUG)) {
                long startTime = System.nanoTime();
                koin.a.a();
                double duration = (System.nanoTime() - startTime) / 1E06;
                b_2.b.a("instances started in " + duration + " ms");
            } else {
                koin.a.a();
            }

            // logging trees
            Timber.plant(new Timber.DebugTree(), new FileLogTree(this));

            EmojiCompat.init(new BundledEmojiCompatConfig(this));

            b.e.g.a.a.b_2.a(this);

            dy1.a().a(this, null, null);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler, and the original
            // Throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through without being
        // declared.
        throw (T) thrown;
    }
}

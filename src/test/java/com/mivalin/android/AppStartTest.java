/*
 * Starts the real App, since no @Config replaces it, and checks its start-up wiring. The first
 * test fetches the Koin root scope and checks the objects it returns: a StickerPackViewModel
 * backed by StickerStore with a Telegram API set, one StickerRepository object for repeated
 * lookups, and an instance of each listed type. The second test marks the tour as seen and checks
 * that the splash then moves on to HomeActivity.
 */
package com.mivalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.mivalin.android.ui.home.HomeActivity;
import com.mivalin.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sticker.files.StickerStore;
import app.stickerpack.StickerPackViewModel;
import app.util.WelcomePrefs;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsWithEveryViewModelResolvable() {
        // Fails if the manifest application was not used, unlike tests that set application =
        // Application.class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        q.a.c.m.a root = q.a.c.d.a.get().getKoin().getRootScope();
        StickerPackViewModel viewModel = root.a(Reflection.getOrCreateKotlinClass(StickerPackViewModel.class), null, null);
        assertTrue(viewModel.repository instanceof StickerStore);
        assertNotNull(viewModel.telegramApi);
        // Compared with ==, so both lookups must return the very same repository object.
        assertTrue(root.a(Reflection.getOrCreateKotlinClass(app.sticker.files.StickerRepository.class), null, null)
                == root.a(Reflection.getOrCreateKotlinClass(app.sticker.files.StickerRepository.class), null, null));
        // Each listed type must come back as an instance of itself; a lookup that throws also
        // fails the test.
        for (Class<?> type : new Class<?>[]{app.home.packs.StickerPacksViewModel.class, app.splash.SplashPresenter.class,
                app.support.SupportPresenter.class, app.ui.welcome.WelcomeActivity.class, app.ui.welcome.page.ThirdPageViewModel.class,
                app.sticker.editor.StickerEditorViewModel.class}) {
            assertTrue(type.isInstance(root.a(Reflection.getOrCreateKotlinClass(type), null, null)));
        }
    }

    @Test
    public void aLaterLaunchAfterTheTourGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomePrefs prefs = new WelcomePrefs(app);
        // Both flags are stored before the splash is built, so it starts as it would for a
        // returning user.
        prefs.setBoolean(prefs.stickersPreInstalledKey, true);
        prefs.setWelcomeTourShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash 1800 ms of main-looper time to start its next activity; if it starts
        // none, next is null and the assertion below throws.
        idleFor(1800);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Drives the first-run screens under Robolectric. The splash activity runs a scale animation on
 * its icon, extracts the bundled sticker packs into files/editors once, and then starts the
 * welcome tour after a delay. The tour activity pages through three screens and then starts the
 * home screen. All tests share one WelcomePrefs over the application's preferences. Its
 * stickers-installed flag decides whether extraction runs, and its tour-shown flag is set by the
 * tour. Each test builds a fresh activity and advances looper time to observe the delayed
 * navigation.
 */
package com.mivalin.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;
import com.mivalin.android.ui.home.HomeActivity;
import com.mivalin.android.ui.splash.SplashActivity;
import com.mivalin.android.ui.welcome.WelcomeTourActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.WelcomePrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashAndWelcomeTest extends AppTestBase {
    /**
     * Robolectric's application; its files directory is where the splash writes the extracted
     * packs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preference wrapper the tests read and write directly; its key fields name the flags the
     * activities set.
     */
    private final WelcomePrefs prefs = new WelcomePrefs(app);

    @Test
    public void firstLaunchPulsesExtractsThePacksAndOpensTheTourAfterItsDelay() throws Exception {
        // setup() runs create, start and resume, so by the time get() returns the splash has
        // started its animation and its extraction.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.launch_icon).getAnimation() instanceof ScaleAnimation);
        // The test holds until the installed flag reads true before looking at the files, because
        // the flag is expected to be written only after the packs are on disk.
        waitFor(() -> prefs.getPreferences().getBoolean(prefs.stickersPreInstalledKey, false));
        File editors = new File(app.getFilesDir(), "editors");
        // Spot checks: one thumbnail file inside the Animals pack and the full entry count of the
        // Works pack.
        assertTrue(new File(editors, "Animals/animals_1_thumbnail.png").isFile());
        assertEquals(13, new File(editors, "Works").list().length);

        // Nothing has been started before looper time moves on, which shows that the tour is
        // opened after a delay rather than at once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing 1800 ms of looper time is enough for the delayed start of the tour to fire.
        idleFor(1800);
        assertEquals(WelcomeTourActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterLaunchDoesNotExtractAgain() {
        // Setting the installed flag beforehand makes the splash skip extraction, so no Animals
        // folder is written.
        prefs.setBoolean(prefs.stickersPreInstalledKey, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1800);
        assertFalse(new File(app.getFilesDir(), "editors/Animals").exists());
        assertEquals(WelcomeTourActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedExtractionStillNavigates() throws Exception {
        File editors = new File(app.getFilesDir(), "editors");
        // A plain file takes the place of the editors directory, so every write beneath it fails
        // and extraction takes its error path.
        editors.delete();
        editors.createNewFile();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One-element array so the lambda can hand the started intent back out of the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances 200 ms of looper time until the splash has started something,
            // whatever became of the extraction.
            idleFor(200);
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        assertEquals(WelcomeTourActivity.class.getName(), next[0].getComponent().getClassName());
        // After a failure the installed key is absent rather than false, so a later launch still
        // sees it unset.
        assertFalse(prefs.getPreferences().contains(prefs.stickersPreInstalledKey));
    }

    @Test
    public void theTourPagesThroughThreePagesAndEndsAtHome() {
        // The tour is built on its own, without passing through the splash.
        WelcomeTourActivity tour = Robolectric.buildActivity(WelcomeTourActivity.class).setup().get();
        ViewPager pager = tour.findViewById(R.id.welcome_pager);
        TabLayout dots = tour.findViewById(R.id.tab_dots);
        View next = tour.findViewById(R.id.btn_next);
        View payment = tour.findViewById(R.id.payment_info_scroll);
        // The pager and the dot indicator must agree on three pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getTabCount());

        // Each tap on next moves one page forward, and the short idle lets the pager settle before
        // its position is read.
        next.performClick();
        idleFor(10);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        // The payment block stays INVISIBLE, still taking layout space, until the last page is
        // showing.
        assertEquals(View.INVISIBLE, payment.getVisibility());
        next.performClick();
        idleFor(10);
        assertEquals(2, dots.getSelectedTabPosition());
        assertEquals(View.VISIBLE, payment.getVisibility());
        // Arriving at page 2 does not leave the tour; only a further tap on next does.
        assertNull(shadowOf(tour).getNextStartedActivity());

        // The flag is cleared first, so the check below proves that the final tap sets it again
        // and it is not just left over from an earlier step.
        prefs.setWelcomeTourShown(false);
        next.performClick();
        idleFor(10);
        Intent home = shadowOf(tour).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags, so home replaces the whole task and back cannot return to the
        // tour.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(prefs.getPreferences().getBoolean(prefs.welcomeTourKey, false));
    }

    @Test
    public void thePlanRowsCheckAndGreyTheTappedOneAndOpeningThePageMarksTheTourSeen() {
        WelcomeTourActivity tour = Robolectric.buildActivity(WelcomeTourActivity.class).setup().get();
        ViewPager pager = tour.findViewById(R.id.welcome_pager);
        // Jumping straight to the last page, with no tap on next, is enough to mark the tour as
        // seen.
        pager.setCurrentItem(2);
        idleFor(10);
        assertTrue(prefs.getPreferences().getBoolean(prefs.welcomeTourKey, false));

        View month = tour.findViewById(R.id.radio_item_1);
        View year = tour.findViewById(R.id.radio_item_2);
        RadioGroup selector = tour.findViewById(R.id.subscription_selector);
        int gray = ContextCompat.getColor(app, R.color.gray);
        int white = ContextCompat.getColor(app, R.color.white);
        // Month is the plan checked by default.
        assertEquals(R.id.btn_month, selector.getCheckedRadioButtonId());
        // A tap on the Year circle itself reaches its row.
        View circle = tour.findViewById(R.id.btn_year);
        // A raw down/up pair is sent to the row instead of calling performClick, so the row's own
        // touch handling is exercised; the point is offset 10 px from the circle's left and top
        // edges.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            year.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, circle.getLeft() + 10, circle.getTop() + 10, 0));
        }
        idleFor(1);
        assertEquals(R.id.btn_year, selector.getCheckedRadioButtonId());
        assertFalse(((RadioButton) tour.findViewById(R.id.btn_month)).isChecked());
        // The checked row turns gray and the other row white; the backgrounds must be plain
        // ColorDrawables or these casts fail.
        assertEquals(gray, ((ColorDrawable) year.getBackground()).getColor());
        assertEquals(white, ((ColorDrawable) month.getBackground()).getColor());
        // A click on the Month row swaps both the checked button and the two colours back.
        month.performClick();
        assertEquals(R.id.btn_month, selector.getCheckedRadioButtonId());
        assertEquals(gray, ((ColorDrawable) month.getBackground()).getColor());
        assertEquals(white, ((ColorDrawable) year.getBackground()).getColor());
    }
}

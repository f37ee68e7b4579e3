/*
 * Drives the settings screen under Robolectric and checks what each row does: the version line and
 * back button, the terms and privacy dialogs with their links, the store page, the support mail
 * and the share text. Every test gets a freshly created, resumed activity from setUp. click
 * performs a view click, waits with idleFor(10), then pops the next activity the screen started,
 * or null when it started none. Some rows start an intent only when an app resolves it, so tests
 * call installHandler part-way through to move the screen from its no-app branch to its app
 * branch.
 */
package com.mivalin.android.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mivalin.android.AppTestBase;
import com.mivalin.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestBase {
    private Application app;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable before a test begins.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Another app that takes the action with the data scheme. */
    private void installHandler(String name, String action, String scheme) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The component is named after name, so two calls with the same name, as in the support
        // test, add a second filter to one fake app rather than a second app.
        ComponentName component = new ComponentName("org.other." + name, "org.other." + name + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents as if they carried CATEGORY_DEFAULT, so a filter
        // without it would never match and the screen would still find no handler.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a null scheme the filter has no data part, so it matches only intents without a
        // data URI, such as the support mail's ACTION_SEND.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    private Intent click(int id) {
        settings.findViewById(id).performClick();
        idleFor(10);
        // getNextStartedActivity removes the intent it returns, so once earlier intents have been
        // read, each click sees only what that click started.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsTheAppInfoAndBackLeaves() {
        String info = ((TextView) settings.findViewById(R.id.app_info)).getText().toString();
        // The line joins the release name and version with the device's OS release, manufacturer
        // and model; any change to this format breaks the exact match.
        assertEquals("release v.1.0.12, Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " (" + Build.MODEL + ")", info);
        settings.findViewById(R.id.btn_back).performClick();
        // isFinishing turns true once the back click has called finish(); the activity is not
        // destroyed yet.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void termsShowTheirTextWithClickableLinkAndMail() {
        // Terms open a dialog inside the app, so no activity is started.
        assertNull(click(R.id.setting_terms));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.message_text);
        Spanned shown = (Spanned) text.getText();
        assertFalse(shown.toString().contains("<link>"));
        assertTrue(shown.toString().contains("www.example.com/terms"));
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // Two spans in text order: index 0 is the web link and index 1 the support address, as the
        // clicks below check.
        assertEquals(2, spans.length);

        spans[0].onClick(text);
        idleFor(10);
        // Before any browser exists the span starts nothing, so the link click looks for a
        // handling app before starting one.
        assertNull("nothing handles the link yet", shadowOf(settings).getNextStartedActivity());
        installHandler("browser", Intent.ACTION_VIEW, "http");
        installHandler("mail", Intent.ACTION_SENDTO, "mailto");
        spans[0].onClick(text);
        idleFor(10);
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.example.com/terms"), view.getData());
        spans[1].onClick(text);
        idleFor(10);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());

        // Privacy uses the same message dialog layout; getLatestDialog now returns the privacy
        // dialog, not the terms one.
        click(R.id.setting_privacy);
        TextView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.message_text);
        assertTrue(privacy.getText().toString().startsWith("Privacy policy"));
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPage() {
        // No market app is installed yet, but the web page intent is still recorded, so this
        // fallback is started without a handler check.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.mivalin.android"), click(R.id.setting_rate_us).getData());
        installHandler("store", Intent.ACTION_VIEW, "market");
        // Once an app takes market URIs, the store's own details URI for the package replaces the
        // web page.
        assertEquals(Uri.parse("market://details?id=com.mivalin.android"), click(R.id.setting_rate_us).getData());
    }

    @Test
    public void supportMailsTheDeviceAndTodaysLogToMailAppsOnly() {
        // With no mail app at all, support starts nothing.
        assertNull(click(R.id.setting_support));
        installHandler("mail", Intent.ACTION_SENDTO, "mailto");
        installHandler("mail", Intent.ACTION_SEND, null);
        Intent mail = click(R.id.setting_support);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The intent is a SEND that can carry the attachment, while its selector with a bare
        // mailto: URI limits resolution to apps that handle mail.
        assertEquals(Uri.parse("mailto:"), mail.getSelector().getData());
        assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Example App v.1.0.12 (Android)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(log);
        // The log goes out as a content URI under the app's FileProvider authority, not as a raw
        // file path, and its name ends in .html.
        assertEquals("com.mivalin.android.fileprovider", log.getAuthority());
        assertTrue(log.getPath().endsWith(".html"));
    }

    @Test
    public void shareAppSendsTheOfferText() {
        Intent share = click(R.id.setting_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The offer is the share_app_offer string formatted with the package name; the next check
        // shows that the format puts the argument at the very end, after id=.
        assertEquals(app.getString(R.string.share_app_offer, "com.mivalin.android"), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.mivalin.android"));
    }
}

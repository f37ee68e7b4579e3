/*
 * Builds intents for the support screen, covering a feedback email with device details and log
 * attachment, links, mail, store rating and app sharing, and publishes them through the inherited
 * start-activity event. Terms and privacy texts are read from assets, turned into clickable text
 * and sent through the dialog event. Links tapped in those dialogs call back into openUrl and
 * openMail. The email, link and mail methods emit only when some activity resolves the intent,
 * while rateApp falls back to a web page.
 */
package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import ui.base.BaseViewModel;
import app.ui.dialog.SpannableMessageDialog;
import app.util.EventLiveData;
import app.util.FileLogTree;
import app.util.TextLinkifier;


import com.mivalin.android.R;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SupportPresenter extends BaseViewModel {

  public final void sendFeedbackEmail() {
    // The mailto SENDTO intent serves only as the selector below, so only email apps are offered
    // while the SEND intent keeps its extras and attachment.
    Intent baseIntent = new Intent(Intent.ACTION_SENDTO);
    baseIntent.setData(Uri.parse("mailto:"));

    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
    intent.putExtra(Intent.EXTRA_SUBJECT, "Example App v.1.0.12 (Android)");
    intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"
        + "release v.1.0.12, Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER
        + " (" + Build.MODEL + ")");

    // Lets the receiving app read the attached log file
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    File logFile = FileLogTree.Companion.getLogFile(getAppContext());
    // When no log file exists the email goes out without an attachment.
    if (logFile != null) {
      // FileProvider turns the file into a content Uri; the authority must match a provider
      // declared in the manifest or getUriForFile throws IllegalArgumentException.
      Uri fileUri = FileProvider.getUriForFile(getAppContext(),
          getAppContext().getString(R.string.file_provider_authority), logFile);
      intent.putExtra(Intent.EXTRA_STREAM, fileUri);
    }

    intent.setSelector(baseIntent);
    // With a selector set, resolution goes through the mailto selector, so this fails when no
    // email app is installed.
    if (intent.resolveActivity(getAppContext().getPackageManager()) != null) {
      getStartActivityEvent().setValue(intent);
    }
  }

  public final void openUrl(String pUrl) {
    String url;
    if (StringsKt.startsWith(pUrl, "http://", false)
        || StringsKt.startsWith(pUrl, "https://", false)) {
      url = pUrl;
    } else {
      url = "http://" + pUrl;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    if (intent.resolveActivity(getAppContext().getPackageManager()) != null) {
      getStartActivityEvent().setValue(intent);
    }
  }

  public final void openMail(String address) {
    // fromParts places the address in the mailto Uri, and the same address is also given as
    // EXTRA_EMAIL.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
    if (intent.resolveActivity(getAppContext().getPackageManager()) != null) {
      getStartActivityEvent().setValue(intent);
    }
  }

  public final void rateApp() {
    Intent intent = new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + getAppContext().getPackageName())
    );
    // These flags open the store page as a separate document task that leaves no history entry
    // behind.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
    );
    EventLiveData<Intent> event;
    // The market Uri is used only if at least one installed activity handles it by default.
    if (getAppContext().getPackageManager()
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        .size() > 0) {
      event = getStartActivityEvent();
    } else {
      // No store app installed: fall back to the store web page
      event = getStartActivityEvent();
      // The web fallback is published without a resolution check.
      intent = new Intent(
          Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + getAppContext().getPackageName())
      );
    }
    event.setValue(intent);
  }

  public final void shareApp() {
    // No resolution check is made here; the shared text is a string resource formatted with the
    // package name.
    getStartActivityEvent().setValue(
        new Intent().setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT,
                getAppContext().getString(R.string.share_app_offer, getAppContext().getPackageName()))
            .setType("text/plain")
    );
  }

  public final void showTerms() {
    try {
      TextLinkifier linkifier = TextLinkifier.Instance;
      InputStream stream = getAppContext().getAssets().open("terms.txt");

      // Links and addresses found in the text are coloured with the accent colour, and their taps
      // are routed to openUrl and openMail.
      SpannableStringBuilder text = linkifier.linkifyText(linkifier.readStream(stream),
          ContextCompat.getColor(getAppContext(), R.color.colorAccent),
          url -> {
            openUrl(url);
            return Unit.INSTANCE;
          },
          address -> {
            openMail(address);
            return Unit.INSTANCE;
          });
      getShowDialogEvent().setValue(SpannableMessageDialog.factory.create(text));
    } catch (Throwable thrown) {
      // Any failure, such as IOException for a missing asset, leaves the method as it was thrown,
      // without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  public final void showPrivacyPolicy() {
    try {
      TextLinkifier linkifier = TextLinkifier.Instance;
      InputStream stream = getAppContext().getAssets().open("privacy_policy.txt");
      SpannableStringBuilder text = linkifier.linkifyText(linkifier.readStream(stream),
          ContextCompat.getColor(getAppContext(), R.color.colorAccent),
          url -> {
            openUrl(url);
            return Unit.INSTANCE;
          },
          address -> {
            openMail(address);
            return Unit.INSTANCE;
          });
      getShowDialogEvent().setValue(SpannableMessageDialog.factory.create(text));
    } catch (Throwable thrown) {
      // Same rethrow as showTerms, so a missing or unreadable privacy asset also surfaces
      // unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions such as IOException without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw, and the method never returns.
    throw (T) thrown;
  }

}

// Start command: starts the stand-in API and OSS servers, then the app from its launcher screen under Robolectric
// (the app's host here), printing each screen that shows with its visible texts until the main screen.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstatus=0 for review mode]
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.activity.LauncherActivity;
import com.ning.meng.shipin.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static ApiServer api;
    public static OssServer oss;

    /** Starts both servers once: the API one where the app's setting points, the OSS one as the HTTP proxy. */
    public static synchronized void servers() throws Exception {
        if (api == null) {
            api = new ApiServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
            api.start();
            oss = new OssServer(0, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            oss.start();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(oss.getPort()));
        }
    }

    /** The visible texts (and image descriptions) of a view tree. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        StringBuilder texts = new StringBuilder(text == null || text.length() == 0 ? "" : text + "|");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void start() throws Exception {
        servers();
        api.setStatus(System.getProperty("status", "1"));
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        String shown = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView());
            if (!now.equals(shown)) {
                System.out.println(shown = now);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (screen instanceof MainActivity) {
                return;
            } else if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        throw new AssertionError("the main screen did not show");
    }
}

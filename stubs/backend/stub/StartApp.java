/*
 * The README's start command runs this: it starts the stand-in backend on this machine, then the
 * app from SplashActivity under Robolectric (the Android host here), and prints each screen the
 * app opens and the text it shows. On the welcome screen it taps Continue, as a new user would.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatra.user.Activity.SplashActivity;
import com.dortatra.user.Activity.WelcomeActivity;
import com.dortatra.user.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(app, SplashActivity.class);
        while (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            if (activity instanceof WelcomeActivity) {
                activity.findViewById(R.id.btn_continue).performClick();
            }
            next = null;
            long end = System.currentTimeMillis() + 5_000;
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            StringBuilder shown = new StringBuilder();
            texts(activity.getWindow().getDecorView(), shown);
            System.out.println("screen " + screen.getSimpleName() + " shows [" + shown + "]");
            if (activity instanceof SplashActivity) {
                System.out.println("  cached app_version " + app.getSharedPreferences("app_version", 0).getFloat("app_version", 0)
                        + " from " + System.getProperty("dortatra.base.url"));
            }
        }
        System.out.println("no further screen opened");
    }

    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            shown.append(shown.length() > 0 ? ", " : "").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}

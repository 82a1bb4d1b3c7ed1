// A stand-in for the part of Android that Robolectric leaves to the caller: the services that the
// app starts are recorded, not run, so this hands each started intent to its service, the way the
// host would, and runs the main looper so results reach the screens.
package standin;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class AndroidHost {
    private AndroidHost() {
    }

    /**
     * Runs every service intent started so far, and those they start in turn; an IntentService
     * does its work on the calling thread.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        idle();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> serviceClass =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(serviceClass, intent).create().get();
            if (service instanceof IntentService) {
                Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                onHandleIntent.setAccessible(true);
                onHandleIntent.invoke(service, intent);
            } else {
                // Android gives each start its own increasing startId and destroys the service
                // only once stopped. Here startId is always 1 and onDestroy follows at once.
                service.onStartCommand(intent, 0, 1);
            }
            service.onDestroy();
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}

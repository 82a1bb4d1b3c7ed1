// The start command (see README): starts the dealer API stand-in, points the app at it through the
// restoration.api.url setting and launches the launcher activity under Robolectric, doing only the
// host's part. It prints the texts on screen, dialogs included, and draws the screen into
// target/screen.png.
package standin;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvedex.restoration.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        DealerApiStandIn.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AndroidHost.runStartedServices();
        // Images arrive on ImageCache's threads.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            AndroidHost.idle();
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("screen: " + AndroidHost.texts(screen));
        boolean dimmed = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + AndroidHost.texts(window));
                if (!dimmed) {
                    canvas.drawColor(0x99000000);
                    dimmed = true;
                }
                canvas.save();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4")) {
            System.out.println("analytics: " + hit.msg);
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }
}

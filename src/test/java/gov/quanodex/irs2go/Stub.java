/*
 * Test-side helpers around the replacement server and the simulated device. start launches the
 * server process once and waits until its port accepts connections. await and alert pump the
 * Robolectric main looper until the app reacts. installDialer registers a fake dialer so tel:
 * intents resolve.
 */
package gov.quanodex.irs2go;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the replacement server in stubs/ once for the test run, on the port the app's settings
 * name, waits for the app's answers on the main looper, and plays the rest of the device.
 */
public final class Stub {
    /**
     * This must match the port the app's settings point to, or requests go nowhere.
     */
    public static final int PORT = 8089;
    private static Process process;

    private Stub() {
    }

    public static synchronized void start() throws Exception {
        // Either check ends the call early: a process this JVM already started, or any listener
        // already on the port, such as a server left from another run.
        if (process != null || isUp()) {
            return;
        }
        // The server is run as a single source file with the same Java installation as the tests,
        // through the java launcher's source-file mode.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // All server output goes to target/stub-server.log, which start's error message points the
        // reader to.
        process = new ProcessBuilder(java, "stubs/StubServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // The shutdown hook stops the server when the test JVM exits, so it lasts for the whole
        // test run.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60_000;
        while (!isUp()) {
            // Failing as soon as the process dies avoids waiting the full 60 seconds when the
            // server crashes at startup.
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the stub server did not start: see target/stub-server.log");
            }
            Thread.sleep(100);
        }
    }

    private static boolean isUp() {
        // A successful TCP connect is the only readiness test. The socket closes at once.
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds: network answers arrive there. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Network callbacks are posted to the main looper, and they run only when it is idled.
            // The looper is idled before each check so answers that have already arrived are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // The short sleep gives background network threads time to deliver before the next
            // idle. The loop fails after 20 seconds.
            Thread.sleep(20);
        }
    }

    /** Waits for the app's alert and returns its message, closing it. */
    public static String alert() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // This reads the standard android.R.id.message view, so it works only for dialogs that use
        // the platform's message layout.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** Installs an app that dials tel: numbers. */
    public static void installDialer() {
        // Without some activity accepting ACTION_DIAL on the tel scheme, a dial intent has no
        // target in the simulated package manager.
        ComponentName dialer = new ComponentName("org.example.dialer", "org.example.dialer.Dial");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addDataScheme("tel");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }
}

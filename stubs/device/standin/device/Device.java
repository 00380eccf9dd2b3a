// Device stand-in: the program's start; runs the app in Robolectric as a phone would (not a test, not a real phone).
package standin.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Device {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Host names resolve from stubs/hosts, not the system resolver as on a phone, unless the
        // property is already set.
        if (System.getProperty("jdk.net.hosts.file") == null) {
            System.setProperty("jdk.net.hosts.file", "stubs/hosts");
        }
        if (args.length > 0) {
            System.setProperty("device.steps", args[0]);
        }
        try {
            Class.forName("standin.server.StandInServer").getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("device: no stand-in server on the class path");
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        Result result = JUnitCore.runClasses(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

// Device stand-in: one phone session in Robolectric that follows the app's screens and plays a steps file.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {Tabs.Host.class, Tabs.Spec.class, Tabs.Group.class, Tabs.Tab.class, Tabs.Embedded.class, Tabs.Children.class, Tabs.AnimationClock.class,
        Handset.Wifi.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSession {

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Activity caller;
        boolean stopped;
    }

    private static final List<String> SYSTEM_PICTURE_SCREENS = Arrays.asList(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK,
            Intent.ACTION_GET_CONTENT, "com.android.camera.action.CROP");

    private final List<Screen> stack = new ArrayList<Screen>();
    private String pkg;
    private File picture;

    @Test
    public void run() throws Exception {
        pkg = RuntimeEnvironment.getApplication().getPackageName();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.setupContentProvider(Handset.Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Handset.Sms.class, "sms");
        String file = System.getProperty("device.steps", "stubs/device/steps.txt");
        List<String> steps = new ArrayList<String>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                steps.add(line);
            }
        }
        if (steps.isEmpty() || !steps.get(0).startsWith("start ")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            System.out.println("device: launch " + (found.isEmpty() ? "(no launcher activity)" : found.get(0).activityInfo.name));
            if (!found.isEmpty()) {
                open(launcher.setClassName(pkg, found.get(0).activityInfo.name), -1);
            }
        }
        for (String step : steps) {
            System.out.println("> " + step);
            try {
                step(step);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            try {
                follow();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
        System.out.println("device: steps done");
    }

    private void step(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        String cmd = w[0];
        if (cmd.equals("start")) {
            String name = w[1].startsWith(".") ? pkg + w[1] : w[1];
            Intent intent = new Intent().setClassName(pkg, name);
            for (String pair : step.split("\\s+")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            open(intent, -1);
        } else if (cmd.equals("tap")) {
            click(find(w[1]));
        } else if (cmd.equals("press")) {
            click(shownText(step.substring(cmd.length()).trim()));
        } else if (cmd.equals("type")) {
            ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
        } else if (cmd.equals("sms")) {
            ((EditText) find(w[1])).setText((String) Handset.server("AccountArea").getField("lastSms").get(null));
        } else if (cmd.equals("item")) {
            AdapterView<?> list = (AdapterView<?>) find(w[1]);
            int position = Integer.parseInt(w[2]);
            if (list instanceof AbsSpinner) {
                list.setSelection(position);
            } else {
                list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
            }
        } else if (cmd.equals("hold")) {
            View v = find(w[1]);
            if (w.length > 2) {
                AdapterView<?> list = (AdapterView<?>) v;
                int position = Integer.parseInt(w[2]);
                v = row(list, position);
                if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getAdapter().getItemId(position));
                    return;
                }
                for (View inner : views(v, new ArrayList<View>())) {
                    if (inner.isLongClickable()) {
                        v = inner;
                        break;
                    }
                }
            }
            while (!v.isLongClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performLongClick();
        } else if (cmd.equals("scroll")) {
            AbsListView list = (AbsListView) find(w[1]);
            int position = Integer.parseInt(w[2]);
            for (int i = 0; i < 100; i++) {
                int first = list.getFirstVisiblePosition();
                drag(list, position <= first ? 0.6f : -0.6f);
                follow();
                if (position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()
                        || list.getFirstVisiblePosition() == first) {
                    break;
                }
            }
        } else if (cmd.equals("shake")) {
            SensorManager sensors = (SensorManager) top().getSystemService(Context.SENSOR_SERVICE);
            // A shake is four fixed accelerometer readings about 80 ms apart, x and y at 0, 25,
            // -25 and 0 with z at 9.8. A real sensor instead sends a continuous stream.
            for (float x : new float[] {0, 25, -25, 0}) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, x, 9.8f}).build());
                Thread.sleep(80);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } else if (cmd.equals("wifi")) {
            List<String> words = Arrays.asList(step.split("\\s+"));
            Handset.Wifi.inRange(words.subList(1, words.size()));
        } else if (cmd.equals("joined")) {
            Handset.Wifi.join(w[1], -1);
        } else if (cmd.equals("picture")) {
            File from = new File(w[1]);
            picture = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + from.getName());
            picture.getParentFile().mkdirs();
            Files.copy(from.toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else if (cmd.equals("contact")) {
            ContentValues values = new ContentValues();
            values.put(Phone.DISPLAY_NAME, w[1]);
            values.put(Phone.NUMBER, w[2]);
            top().getContentResolver().insert(Phone.CONTENT_URI, values);
        } else if (cmd.equals("back")) {
            Dialog dialog = dialog();
            Object target = dialog != null ? dialog : top();
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (target instanceof Dialog) {
                    ((Dialog) target).dispatchKeyEvent(key);
                } else {
                    ((Activity) target).dispatchKeyEvent(key);
                }
            }
        } else if (cmd.equals("wait")) {
            // Time passes in 100 ms slices, each a real sleep plus the same move of the looper
            // clock. "wait 1.5" gives 15 slices, and anything under 0.1 seconds gives none.
            long slices = (long) (Double.parseDouble(w[1]) * 10);
            for (long i = 0; i < slices; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow();
            }
        } else if (cmd.equals("screen")) {
            screen();
        } else if (cmd.equals("shot")) {
            shot(w[1]);
        } else if (cmd.equals("date")) {
            String[] ymd = w[1].split("-");
            ((DatePickerDialog) dialog()).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        } else if (cmd.equals("dialog")) {
            AlertDialog dialog = (AlertDialog) dialog();
            int which = w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
                    : w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
            dialog.getButton(which).performClick();
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private void open(Intent started, int requestCode) throws IOException {
        Intent intent = started;
        // No chooser is shown: its inner intent is opened at once, where Android would ask the
        // user to pick an app.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        if (SYSTEM_PICTURE_SCREENS.contains(String.valueOf(intent.getAction()))) {
            answerWithPicture(started, intent, requestCode);
            return;
        }
        // An SMS compose intent goes to Handset.Sms instead of a messaging app.
        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && "smsto".equals(intent.getScheme())) {
            Handset.Sms.send(top(), intent);
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // An intent that resolves only to another package's screen is printed and dropped,
            // where Android would open that other app.
            name = info != null && info.activityInfo.packageName.equals(pkg) ? info.activityInfo.name : null;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name, true, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println("device: no screen of this app opens " + intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == type) {
                    Screen front = stack.remove(i);
                    Screen top = stack.isEmpty() ? front : stack.get(stack.size() - 1);
                    System.out.println("device: to front " + name);
                    if (!top.stopped) {
                        top.controller.pause();
                    }
                    stack.add(front);
                    front.controller.newIntent(intent);
                    if (front.stopped) {
                        front.controller.restart();
                        front.stopped = false;
                    }
                    front.controller.resume().topActivityResumed(true);
                    if (top != front) {
                        top.controller.stop();
                        top.stopped = true;
                    }
                    return;
                }
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1, false);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i) {
                        close(stack.size() - 1, false);
                    }
                    break;
                }
            }
        }
        System.out.println("device: open " + name + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.intent = intent;
        screen.requestCode = requestCode;
        screen.caller = below == null ? null : shown(below.controller.get());
        screen.controller = Robolectric.buildActivity(type, intent);
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    // The phone's camera, gallery and crop screens: each answers at once with the latest picture put into the gallery,
    // written to the output file that the app names.
    private void answerWithPicture(Intent started, Intent intent, int requestCode) throws IOException {
        Activity caller = shown(top());
        // If no picture step has run yet, the screen answers RESULT_CANCELED with no data, as if
        // the user had backed out.
        int code = Activity.RESULT_CANCELED;
        Intent data = null;
        if (picture != null) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                Files.copy(picture.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
            }
            code = Activity.RESULT_OK;
            data = new Intent().setData(output != null ? output : Uri.fromFile(picture));
        }
        System.out.println("device: " + intent.getAction() + " answers " + (data == null ? "cancelled" : data.getData()));
        if (caller == top()) {
            shadowOf(caller).receiveResult(started, code, data);
        } else {
            shadowOf(caller).callOnActivityResult(requestCode, code, data);
        }
    }

    private void close(int index, boolean reveal) {
        Screen screen = stack.remove(index);
        System.out.println("device: close " + screen.controller.get().getClass().getName());
        if (!screen.stopped) {
            screen.controller.pause().stop();
        }
        screen.controller.destroy();
        if (reveal && index == stack.size() && !stack.isEmpty()) {
            Screen top = stack.get(stack.size() - 1);
            top.controller.restart();
            top.stopped = false;
            if (screen.requestCode >= 0) {
                ShadowActivity finished = shadowOf(screen.controller.get());
                if (screen.caller == top.controller.get()) {
                    shadowOf(top.controller.get()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                } else {
                    shadowOf(screen.caller).callOnActivityResult(screen.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
            }
            top.controller.resume().topActivityResumed(true);
        }
    }

    private static void click(View v) {
        if (touch(v)) {
            return;
        }
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getAdapter().getItemId(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View row(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row != null ? row : list.getAdapter().getView(position, null, list);
    }

    // A finger drags over the view by a part of its height (down when positive), then rests before it lifts, so no fling follows.
    private static void drag(View v, float part) {
        float x = v.getWidth() / 2f, dy = v.getHeight() * part, y = v.getHeight() / 2f - dy / 2;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    // A finger down and up on the view's centre: true when the view (a clickable one or a touch listener) took it.
    private static boolean touch(View v) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        if (!v.dispatchTouchEvent(down)) {
            return false;
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    private void follow() throws IOException {
        // Screens the app starts or finishes are acted on only here, between steps and inside wait
        // and scroll, not when the app calls startActivity or finish. At most 50 rounds run per
        // call.
        for (int round = 0; round < 50 && !stack.isEmpty(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult started;
            while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                open(started.intent, started.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i < stack.size() && shown(stack.get(i).controller.get()).isFinishing()) {
                    stack.get(i).controller.get().finish();
                    close(i, true);
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("device: the app has no screen left");
            }
            if (!changed) {
                break;
            }
        }
    }

    private static Activity shown(Activity activity) {
        Activity child = activity instanceof ActivityGroup ? ((ActivityGroup) activity).getCurrentActivity() : null;
        return child != null ? child : activity;
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen open");
        }
        return stack.get(stack.size() - 1).controller.get();
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(String idName) {
        Activity top = top();
        // "#N": a view whose id has no name, as the screen dump prints it (N in hex).
        int id = idName.startsWith("#") ? Integer.parseInt(idName.substring(1), 16) : top.getResources().getIdentifier(idName, "id", pkg);
        if (id == 0 && !idName.startsWith("#")) {
            id = top.getResources().getIdentifier(idName, "id", "android");
            if (id == 0) {
                throw new IllegalArgumentException("no view id " + idName);
            }
        }
        View found = null;
        for (View root : roots()) {
            for (View v : views(root, new ArrayList<View>())) {
                // A hidden view is still returned when no shown view has the id, so a step can tap
                // something a real finger could not reach.
                if (v.getId() == id && (v.isShown() || found == null)) {
                    if (v.isShown()) {
                        return v;
                    }
                    found = v;
                }
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return found;
    }

    // The shown dialog's window first, then the top screen's.
    private View[] roots() {
        Dialog dialog = dialog();
        View screen = top().getWindow().getDecorView();
        return dialog != null ? new View[] {dialog.getWindow().getDecorView(), screen} : new View[] {screen};
    }

    private View shownText(String text) {
        for (View root : roots()) {
            for (View v : views(root, new ArrayList<View>())) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(text)) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private void screen() {
        Activity top = top();
        System.out.println("screen " + top.getClass().getName() + (shown(top) != top ? " tab " + shown(top).getClass().getName() : "")
                + " \"" + top.getTitle() + "\"");
        texts(top.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView());
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast " + toast);
        }
    }

    private static void texts(View root) {
        for (View v : views(root, new ArrayList<View>())) {
            if (v instanceof TextView && v.isShown()) {
                TextView t = (TextView) v;
                String name = "-";
                if (v.getId() != View.NO_ID) {
                    try {
                        name = v.getResources().getResourceEntryName(v.getId());
                    } catch (RuntimeException e) {
                        name = "#" + Integer.toHexString(v.getId());
                    }
                }
                String text = t.getText().length() == 0 && t.getHint() != null ? "(" + t.getHint() + ")" : t.getText().toString();
                System.out.println("  " + name + (v instanceof EditText ? " [edit]" : v.isClickable() ? " [button]" : "") + ": " + text);
            }
        }
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A window that was never laid out is measured and laid out to the display size just for
        // the picture.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // A dialog is drawn centred over a dimmed copy of the screen, not at the place its own
            // window would take.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File(file);
        if (out.getAbsoluteFile().getParentFile() != null) {
            out.getAbsoluteFile().getParentFile().mkdirs();
        }
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("device: saved " + out.getPath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}

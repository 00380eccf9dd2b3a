// Device stand-in: runs a TabActivity's tab screens (real TabHost code) as embedded child activities in Robolectric.
package standin.device;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public class Tabs {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(ActivityGroup.class)
    public static class Group extends Embedded {
    }

    @Implements(TabActivity.class)
    public static class Tab extends Embedded {
    }

    // A tab screen that finishes ends its parent too, as Activity.finish does for an embedded activity.
    @Implements(Activity.class)
    public static class Embedded extends ShadowActivity {
        @Implementation
        protected void finish() {
            // Android's child finish() only calls the parent's finishFromChild; here the child is
            // marked finishing too, and a parent that is already finishing is not asked again.
            super.finish();
            Activity parent = realActivity.getParent();
            if (parent != null && !parent.isFinishing()) {
                parent.finishFromChild(realActivity);
            }
        }
    }

    // The phone's animation clock runs in real time, so a scroll that re-posts itself until its animation ends
    // (a Gallery's fling) ends, while the looper's own clock stands still during a run of posted work.
    @Implements(android.view.animation.AnimationUtils.class)
    public static class AnimationClock {
        @Implementation
        protected static long currentAnimationTimeMillis() {
            // Android returns SystemClock.uptimeMillis(), which Robolectric ties to its looper
            // clock; nanoTime's origin is arbitrary, so only differences between readings count.
            return System.nanoTime() / 1000000L;
        }
    }

    @Implements(LocalActivityManager.class)
    public static class Children {
        @RealObject
        private LocalActivityManager real;
        private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
        private final Map<String, Integer> states = new HashMap<String, Integer>();
        private String current;
        private int parentState;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> c = children.get(id);
            // Android reuses the child only if the new intent filterEquals the old one, and it may
            // act on FLAG_ACTIVITY_CLEAR_TOP; here a matching class name alone keeps the old
            // activity.
            if (c != null && !c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                destroyActivity(id, true);
                c = null;
            }
            if (current != null && !current.equals(id) && children.containsKey(current)) {
                move(current, Math.min(parentState, 2));
            }
            if (c == null) {
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                try {
                    c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName(), true,
                            parent.getClassLoader()).asSubclass(Activity.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                ReflectionHelpers.setField(Activity.class, c.get(), "mParent", parent);
                ReflectionHelpers.setField(Activity.class, c.get(), "mEmbeddedID", id);
                Shadows.shadowOf(c.get()).setParent(parent);
                c.get().getWindow().setContainer(parent.getWindow());
                System.out.println("device: tab " + id + " opens " + intent.getComponent().getClassName());
                children.put(id, c.create());
                states.put(id, 0);
            }
            current = id;
            move(id, parentState);
            return c.get().getWindow();
        }

        private void move(String id, int target) {
            ActivityController<? extends Activity> c = children.get(id);
            int s = states.get(id);
            if (s == 0 && target >= 2) {
                c.start().postCreate(null);
                s = 2;
            }
            if (s == 1 && target >= 2) {
                c.restart();
                s = 2;
            }
            if (s == 2 && target == 3) {
                c.resume();
                s = 3;
            }
            if (s == 3 && target <= 2) {
                c.pause();
                s = 2;
            }
            if (s == 2 && target == 1) {
                c.stop();
                s = 1;
            }
            states.put(id, s);
        }

        @Implementation
        protected void dispatchResume() {
            parentState = 3;
            if (current != null) {
                move(current, 3);
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            parentState = 2;
            if (current != null) {
                move(current, 2);
            }
        }

        @Implementation
        protected void dispatchStop() {
            parentState = 1;
            for (String id : children.keySet()) {
                move(id, 1);
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            removeAllActivities();
        }

        @Implementation
        protected void removeAllActivities() {
            for (String id : new ArrayList<String>(children.keySet())) {
                destroyActivity(id, true);
            }
        }

        @Implementation
        protected Window destroyActivity(String id, boolean finish) {
            // The finish argument is ignored, so the record is always dropped, whereas Android
            // keeps it when finish is false.
            ActivityController<? extends Activity> c = children.remove(id);
            if (c == null) {
                return null;
            }
            move(id, 1);
            states.remove(id);
            c.destroy();
            if (id.equals(current)) {
                current = null;
            }
            return c.get().getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            return children.containsKey(id) ? children.get(id).get() : null;
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current != null ? getActivity(current) : null;
        }

        @Implementation
        protected String getCurrentId() {
            return current;
        }
    }
}

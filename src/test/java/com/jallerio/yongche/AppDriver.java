package com.jallerio.yongche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.utils.FastClickUtils;
import com.jallerio.yongche.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Consumer;

/**
 * Runs the app inside Robolectric as a phone would: starts the activities the app asks for, grants the
 * permissions it requests, hands results back to the caller, and destroys finished screens.
 */
public class AppDriver {
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Object permissionsAnswered;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Consumer<String> screenLog;
    private final Map<String, Function<Intent, Intent>> answers = new HashMap<>();
    /** Intents the app sent outside itself (dialer, browser, ...), in order. */
    public final List<Intent> outside = new ArrayList<>();

    public AppDriver(Consumer<String> screenLog) {
        this.screenLog = screenLog;
    }

    /** Points the app's base URLs at the backend replacement (url ends with "/"). */
    public static void pointAt(String url) {
        BaseConfig.RequestUrl = url;
        BaseConfig.RequestUrl2 = url;
        BaseConfig.RequestUrl3 = url.substring(0, url.length() - 1);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts an activity from an Intent, as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        return (T) open(intent, -1);
    }

    private Activity open(Intent intent, int requestCode) {
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen.controller = Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screen.intent = intent;
        screen.requestCode = requestCode;
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
        screenLog.accept(describe(screen.controller.get()));
        return screen.controller.get();
    }

    /**
     * A screen that is not the app's own (a picker of a library, another app): when the app starts it for a
     * result, the person's answer comes back at once, as made from the start Intent, with RESULT_OK.
     */
    public void answer(String activityClassName, Function<Intent, Intent> answer) {
        answers.put(activityClassName, answer);
    }

    /** Recreates the screen under the top one, as the system does after a configuration change. */
    public void recreateBelowTop() {
        stack.get(stack.size() - 2).controller.recreate();
    }

    /** The screen on top. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** One round of what the phone does: run the main looper, answer permission requests, open and close screens. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top.controller.get()).getLastRequestedPermission();
            if (request != null && request != top.permissionsAnswered) {
                top.permissionsAnswered = request;
                shadowOf(app()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                top.controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
        ShadowActivity.IntentForResult started;
        while (top != null && (started = shadowOf(top.controller.get()).getNextStartedActivityForResult()) != null) {
            Function<Intent, Intent> answer = started.intent.getComponent() == null ? null
                    : answers.get(started.intent.getComponent().getClassName());
            if (answer != null) {
                shadowOf(top.controller.get()).internalCallDispatchActivityResult(null, started.requestCode,
                        Activity.RESULT_OK, answer.apply(started.intent));
                continue;
            }
            if (started.intent.getComponent() == null
                    || !started.intent.getComponent().getPackageName().equals(app().getPackageName())) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                    outside.add(started.intent);
                    screenLog.accept("(outside the app: " + started.intent + ")");
                }
                continue;
            }
            open(started.intent, started.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                screen.controller.pause();
            }
            Screen caller = i > 0 ? stack.get(i - 1) : null;
            if (caller != null && screen.requestCode >= 0) {
                shadowOf(caller.controller.get()).internalCallDispatchActivityResult(null, screen.requestCode,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (wasTop && caller != null && !caller.controller.get().isFinishing()) {
                caller.controller.restart().resume();
                screenLog.accept(describe(caller.controller.get()));
            }
            screen.controller.stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds; false when it does not within the time. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until the top screen is of this class. */
    public <T extends Activity> T waitForScreen(Class<T> cls) {
        if (!waitFor(() -> cls.isInstance(top()), 15000)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but on " + describe(top()));
        }
        return cls.cast(top());
    }

    /** Lets the app run for a while (network answers, timers). */
    public void settle(long millis) {
        waitFor(() -> false, millis);
    }

    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + describe(top()));
        }
        view.performClick();
        step();
    }

    /**
     * Taps the visible view showing this text, once it shows, on the top screen or on a dialog or menu over it
     * (the newest window first): a row of a list by its item click, else the nearest clickable view around the text.
     */
    public void tap(String text) {
        // a person's taps are more than a moment apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View[] found = new View[1];
        if (!waitFor(() -> (found[0] = tappable(text)) != null, 5000)) {
            throw new AssertionError("nothing shows " + text + " on " + describe(top()));
        }
        View view = found[0];
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        step();
    }

    /** In the newest window that shows the text: the list row or clickable view holding it (null when none). */
    private static View tappable(String text) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (View view = find(roots.get(i), text); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.getParent() instanceof AdapterView || view.isClickable()) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The first visible view in the view (itself included) that shows this text, a text field aside (null when none). */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the screen. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim().replace('\n', ' ')).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String describe(Activity activity) {
        return activity == null ? "(no screen)" : activity.getClass().getSimpleName() + ": " + texts(activity);
    }

    /** Closes every screen and ends the app's process. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i).controller;
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        stack.clear();
        // a new process starts with the app's static state empty; the stored preferences stay
        BaseApplication.getInstance().finishAllActivity();
        BaseApplication.userInfo = null;
        SharePreferenceUtils.sp = null;
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", -500L);
    }
}

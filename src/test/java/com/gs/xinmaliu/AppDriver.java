package com.gs.xinmaliu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.login.LoginActivity;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper that plays the system's part under Robolectric: runs the main looper while the
 * app's background requests to the webhub stand-in finish, and starts the activities the app asks
 * for from the Intents it built.
 */
public final class AppDriver {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static final List<Throwable> CRASHES = new CopyOnWriteArrayList<>();
    /** The tasks on Schedulers.io() (the app's requests) not yet finished; timers are left out. */
    private static final Set<Runnable> IO_TASKS = ConcurrentHashMap.newKeySet();

    private AppDriver() {
    }

    /**
     * JUnit rule for every app test: the stand-in forgets all state and the app's process-wide
     * flags start as on a fresh start; afterwards every activity the test started is destroyed,
     * so nothing of it stays registered on the event bus for the next test.
     */
    public static ExternalResource rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                // An error no stream handles would reach the crash reporter's handler, which ends
                // the process (the test JVM); it is kept here instead and fails the test.
                CRASHES.clear();
                RxJavaPlugins.setErrorHandler(CRASHES::add);
                IO_TASKS.clear();
                RxJavaPlugins.setIoSchedulerHandler(AppDriver::counted);
                Webhub.stub("reset");
                BaseApplication.loginStatus = false;
                BaseApplication.setGestureFlag = false;
                BaseApplication.gestureFlag = false;
                BaseApplication.pushPageAction = null;
                try {
                    // HomeActivity keeps its tab in a static field, which a new process starts at 0
                    Field tab = HomeActivity.class.getDeclaredField("currentPosition");
                    tab.setAccessible(true);
                    tab.setInt(null, 0);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            protected void after() {
                // Requests still on their way (for up to 10 s) finish and their answers land
                // while the screens are open, not in the next test; this also runs ButterKnife's
                // runnable that re-enables @OnClick taps, which left queued would leave every
                // @OnClick of the next test ignored.
                try {
                    settleRequests();
                } catch (RuntimeException | AssertionError ignored) {
                    // the test's own failure is what counts
                }
                for (int i = STARTED.size() - 1; i >= 0; i--) {
                    try {
                        STARTED.get(i).pause().stop().destroy();
                    } catch (RuntimeException | AssertionError ignored) {
                        // already finished or destroyed by the app itself
                    }
                }
                STARTED.clear();
                if (!CRASHES.isEmpty()) {
                    AssertionError crashed = new AssertionError("the app crashed in a stream: " + CRASHES.get(0), CRASHES.get(0));
                    CRASHES.stream().skip(1).forEach(crashed::addSuppressed);
                    throw crashed;
                }
            }
        };
    }

    /** The io scheduler as the app gets it, keeping its unfinished tasks in IO_TASKS. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        if (delay > 0) {
                            // a timer's tick (MarqueeBanner's interval), not a request
                            return worker.schedule(run, delay, unit);
                        }
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    run.run();
                                } finally {
                                    IO_TASKS.remove(this);
                                }
                            }
                        };
                        IO_TASKS.add(task);
                        return worker.schedule(task, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /** Creates, starts and resumes an activity from an Intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The controller of an activity the test started, to take it through the system's steps (recreate, destroy). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == activity) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError("not started by the test: " + activity);
    }

    /**
     * Logs in through the app's own LoginActivity as a person would: phone number, get the SMS
     * code (read from the stand-in), code, agreement box, log in. Leaves the screens it opened
     * (SetGestureActivity) unstarted.
     */
    public static void logIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_et_userName)).setText(phone);
        login.findViewById(R.id.login_tv_getValidateCode).performClick();
        // ButterKnife takes the next click only after a turn of the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // the login code not yet used (a second login in a test must not take the first one's)
        until("an SMS code", () -> Webhub.smsCode(phone, "login") != null);
        ((EditText) login.findViewById(R.id.login_et_validateCode)).setText(Webhub.smsCode(phone, "login"));
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        login.findViewById(R.id.login_btn_commit).performClick();
        until("the login", () -> BaseApplication.loginStatus);
        settle(200);
        // the screens the login opens are not part of the caller's job
        drainIntents();
    }

    /**
     * HomeActivity started as Splash / Guide start it, after it has run a moment; the screens it
     * opens on its own at start (its permission requests) are dropped.
     */
    public static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        settle(300);
        drainIntents();
        return home;
    }

    /**
     * Taps a view and lets the app run: butterknife's debounced clicks are enabled again only by a
     * post to the main looper, so every tap is followed by running it (also before a test ends).
     */
    public static void tap(Activity on, int id) {
        on.findViewById(id).performClick();
        settle(300);
    }

    /** A finger drag on the layout from y by dy pixels, then lifted (the app has not run on yet). */
    public static void drag(View layout, float y, float dy) {
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets the app run for about the given app time, with real time for network threads. */
    public static void settle(long millis) {
        for (long done = 0; done <= millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(5);
        }
    }

    /**
     * Lets the app run until every request it has sent is answered and the answers are handled
     * (10 s at most); an answer handled may send the next request.
     */
    public static void settleRequests() {
        long end = System.currentTimeMillis() + 10_000;
        do {
            settle(300);
        } while ((!IO_TASKS.isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 20 s of real time. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: "
                        + ShadowToast.getTextOfLatestToast() + ", texts on screen: " + shownTexts() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(10);
        }
    }

    /** The next Intent the app started, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drops the Intents the app started so far without starting their screens. */
    public static void drainIntents() {
        while (nextIntent() != null) {
            // not part of the caller's job
        }
    }

    /** Waits until the app opens a screen and returns the Intent it built for it. */
    public static Intent awaitIntent() {
        Intent[] seen = new Intent[1];
        until("the app to open a screen", () -> (seen[0] = nextIntent()) != null);
        return seen[0];
    }

    /** Starts the activity of an Intent the app built, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the app asked for last; fails if it asked for none. */
    public static <T extends Activity> T startNext() {
        Intent intent = nextIntent();
        if (intent == null) {
            throw new AssertionError("the app started no activity");
        }
        return start(intent);
    }

    private static List<String> shownTexts() {
        return STARTED.isEmpty() ? new ArrayList<>() : texts(STARTED.get(STARTED.size() - 1).get());
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

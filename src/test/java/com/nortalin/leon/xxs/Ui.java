/*
 * Test helpers shared by the Robolectric screen tests. They point the app at the shared stub
 * server, sign users in by storing the session the app would keep, start screens and record their
 * controllers for teardown, and drive the paused main looper. They also tap, drag and read views
 * and toasts. The expected order is server or sign-in first, then start and interact, and close
 * after each test.
 */
package com.nortalin.leon.xxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import com.blankj.utilcode.util.EncryptUtils;
import com.nortalin.leon.xxs.bean.dto.DataDTO;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.nortalin.leon.xxs.ui.activity.MainActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared set-up for the screen tests: the stub server, a signed-in user, screens, taps and waiting. */
public final class Ui {
    /**
     * Every controller started through start, in start order, so close can destroy them. Static,
     * so it spans all tests in the JVM until close empties it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private Ui() {
    }

    /** The stub server, with the app's API setting pointed at it; call before the first request. */
    public static StubServer server() {
        try {
            // a test that ended right after a ButterKnife click leaves its debounce flag off for the run
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            // The field is private, and it is static, which is why setBoolean takes null as the
            // instance.
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            // Every call returns the same shared stub. The debounce reset above runs on each call,
            // which is why start and login call this first.
            return StubServer.shared();
        } catch (IOException | ReflectiveOperationException e) {
            // Wraps a failure to start the stub or to reach the field, so callers need no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through ApiClient and keeps the session as LoginPresenter does. */
    public static User login(String username, String password) {
        // Called first so ApiClient sends the request to the stub.
        server();
        // The password is sent as its MD5 hex. blockingFirst waits for the first response on this
        // thread and rethrows any error.
        return session(ApiClient.getInstance().login(username, EncryptUtils.encryptMD5ToString(password)).blockingFirst());
    }

    /** Signs in by phone with the code the server sent (a new account the first time), as login() does. */
    public static User phoneLogin(String phone) {
        // Clears any stored user and configuration first, so no earlier session is kept while the
        // phone sign-in runs.
        logout();
        server();
        // Requests a code with type 0, then reads back the code the stub recorded for the same
        // phone and type.
        ApiClient.getInstance().requestSms(phone, 0).blockingFirst();
        return session(ApiClient.getInstance().loginByPhone(phone, server().smsCode(phone, 0)).blockingFirst());
    }

    private static User session(DataDTO<User> dto) {
        // The user object and its token are stored separately, then the conf list goes to
        // ConfigHolder. A response with no data fails here with a NullPointerException.
        UserPrefs.getInstance().saveUser(dto.getData());
        UserPrefs.getInstance().setToken(dto.getData().getToken());
        ConfigHolder.getInstance().setConfigs(dto.getConf());
        return dto.getData();
    }

    public static void logout() {
        UserPrefs.getInstance().clear();
        ConfigHolder.getInstance().clear();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        server();
        // setup() runs the create, start, resume and visible steps, so the returned activity is
        // already on screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    /** MainActivity's view of the tab at this index, selected. */
    public static View tab(int index) {
        // Starts a new MainActivity on every call. The fragment at the same index is assumed to
        // belong to that tab.
        MainActivity a = start(MainActivity.class);
        ((QMUITabSegment) a.findViewById(R.id.tabs)).selectTab(index);
        // Lets the tab selection's fragment transaction run, so getView is no longer null.
        idle();
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The screen the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. An implicit one gives null here and fails
        // with a NullPointerException.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The app from its launcher, as the system starts it. */
    public static Activity launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, then starts it like any other screen.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void returnResult(Activity caller, Activity started) {
        assertTrue(started.isFinishing());
        // Delivers the started screen's result code and data to the caller as if the system had
        // returned them.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Call after each test: destroys the screens it started, so none answers the server, the bus or a timer later; pages go back to 6 rows. */
    public static void close() {
        while (!screens.isEmpty()) screens.remove(screens.size() - 1).destroy();
        // Runs after the loop, so the destroyed screens cannot see the row count change.
        server().pageSize(6);
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Runs the main looper with the clock moving, so layout passes, animations and debounced clicks happen. */
    public static void idle() {
        // Advances the paused looper's clock by 100 ms and runs every task due by then, including
        // delayed ones such as the debounce reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (answers arrive from the server on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time because server answers arrive on real threads. It
        // gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads time to post their results before the
                // next idle pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the app started (null if none). */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so every call yields the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent assertStarted(Class<?> screen) {
        Intent next = nextStarted();
        // A missing intent is compared as null against the class name, so the assertion fails with
        // both names shown.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Taps between runs of the main looper (ButterKnife ignores a second tap until its debounce is posted back). */
    public static void click(View v) {
        // Idling before the tap lets any pending debounce reset run, so this tap is not dropped.
        idle();
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A ClassCastException here means the id is not a TextView. A missing id gives a
     * NullPointerException.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for a toast and takes it (ToastUtils puts the text into its own view); the next call waits for a newer one. */
    public static String toast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The text is read from the toast's own view, not from the shadow's text field.
        String text = ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
        // Reset so a later call waits for a new toast instead of returning this one.
        ShadowToast.reset();
        return text;
    }

    /** Waits for a shown dialog with an OK button and presses it. */
    public static void confirm() {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        Dialog[] shown = new Dialog[1];
        waitUntil(() -> {
            // The last showing dialog with the OK button wins. Dismissed dialogs are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dialog_g_ok) != null) shown[0] = d;
            return shown[0] != null;
        });
        shown[0].findViewById(R.id.dialog_g_ok).performClick();
    }

    /** A finger drag on the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more) below its list's last row. */
    public static void drag(View v, float dy) {
        // An upward drag first lays the first child out tall, so its rows are laid out before the
        // pull.
        if (dy < 0) layOutTall(((ViewGroup) v).getChildAt(0));
        long t = SystemClock.uptimeMillis();
        // All three events share one down time, 50 ms apart, at x 100. For a view 800 px high with
        // dy -200, the finger goes down at y 400 and lifts at y 200.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
        idle();
    }

    /** Pulls up for more while the server fails that request (path as in ApiService); the app reports the failure. */
    public static void failedLoadMore(View refresh, String path) {
        // Only the next request to this path fails. The same path answers normally afterwards.
        server().failNext(path);
        drag(refresh, -200);
        assertEquals("很抱歉，应用发生异常错误", toast());
    }

    /** The list once it holds this many rows, laid out tall enough to show every row. */
    public static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        // The count must match exactly, so a list that grows past rows times out.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        layOutTall(rv);
        return rv;
    }

    private static void layOutTall(View v) {
        // 1080 x 20000 px, measured exactly, so a RecyclerView creates child views for every row
        // that fits in that height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The row of the screen's list whose text holds the given words, or null. */
    public static View row(Activity a, String words) {
        // Waits for the list's current count, so it does not wait for new rows and only gives the
        // list a tall layout. Only rows that are laid out are searched.
        RecyclerView rv = list(a, R.id.recycler_view, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(words)) return rv.getChildAt(i);
        }
        return null;
    }

    /** The shown texts under the view, each followed by "|". */
    public static String texts(View v) {
        // Hidden or gone views add nothing. For example, a row with visible TextViews "A" and "B"
        // gives "A|B|".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first text view under the view showing exactly this text, or null. */
    public static View find(View v, String text) {
        // Depth-first, checking a view before its children, so the first match in tree order wins.
        // Unlike texts, visibility is not checked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

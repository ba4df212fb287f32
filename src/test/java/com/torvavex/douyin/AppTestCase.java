package com.torvavex.douyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the server replacement runs, each test starts from its fresh seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void resetServer() {
        TestServer.reset();
    }

    /** Lets the requests still in flight end within this test, so that no answer reaches the next one. */
    @After
    public void endRequests() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; inFlight() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(20);
    }

    /** The app's requests that are queued or running. */
    static int inFlight() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount();
    }

    /** Robolectric keeps the app's statics (the open database, the cached user) from one test to the next: start logged out, with nothing saved. */
    @Before
    public void clearSavedState() {
        DBManager.getDatabase().delete("user_info", null, null);
        DBManager.getDatabase().delete("json_data", null, null);
        CuckooModelUtils.updateUserInfoModel();
        MyApplication.getInstance().setIsLogin(false);
    }

    /** Runs the main looper, 50 ms of its clock a step, and lets background threads work until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
                idleFor(50);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets main-looper time pass (timers, countdowns, delayed posts). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits until no request of the app is in flight and their answers have run on the main thread. */
    public static void settle() {
        do {
            waitFor(() -> inFlight() == 0);
            idleFor(50);
        } while (inFlight() > 0);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) { waitFor(() -> text.equals(lastToast())); }

    /**
     * Waits for the activity to start another one and returns its intent. Robolectric hands the
     * latest start first; a permission request left from the launch is not taken for it.
     */
    public static Intent nextStarted(final Activity from) {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for from to start an activity and checks that it is type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for from to start type and runs it with that intent. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Grants what the main screen asks for at start: location, storage, phone state. */
    public static void grantStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** The main screen with its start permissions granted, run from the intent that started it (or a plain one). */
    public static CuckooMainActivity launchMain(Intent intent) {
        grantStart();
        return intent == null ? launch(CuckooMainActivity.class) : launch(CuckooMainActivity.class, intent);
    }

    /** Puts the device at this place, with GPS on. */
    public static void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** The bottom tab i of the main screen (0 feed, 1 follow/VIP, 2 record, 3 messages, 4 me). */
    public static View tab(Activity main, int i) {
        return ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(i);
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) { tap(root.findViewById(id)); }

    public static void click(Activity activity, int id) { click(root(activity), id); }

    public static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    public static View root(Activity a) { return a.getWindow().getDecorView(); }

    public static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    public static String text(Activity a, int id) { return text(root(a), id); }

    /** The first shown view under v that passes p, or null. */
    public static View find(View v, Predicate<View> p) {
        if (v == null || !v.isShown()) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first shown text view under root that shows exactly this text, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static TextView waitText(View root, String text) {
        waitFor(() -> text(root, text) != null);
        return text(root, text);
    }

    public static TextView waitText(Activity a, String text) {
        return waitText(root(a), text);
    }

    /** Taps the text the way a finger does: on the nearest clickable view that holds it (a row, a tab, a button). */
    public static void tapText(View root, String text) {
        View v = waitText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** The window of the dialog shown last, or null. */
    public static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The list row at this adapter position, once it is laid out. */
    public static View item(RecyclerView list, int pos) {
        View[] v = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    /** Scrolls the list to its end until its footer shows this text. */
    public static void scrollOnTo(RecyclerView list, String footer) {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text(list, footer) != null;
        });
    }

    /** The fragment of this type the activity shows. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs a started activity that answers at once in onCreate (the picker stand-ins). */
    public static Activity runQuick(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().get();
    }

    /** Hands the finished callee's result back to the caller that started it with request. */
    public static void answer(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idleFor(10);
    }

    /** Reads or edits the server's state under its lock. */
    public static <T> T server(Function<State, T> f) {
        synchronized (TestServer.lock()) {
            return f.apply(TestServer.state());
        }
    }

    /** Whether the app asked the server for exactly this URL, scheme and query included (a password sent goes in no URL). */
    public static boolean asked(String url) {
        return server(s -> s.seen.contains(url));
    }

    /** Leaves the state a code login leaves: the user signed in at the server and the session saved in the app. */
    public static State.User loginAs(String tel) {
        State.User u = TestServer.signIn(tel);
        UserInfoBean user = new UserInfoBean();
        user.setUid(u.uid);
        user.setTel(u.tel);
        user.setToken(u.token);
        user.setSig(u.sig);
        user.setNickname(u.nickname);
        SharedPerferenceUtil.saveToken(u.token);
        DBManager.updateUser(user);
        CuckooModelUtils.updateUserInfoModel(user);
        MyApplication.getInstance().setIsLogin(true);
        return u;
    }
}

/*
 * Base for Robolectric tests that run the app against a local BackendServer and drive it as a user
 * would. Before every test, RxJava's schedulers and the server are started, the server on a free
 * port. The app's static state is then wiped by reflection, and the stored base URLs are pointed
 * at the server. After every test, both are shut down again, so each test gets this setup and
 * teardown in that order. The static helpers find views by their shown text, tap them and follow
 * the activities the app starts. They poll with waitFor, which moves real time and the main looper
 * forward together so that server replies on worker threads can arrive.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.garravio.base.ui.base.SingleTypeListFragment;

import com.valrelix.fransnana.R;
import com.valrelix.fransnana.data.dto.db.ConfigCity;
import com.valrelix.fransnana.data.dto.db.UserAccount;
import com.valrelix.fransnana.ui.owner.LoginActivity;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.CityConfigManager;
import unnamed.ConfigRepositoryProvider;
import unnamed.DbManager;
import unnamed.PrefsStore;
import unnamed.RxBus;
import unnamed.YuesaoListResponse.YuesaoProfile;

/** Test helper: the app pointed at a fresh backend stand-in, the user's steps, and what the screen shows. */
public abstract class StandInTest {
    /**
     * JUnit 4 builds a new instance for every test method, so each test gets its own server with
     * freshly loaded seed data and no accounts, carts or orders left from an earlier test.
     */
    protected final BackendServer server = new BackendServer();

    @Before
    public void pointAppAtStandIn() throws Exception {
        // Restarts the RxJava standard schedulers, which the previous test's @After shut down.
        Schedulers.start();
        // Port 0 lets the system pick a free port; the server builds its base URLs from the port
        // it actually got, so they can only be read after this call.
        server.start(0);
        // PrefsStore, the databases, the chosen city and RxBus outlive a test in one JVM: each test
        // starts as a new install (no settings, guide not seen, no city, logged out), and the
        // screens of tests before (never destroyed) no longer hear the bus.
        Field held = PrefsStore.class.getDeclaredField("preferences");
        held.setAccessible(true);
        ((SharedPreferences) held.get(null)).edit().clear().commit();
        held = RxBus.class.getDeclaredField("subject");
        held.setAccessible(true);
        // A new serialized processor replaces the static one, so subscribers from earlier tests
        // stay on the old processor and see nothing posted from now on.
        held.set(null, PublishProcessor.create().toSerialized());
        PrefsStore.INSTANCE.putString("BaseUrlKey", server.shopBaseUrl());
        PrefsStore.INSTANCE.putString("BaseUserUrlKey", server.userBaseUrl());
        ConfigRepositoryProvider.instance.reset();
        // Each table is emptied before its manager reloads (loadCity, refreshAccount), so each
        // reload runs after its rows are gone.
        DbManager.INSTANCE.getDb("user.db").deleteAll(ConfigCity.class);
        CityConfigManager.INSTANCE.loadCity();
        DbManager.INSTANCE.getDb("user.db").deleteAll(UserAccount.class);
        AccountManager.INSTANCE.refreshAccount();
        // The location permissions are granted up front in the shadow application, so permission
        // checks for them report granted in every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopStandIn() {
        // Timers and requests of this test (the SMS countdown, late replies) end with it.
        Schedulers.shutdown();
        // Stopping also ends the server's worker threads; the next test starts a new server,
        // usually on another port.
        server.stop();
    }

    /** Lets the main looper and the network run until done; fails when it is not done within 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round gives other threads 50 ms of real time and the main looper 50 ms of its
        // clock, running the tasks that came due. The condition is checked before the deadline, so
        // one that already holds returns with no wait at all. The 15 s deadline counts real time,
        // not looper time.
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 15 s for a condition that never held (the caller below)");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the app run 5 s (many stand-in round trips) before a check that something did not happen. */
    public static void settle() throws InterruptedException {
        // Uses the same 50 ms real plus 50 ms looper step as waitFor, 100 times: 5 s of each, with
        // no condition that could end it early.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A search that finds no one offers 提交需求, which opens the booking form through the result bridge. */
    public static Activity bookingForm(Activity search) throws Exception {
        ((EditText) search.findViewById(R.id.etName)).setText("无此人");
        // The search runs asynchronously, so the offer appears only after the reply for the typed
        // name arrives.
        waitFor(() -> texts(search).contains("提交需求"));
        tap(search, "提交需求");
        followNext(); // the result bridge, which opens the form for its result
        // The second activity started is the form itself, which the bridge launches.
        return followNext();
    }

    /** The app goes to the background: the screen pauses, stops and saves its state, which is written to a Parcel as the system does. */
    public static void saveInBackground(ActivityController<?> controller) {
        Bundle state = new Bundle();
        // The controller is left stopped; the test decides whether to resume, recreate or destroy
        // it.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel throws for values that cannot be marshalled, so state
        // that could not be saved fails the test here. The Parcel is only written, never read
        // back, and is returned to the pool.
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    public static Intent nextStarted() {
        // Robolectric removes the intent it returns from its queue of started activities, so each
        // call gives the next one, and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts and creates it as the system would. */
    public static Activity followNext() throws Exception {
        // A one-slot array carries the intent out of the lambda. The condition itself consumes the
        // intent, so calling nextStarted again after the wait would take the following one
        // instead.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component; an implicit intent has none, so
        // getComponent gives null and this throws. setup() drives the activity through create,
        // start, resume and becoming visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens an entry of the owner tab (我的) once it shows; returns the screen it opens. */
    public static Activity openFromOwnerTab(Activity index, String entry) throws Exception {
        // The tab's content can arrive asynchronously, so the entry is awaited before it is
        // tapped.
        tap(index, "我的");
        waitFor(() -> texts(index).contains(entry));
        tap(index, entry);
        return followNext();
    }

    /** Types the phone, asks for the code and types the code the stand-in's SMS gateway sent (or a wrong one). */
    public void typeCode(Activity login, String phone, boolean right) throws Exception {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.btnAction).performClick();
        // The server keeps the last code it sent to each phone, so waiting for that record takes
        // the place of reading an SMS.
        waitFor(() -> server.sentCode(phone) != null);
        String code = server.sentCode(phone);
        ((EditText) login.findViewById(R.id.etCode)).setText(right ? code : (code.equals("000000") ? "111111" : "000000"));
        login.findViewById(R.id.btnSub).performClick();
    }

    public static Activity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "登录")).setup().get();
    }

    /** Logs the user in through the login screen; returns the page it opens (none for a non-member). */
    public Intent login(String phone) throws Exception {
        Activity login = openLogin();
        typeCode(login, phone, true);
        // Login counts as done once AccountManager reports a logged-in user; only then is the
        // started activity read, which is null when login opened nothing.
        waitFor(AccountManager.INSTANCE::isLoggedIn);
        return nextStarted();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under root (a screen, a dialog's window or a list page). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks the tree depth first, parent before children. A TextView counts only if isShown,
        // which needs it and every ancestor to be visible and attached. Buttons and EditTexts are
        // TextViews, so their labels and typed text are listed too.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view with this text the way a finger does: the clickable view around it. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs to the nearest clickable ancestor, as a touch on the text reaches the row or
        // button around it. It stops at the window's root, whose parent is not a View, and clicks
        // that root even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle() runs what the click posted to the main looper, so the screen changes it causes
        // are in place when tap returns; work on other threads still needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View view, String text) {
        // Matches the exact, whole text, among shown TextViews only.
        return find(view, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view of this tree, depth first, that matches. */
    public static View find(View view, Predicate<View> match) {
        // A parent is tested before its children, so a matching container is returned ahead of any
        // match inside it; the result is null when nothing in the tree matches.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the showing dialog that shows this text and returns it: the one a test means, not
     * the loading dialog that a request opens beside it, whichever of the two opened last.
     */
    public static Dialog dialog(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        // Polled like any other condition, since the dialog may appear only after a reply arrives.
        waitFor(() -> (found[0] = shownDialog(d -> find(d.getWindow().getDecorView(), text) != null)) != null);
        return found[0];
    }

    /** The newest dialog that still shows and matches (the loading dialog may have come and gone over it). */
    public static Dialog shownDialog(Predicate<Dialog> match) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // getShownDialogs keeps every dialog shown so far, dismissed ones too, in the order shown;
        // walking from the end returns the newest one still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && match.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Opens a nurse or carer list's filter panel, picks these choices and confirms them. */
    public static void filter(Activity list, String... choices) throws InterruptedException {
        View root = list.getWindow().getDecorView();
        // Waiting for 确定 to disappear first makes sure a panel left open by an earlier call has
        // closed before llSX is clicked. The choices must not be empty, because choices[0] is how
        // the code knows the panel has opened.
        waitFor(() -> find(root, "确定") == null); // the panel, if it was open, has closed
        list.findViewById(com.valrelix.yuesao.R.id.llSX).performClick();
        waitFor(() -> find(root, choices[0]) != null);
        for (String choice : choices) {
            tap(list, choice);
        }
        tap(list, "确定");
    }

    /** The nicknames in the nurse or carer lists shown (their fragments, nested ones too). */
    public static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            // Only lists on screen count: the fragment must be visible and its list view shown, so
            // a list on a tab in the background adds no names.
            if (f instanceof SingleTypeListFragment && f.isVisible()
                    && ((SingleTypeListFragment<?>) f).getListView().isShown()) {
                for (Object item : ((SingleTypeListFragment<?>) f).getList()) {
                    // Items of any other type in the list are skipped.
                    if (item instanceof YuesaoProfile) {
                        names.add(((YuesaoProfile) item).getNickname());
                    }
                }
            }
        }
        return names;
    }

    public static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        // Pre-order: each fragment comes before the fragments its child manager holds, to any
        // depth.
        for (Fragment f : fragments) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    public static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            // The first fragment in all's pre-order wins, so a top-level fragment comes before a
            // nested one of the same type.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

/*
 * Plays a script of user steps against the app under Robolectric and records every screen along
 * the way. play starts BackendServer, stores its URLs in the app's preferences before anything
 * launches, then sends each step to run. After a step, settle runs the main looper in 50 ms slices
 * and follow keeps stack, the list of activity controllers standing for the back stack, in step
 * with what the app started or finished. find, root and search resolve step targets on the dialog
 * on top or else on the top activity. report prints the screen's texts and saves a numbered PNG.
 * The fields answered, outside and toasts carry state from one step to the next.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.PrefsStore;

/**
 * The README's start: the host's part only. Starts the backend stand-in, lets Robolectric create the
 * app (App, from the manifest), points the app's settings at the stand-in, starts the launcher
 * activity and plays a script of a user's steps. After each step it prints the activity on top and
 * the texts it shows, and saves a screenshot under target/start/. Steps, one a line:
 * {@code grant|deny} (the permission request showing, else the location permission), {@code tap <text or id name>},
 * {@code type <id name> <text>}, {@code sms <id name> <mobile>} (types the code the stand-in's SMS
 * gateway sent), {@code back} (to the dialog on top if one shows), {@code launch} (the user opens the app again), {@code wait <ms>},
 * {@code allow <permission names>} (e.g. CAMERA), {@code pick} (the device's image picker, opened
 * outside the app, answers with a picture), {@code scroll <list id name> <position>},
 * {@code fling <id name> <px>} (scrolls the view by px),
 * {@code menu <item id name>} (taps a toolbar menu item), {@code type <rating bar id> <stars>},
 * {@code tapchild <id name> <index>} (taps a child view that shows no text), {@code page <url>} (the web page on top
 * navigates to url), {@code js <bridge name> <method> [args]} (the page calls the app's JS bridge). Run with -Dtest=StartScript -Dscript=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScript {
    /**
     * Ordered bottom to top; the last entry is the activity the user sees, and only it is resumed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private BackendServer server;
    /**
     * The last intent that named no activity class of the app; pick answers it with a result.
     */
    private Intent outside;
    /**
     * The permission request already answered, so a later check does not treat it as still
     * showing.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * How many toasts report has printed so far; only a toast beyond this count is new.
     */
    private int toasts;
    /**
     * Counts saved screenshots, giving each file its two-digit order prefix.
     */
    private int shot;

    @Test
    public void play() throws Exception {
        String script = System.getProperty("script", "src/test/resources/start-script.txt");
        List<String> steps = Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        // listFiles returns null when target/start does not exist yet, and the loop then runs over
        // an empty array.
        File[] old = new File("target/start").listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        server = new BackendServer();
        server.start(0);
        try {
            // Both URLs must be stored before the launch, so that the app's first requests already
            // reach this server.
            PrefsStore.INSTANCE.putString("BaseUrlKey", server.shopBaseUrl());
            PrefsStore.INSTANCE.putString("BaseUserUrlKey", server.userBaseUrl());
            boolean started = false;
            for (String line : steps) {
                String step = line.trim();
                if (step.isEmpty() || step.startsWith("#")) {
                    continue;
                }
                // grant, deny and launch may come before the app starts: a permission can be
                // answered in advance, and launch starts the app itself.
                boolean permission = step.equals("grant") || step.equals("deny") || step.equals("launch");
                if (!started && !permission) {
                    // The first step of any other kind starts the app, and the screen it opens is
                    // reported before that step runs.
                    launch();
                    started = true;
                    report();
                }
                System.out.println("> " + step);
                run(step);
                // A launch step counts as the start, so no second launch happens for the next
                // step.
                started |= step.equals("launch");
                if (started) {
                    // A dialog that shows after the step and that its replies close (the loading dialog) is saved too.
                    shadowOf(Looper.getMainLooper()).idle();
                    // The dialog is pictured now, because a loading dialog can close during
                    // settle, when its reply arrives, and would be gone by the report.
                    Dialog opened = ShadowDialog.getLatestDialog();
                    Bitmap passing = opened != null && opened.isShowing() ? picture(opened.getWindow().getDecorView()) : null;
                    settle(300);
                    if (passing != null && !opened.isShowing()) {
                        save(passing, "passing dialog");
                    }
                    report();
                }
            }
            // A script made only of comments or permission answers still launches the app and
            // reports its first screen.
            if (!started) {
                launch();
                report();
            }
        } finally {
            // finally stops the server even when a step throws, such as an unknown step or a view
            // that cannot be found.
            server.stop();
        }
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first launcher activity from the manifest; get(0) throws if none is declared.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
        settle(300);
    }

    private void run(String step) throws Exception {
        // A limit of 3 keeps the rest of the line whole: "type etName two words" gives words[2] =
        // "two words".
        String[] words = step.split("\\s+", 3);
        Application app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "grant":
            case "deny":
                answer(words[0].equals("grant"));
                break;
            case "tap":
                // substring(4) keeps the whole text after "tap", spaces included, so labels with
                // spaces can be matched.
                clickable(find(step.substring(4).trim(), View.class)).performClick();
                break;
            case "type": // a RatingBar takes the number of stars
                if (find(words[1], View.class) instanceof android.widget.RatingBar) {
                    find(words[1], android.widget.RatingBar.class).setRating(Float.parseFloat(words[2]));
                    break;
                }
                // A type step with only an id name clears the field.
                find(words[1], EditText.class).setText(words.length > 2 ? words[2] : "");
                break;
            case "sms":
                find(words[1], EditText.class).setText(server.sentCode(words[2]));
                break;
            case "scroll":
                // scrollToPosition moves to an adapter position, unlike fling, which scrolls by
                // pixels.
                find(words[1], android.support.v7.widget.RecyclerView.class).scrollToPosition(Integer.parseInt(words[2]));
                break;
            case "tapchild":
                ((ViewGroup) find(words[1], ViewGroup.class)).getChildAt(Integer.parseInt(words[2])).performClick();
                break;
            case "page": {
                WebView web = find("webView", WebView.class);
                // The page's WebViewClient is called directly, so the app handles the URL exactly
                // as if the page had navigated to it.
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, words[1]);
                break;
            }
            case "js": {
                String[] call = words[2].split("\\s+");
                Object bridge = shadowOf(find("webView", WebView.class)).getJavascriptInterface(words[1]);
                // Every public method with the given name and argument count is called; int
                // parameters are parsed, and all other arguments are passed as strings.
                for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(call[0]) && method.getParameterCount() == call.length - 1) {
                        Object[] args = new Object[call.length - 1];
                        for (int i = 0; i < args.length; i++) {
                            args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(call[i + 1]) : call[i + 1];
                        }
                        method.invoke(bridge, args);
                    }
                }
                break;
            }
            case "allow":
                // Names are short forms: "allow CAMERA" grants android.permission.CAMERA.
                for (String name : step.substring(5).trim().split("\\s+")) {
                    shadowOf(app).grantPermissions("android.permission." + name);
                }
                break;
            case "pick": {
                File picture = new File(app.getCacheDir(), "picked.png");
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(0xFF3F7FBF);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // The picture is delivered to the top activity as the answer to the intent kept in
                // outside, the one the app sent out of the app.
                shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
                break;
            }
            case "fling":
                find(words[1], View.class).scrollBy(0, Integer.parseInt(words[2]));
                break;
            case "menu":
                // getIdentifier turns the item's id name into its resource id in the app's
                // package.
                shadowOf(top()).clickMenuItem(app.getResources().getIdentifier(words[1], "id", app.getPackageName()));
                break;
            case "back": // to the dialog on top, if one shows, as a device's back key
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "launch":
                launch();
                break;
            case "wait":
                settle(Long.parseLong(words[1]));
                break;
            default:
                // An unknown word stops the whole script rather than being skipped silently.
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The user's answer: to the permission request the app is showing, as a tap in the system dialog;
     * with none showing, to the location permission the app asks for later.
     */
    private void answer(boolean granted) {
        // With no activity started yet, the answer can only apply ahead of time.
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        // A request is treated as showing only when it differs from the one already answered,
        // since the shadow keeps returning the last request.
        boolean showing = request != null && request != answered;
        String[] permissions = showing ? request.requestedPermissions : new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        }
        if (showing) {
            answered = request;
            int[] results = new int[permissions.length];
            Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // The activity receives one result per permission, all equal to the user's single
            // choice.
            top().onRequestPermissionsResult(request.requestCode, permissions, results);
        }
    }

    /** Runs the main looper for about ms of real and app time, so background replies land. */
    private void settle(long ms) throws Exception {
        // Runs in 50 ms slices: 300 gives six rounds, while 120 gives three (120, 70, 20), which
        // is 150 ms.
        for (long left = ms; left > 0; left -= 50) {
            // The real sleep gives background threads time to get their replies; idleFor then
            // advances the looper's clock by the same amount.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // follow runs after every slice, so an activity started during the wait is built
            // before the next slice.
            follow();
        }
    }

    /** Starts what the app asked to start, and hands results of finished activities back. */
    private void follow() {
        // Walking from the top down keeps the lower indices valid while entries are removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                ShadowActivity finished = shadowOf(activity);
                // A finishing activity is taken through pause, stop and destroy before it leaves
                // the stack.
                stack.get(i).pause().stop().destroy();
                stack.remove(i);
                // A result goes back only when the activity removed was on top and there is one
                // below it; a finished activity lower down returns none.
                if (i > 0 && i == stack.size()) {
                    Activity below = stack.get(i - 1).get();
                    shadowOf(below).receiveResult(activity.getIntent(), finished.getResultCode(),
                            finished.getResultIntent());
                }
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException | NullPointerException e) {
                outside = next;
                System.out.println("(outside the app: " + next + ")");
            }
        }
    }

    private void open(Class<? extends Activity> type, Intent intent) {
        if (!stack.isEmpty()) {
            // The current top is paused first, so only the new activity is resumed.
            stack.get(stack.size() - 1).pause();
        }
        // setup takes the new activity through create, start and resume.
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private View root() {
        Dialog dialog = dialog();
        // A dialog showing covers the activity, so step targets and reports come from the dialog's
        // window first.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The dialog on top: the last shown that still shows. */
    private static Dialog dialog() {
        return StandInTest.shownDialog(d -> true);
    }

    private <V extends View> V find(String key, Class<V> type) {
        View found = search(root(), key, type);
        // The failure names the top activity, to help locate the script line that asked for a
        // missing view.
        if (found == null) {
            throw new IllegalStateException("no " + type.getSimpleName() + " '" + key + "' on "
                    + top().getClass().getName());
        }
        return type.cast(found);
    }

    private View search(View view, String key, Class<? extends View> type) {
        // A view that is not VISIBLE, INVISIBLE included, is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches either the view's id name or its exact text; the first match in depth-first
        // order wins.
        if (type.isInstance(view) && (key.equals(idName(view))
                || (view instanceof TextView && key.contentEquals(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), key, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        View current = view;
        // A tap on a label inside a row goes to the nearest clickable ancestor, as a touch on a
        // device would.
        while (!current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        // With no clickable view up the tree, the click goes to the view itself.
        return current.isClickable() ? current : view;
    }

    private static String idName(View view) {
        try {
            // An id with no resource entry makes getResourceEntryName throw; null then means the
            // view cannot be matched by id.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void report() throws Exception {
        Activity activity = top();
        if (activity == null) {
            System.out.println("[no activity]");
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        System.out.println("[" + activity.getClass().getName() + "] " + String.join(" | ", texts));
        View web = search(root(), "webView", WebView.class);
        if (web != null) {
            System.out.println("  (web page loaded: " + shadowOf((WebView) web).getLastLoadedUrl() + ")");
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new request not yet answered is printed, so the script's author knows to add grant or
        // deny.
        if (request != null && request != answered) {
            System.out.println("(asks for: " + String.join(" ", request.requestedPermissions) + ")");
        }
        Bitmap bitmap = picture(root());
        // A toast counts once: the count moves up to the latest toast, and only that one is
        // reported.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            // A toast made with its own layout has no plain text, so its words are gathered from
            // its view.
            View view = text == null ? ShadowToast.getLatestToast().getView() : null; // the app's own toast layout
            List<String> words = new ArrayList<>();
            if (view == null) {
                words.add(text);
            } else {
                collect(view, words);
            }
            System.out.println("(toast: " + String.join(" ", words) + ")");
            if (view != null) { // drawn over the screen's middle, where the app shows it
                Bitmap over = picture(view);
                // Centred: on a 1080 by 1920 screen, a 400 by 100 toast is drawn at (340, 910).
                new Canvas(bitmap).drawBitmap(over, (bitmap.getWidth() - over.getWidth()) / 2f,
                        (bitmap.getHeight() - over.getHeight()) / 2f, null);
            }
        }
        save(bitmap, activity.getClass().getSimpleName());
    }

    /** The view as drawn; one not laid out yet (a toast, a dialog just opened) is measured to fit the screen. */
    private Bitmap picture(View view) {
        // A zero width means the view has not been laid out, so it is measured with the screen's
        // size as its limit.
        if (view.getWidth() == 0) {
            View screen = top().getWindow().getDecorView();
            view.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps each side at least 1 px, since Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void save(Bitmap bitmap, String name) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        // ++shot numbers the files in save order: the first is 01-Name.png, and from the hundredth
        // on the number has three digits.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped, so the report lists only what the user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, which keeps the " | " list printed by report free of blanks.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

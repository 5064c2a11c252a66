package com.eldevio.shared;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.DaoHelper;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.ui.activities.MainActivity;
import com.eldevio.shared.utils.MyIntentService;
import com.eldevio.shared.utils.NotificationHelper;
import com.eldevio.shared.utils.UserType;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the app runs from its manifest under Robolectric. Singletons that hold
 * the last test's app are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as the user does; the tap's follow-up work on the main thread runs too.
     */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Pulls the shown list down, as the user does to download.
     */
    protected static void swipeDown(FragmentActivity screen) {
        ((SwipeRefreshLayout.OnRefreshListener) screen.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
    }

    /**
     * The next activity the app asked to start, leaving out the system's permission requests.
     */
    protected static Intent nextStartedActivity() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    protected static DaoHelper dao() {
        return AppDatabase.getInstance(app()).userDao();
    }

    /**
     * The main screen as it opens for this role.
     */
    protected static MainActivity mainScreen(UserType role) {
        new MySharedPreference(app()).setUserType(role);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, while background threads do their work.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Starts the activity that the app itself asked to start, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    /**
     * Runs database work the way the app does, off the main thread, and waits for it.
     */
    protected static void inBackground(Runnable work) {
        try {
            MainApplication.getExecutorService().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The first column of the query's first row, or null when it has no row.
     */
    protected static String scalar(String sql) {
        try (android.database.Cursor cursor = AppDatabase.getInstance(app()).getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Runs the service that the app asked to start, as the system would.
     */
    protected static void runStartedService(String action) {
        Intent intent = shadowOf(app()).getNextStartedService();
        if (intent == null || !action.equals(intent.getAction())) {
            fail("expected the service to be started for " + action + ", got " + intent);
        }
        Robolectric.buildService(MyIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * The dialog shown last, if it is still showing.
     */
    protected static AlertDialog shownDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof AlertDialog) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(i);
                return dialog.isShowing() ? dialog : null;
            }
        }
        return null;
    }

    protected static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Taps the bottom bar's item with this id, as the user does.
     */
    protected static void tapBarItem(Activity activity, int id) {
        ViewGroup bar = activity.findViewById(R.id.bottomNavigation);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            if (String.valueOf(id).contentEquals(item.getContentDescription())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no bar item " + id);
    }

    @After
    public void dropSingletons() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        AppDatabase instance = (AppDatabase) database.get(null);
        if (instance != null) {
            MainApplication.getExecutorService().submit(() -> { }).get();
            instance.close();
            database.set(null, null);
        }
        Field helper = NotificationHelper.class.getDeclaredField("INSTANCE");
        helper.setAccessible(true);
        helper.set(null, null);
    }
}

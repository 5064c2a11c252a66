/*
 * Drives the onboarding, role-selection and main screens under Robolectric and checks the
 * preferences, dialogs, notifications and location requests they leave behind. Most tests build an
 * activity, act on it as a user would, then read MySharedPreference or the shadows of the system
 * services; startNext checks that the expected next screen was asked for. The launch-count tests
 * raise the stored count directly or through the splash screen, and the version tests store a
 * control value and watch for the update dialog.
 */
package com.eldevio.shared.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.eldevio.shared.AppTest;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.ui.fragments.installer.InstallerHomeFragment;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.OperationType;
import com.eldevio.shared.utils.Repository;
import com.eldevio.shared.utils.UserType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * Onboarding, role selection and the main screen, and the launch-count and version
 * rules they rest on.
 */
public class MainFlowTest extends AppTest {

    @Test
    public void onboardingShowsThreeSlidesAndItsButtonOpensRoleSelection() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.slideViewPager);
        LinearLayout dots = activity.findViewById(R.id.slideChanger);
        // The pager has three slides and one dot per slide; after moving to the last slide, only
        // dot 2 takes colorOther.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(3, dots.getChildCount());
        int current = activity.getResources().getColor(R.color.colorOther);
        assertEquals(current, ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertFalse(current == ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        // Continue clears the first-launch flag, finishes onboarding and asks for role selection;
        // startNext fails the test if any other screen was asked for.
        activity.findViewById(R.id.btnContinue).performClick();

        assertFalse(new MySharedPreference(app()).isFirstTimeLaunch());
        assertTrue(activity.isFinishing());
        startNext(UserSelectionActivity.class);
    }

    @Test
    public void choosingARoleStoresItAndOpensThatRolesMainScreen() {
        UserSelectionActivity selection = Robolectric.buildActivity(UserSelectionActivity.class).setup().get();
        // Picking installer stores the role before MainActivity opens, and MainActivity then shows
        // a five-item bottom bar and the installer's home fragment.
        selection.findViewById(R.id.btnInstaller).performClick();

        assertEquals(UserType.INSTALLER, new MySharedPreference(app()).getUserType());
        MainActivity main = startNext(MainActivity.class);
        LinearLayout bar = main.findViewById(R.id.bottomNavigation);
        assertEquals(5, bar.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InstallerHomeFragment);
    }

    @Test
    public void aNewerStoredVersionAsksForTheUpdate() {
        ControlEntity control = new ControlEntity();
        // A stored control whose name is the app_version string and whose value is 2 marks a
        // version newer than the running one.
        control.control_name = app().getString(R.string.app_version);
        control.control_value = "2";
        Repository.saveControls(Collections.singletonList(control), app());

        Robolectric.buildActivity(UserSelectionActivity.class).setup();

        // waitFor keeps running the main looper for up to 15 seconds until a dialog shows.
        waitFor("the update dialog", () -> shownDialog() != null);
        assertTrue(messageOf(shownDialog()).contains("update"));
    }

    @Test
    public void versionRuleComparesNumbersAndIgnoresUnreadableValues() {
        Context context = Robolectric.buildActivity(UserSelectionActivity.class).setup().get();
        ControlEntity control = new ControlEntity();
        // Values are compared as numbers against the running version: 1 and 0.9 are not newer,
        // text and null are skipped without a dialog, and 1.1 is newer and shows one.
        for (String notNewer : new String[]{"1", "0.9", "abc", null}) {
            control.control_value = notNewer;
            Repository.checkVersionCode(control, context);
            assertNull(notNewer, shownDialog());
        }
        control.control_value = "1.1";
        Repository.checkVersionCode(control, context);
        assertNotNull(shownDialog());
    }

    @Test
    public void powerItemSwitchesBackToRoleSelection() {
        new MySharedPreference(app()).setUserType(UserType.SUPERVISOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The switch operation's code is the bar item's id; tapping it resets the role to UNKNOWN,
        // finishes the main screen and reopens role selection.
        tapBarItem(main, OperationType.SWITCH.getCode());

        assertEquals(UserType.UNKNOWN, new MySharedPreference(app()).getUserType());
        assertTrue(main.isFinishing());
        startNext(UserSelectionActivity.class);
    }

    @Test
    public void eachLaunchCountsAndTheRemindersFollowTheCount() {
        MySharedPreference pref = new MySharedPreference(app());
        pref.setFirstTimeLaunch(false);
        pref.setUserType(UserType.INSTALLER);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // Indexed by launch count, so index 0 is unused; null means that launch posts no
        // notification, and only launches 15, 30 and 40 post one.
        String[] expected = new String[41];
        expected[15] = "App Usage";
        expected[30] = "App Usage";
        expected[40] = "Reminder";
        for (int launch = 1; launch <= 40; launch++) {
            // Each splash setup adds one launch, so after launch n the stored count is n.
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            assertEquals(launch, pref.howManyTimes());
            // Cancelling first leaves only the notification, if any, that this launch's
            // MainActivity posts.
            notifications.cancelAll();
            Robolectric.buildActivity(MainActivity.class).setup();
            String title = shadowOf(notifications).size() == 0 ? null
                    : shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentTitle().toString();
            assertEquals("launch " + launch, expected[launch], title);
        }
    }

    @Test
    public void backAsksToRateOnEveryTwentiethLaunchUntilRated() {
        MySharedPreference pref = new MySharedPreference(app());
        pref.setUserType(UserType.ENGINEER);
        // Raising the count to 20 directly, without the splash screen, puts the app on a launch
        // where back should ask for a rating.
        for (int i = 0; i < 20; i++) pref.increaseCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back shows the rating prompt instead of finishing; accepting it sets the rated flag, and
        // after that back shows no dialog.
        main.onBackPressed();
        AlertDialog rate = shownDialog();
        assertTrue(messageOf(rate).contains("rate"));
        assertFalse(main.isFinishing());

        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(pref.isRated());
        main.onBackPressed();
        assertNull("no prompt once rated", shownDialog());
    }

    @Test
    public void mainScreenSavesTheCachedFixAndTheFixesThatFollow() {
        // Fine location is granted up front so MainActivity can read and request GPS fixes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MySharedPreference pref = new MySharedPreference(app());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull("a new phone has no fix yet", pref.getLastLocation());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.45);
        fix.setLongitude(3.39);
        fix.setTime(1000);
        // After idling, a simulated GPS fix reaches the screen, which stores it as the last
        // location.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        assertEquals(6.45, pref.getLastLocation().latitude, 1e-9);

        // Overwriting the stored value with 0,0 and opening a new screen shows that the screen
        // stores the location manager's cached fix on start, so the longitude is 3.39 again.
        pref.setLastLocation(new LatLong(0, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3.39, pref.getLastLocation().longitude, 1e-9);
    }

    @Test
    public void aDeniedLocationIsNotAskedAgainAndOneRequestLastsUntilTheScreenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Request code 100 with both location permissions denied leaves the last permission
        // request unchanged, so no second request is made.
        main.onRequestPermissionsResult(100, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSame("a denial is not asked again", asked, shadowOf(main).getLastRequestedPermission());

        shadowOf(app()).grantPermissions(location);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(100, location, granted);
        // A second result with the same code for another permission must not add a request;
        // exactly one GPS request stays until destroy removes it.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        LocationManager locations = app().getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        controller.destroy();
        assertEquals(0, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void openedFromANotificationItShowsItAndMarksItRead() {
        NotificationEntity notification = new NotificationEntity("Meter audit", "Audit starts Monday");
        inBackground(() -> AppDatabase.getInstance(app()).userDao().saveNotification(notification));
        // The copy in the intent is given id 1 to match the stored row whose read flag is checked
        // below.
        notification.id = 1;
        Intent intent = new Intent(app(), MainActivity.class).putExtra(app().getString(R.string.data), notification);
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        AlertDialog dialog = shownDialog();
        assertEquals("Audit starts Monday", messageOf(dialog));
        // The negative button closes the dialog and marks the stored notification read; waitFor
        // polls the table because the flag need not be set when the click returns.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        waitFor("the notification marked read", () -> {
            android.database.Cursor read = AppDatabase.getInstance(app()).getOpenHelper().getReadableDatabase()
                    .query("SELECT `read` FROM notificaiton_entity WHERE id = 1");
            return read.moveToFirst() && read.getInt(0) == 1;
        });
    }
}

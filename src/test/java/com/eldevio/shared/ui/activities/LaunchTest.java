package com.eldevio.shared.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldevio.shared.BackendTest;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.utils.UserType;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The launcher activity of the manifest, started as a phone starts it, waits two seconds and
 * then routes. The README's start command runs this class, with the backend stand-in up.
 */
public class LaunchTest extends BackendTest {

    /**
     * Opens the app from its launcher entry and gives the screen it lands on after the splash.
     */
    private static String launch() throws ClassNotFoundException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("nothing opens before the two seconds are up", shadowOf(app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String landed = shadowOf(app()).getNextStartedActivity().getComponent().getShortClassName();
        System.out.println("Launched " + splash.getLocalClassName() + ", landed on " + landed);
        return landed;
    }

    @Test
    public void firstLaunchLandsOnOnboarding() throws Exception {
        assertEquals(".ui.activities.OnboardingActivity", launch());
    }

    @Test
    public void launchWithoutRoleLandsOnRoleSelection() throws Exception {
        new MySharedPreference(app()).setFirstTimeLaunch(false);
        assertEquals(".ui.activities.UserSelectionActivity", launch());
    }

    @Test
    public void launchWithRoleLandsOnMainScreen() throws Exception {
        MySharedPreference pref = new MySharedPreference(app());
        pref.setFirstTimeLaunch(false);
        pref.setUserType(UserType.ENGINEER);
        assertEquals(".ui.activities.MainActivity", launch());
    }
}

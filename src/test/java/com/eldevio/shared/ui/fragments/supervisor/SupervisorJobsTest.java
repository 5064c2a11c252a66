/*
 * Drives the supervisor screens under Robolectric: signing in by phone from the main screen, the
 * history list and its meter-number search, saving an installation from the two-tab detail screen,
 * and leaving by back or close. Fixtures are saved through dao() inside inBackground before a
 * screen is built. Each screen receives its entity as an extra under the key read from
 * R.string.data. withText searches a window's view tree for views found by their text instead of
 * by id, such as a snackbar's.
 */
package com.eldevio.shared.ui.fragments.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldevio.shared.AppTest;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.activities.MainActivity;
import com.eldevio.shared.ui.activities.SupervisorActivity;
import com.eldevio.shared.ui.activities.SupervisorInstDetActivity;
import com.eldevio.shared.utils.Repository;
import com.eldevio.shared.utils.UserType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The supervisor's screens, started as a supervisor starts them, and the lookup and filter rules
 * they rest on.
 */
public class SupervisorJobsTest extends AppTest {

    /**
     * Only the name and phone are set: the main screen looks the supervisor up by phone, and the
     * greeting shows the name.
     */
    private static SupervisorEntity supervisor() {
        SupervisorEntity supervisor = new SupervisorEntity();
        supervisor.supervisor_name = "Bola Ade";
        supervisor.phone_number = "08030000002";
        return supervisor;
    }

    /**
     * Builds an installation already marked uploaded, with fixed customer and installer names; the
     * id, meter number and supervisor name vary, so the history test can filter by supervisor and
     * search by meter.
     */
    private static InstallationEntity installation(String id, String meter, String supervisor) {
        InstallationEntity installation = new InstallationEntity();
        installation.installation_id = id;
        installation.meter_number = meter;
        installation.supervisor_name = supervisor;
        installation.full_name = "Ada Obi";
        installation.installer_name = "Tunde Ojo";
        installation.uploaded = true;
        return installation;
    }

    /**
     * Starts SupervisorActivity with the supervisor as the data extra, and runs it through setup()
     * so the activity is created, started and resumed before the test touches its views.
     */
    private static SupervisorActivity supervisorScreen() {
        return Robolectric.buildActivity(SupervisorActivity.class, new Intent(app(), SupervisorActivity.class)
                .putExtra(app().getString(R.string.data), supervisor())).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; contentEquals
     * compares characters, so a styled CharSequence still matches a plain String. Returns null
     * when nothing in the tree matches, which the callers assert against.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeFindsTheSupervisorByPhoneAndGreetsThem() {
        // The supervisor has to be in the database before the main screen looks it up by phone.
        inBackground(() -> dao().saveSupervisors(Arrays.asList(supervisor())));
        MainActivity main = mainScreen(UserType.SUPERVISOR);
        EditText phone = main.findViewById(R.id.txtPhone);

        // With the phone field empty, Continue sets the required-field error on it instead of
        // searching.
        tap(main, R.id.btnContinue);
        assertEquals(app().getString(R.string.required_field), phone.getError().toString());

        // An unknown number is reported by toast, and the test waits for that toast rather than
        // checking it at once.
        phone.setText("08039999999");
        tap(main, R.id.btnContinue);
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("No supervisor has the phone number 08039999999"));

        phone.setText("08030000002");
        tap(main, R.id.btnContinue);
        // A one-element array lets the lambda keep the activity it builds from the next started
        // intent, once the lookup has started one.
        SupervisorActivity[] opened = new SupervisorActivity[1];
        waitFor("the supervisor screen", () -> {
            Intent next = nextStartedActivity();
            if (next != null) opened[0] = Robolectric.buildActivity(SupervisorActivity.class, next).setup().get();
            return opened[0] != null;
        });
        // The greeting is Repository's time-of-day word, a comma, a space and the supervisor's
        // name.
        assertEquals(Repository.getTimeOfTheDay() + ", Bola Ade",
                ((TextView) opened[0].findViewById(R.id.txtFullName)).getText().toString());
        assertNotNull("the toolbar is the action bar", opened[0].getSupportActionBar());
    }

    @Test
    public void historyListsThatSupervisorsInstallationsAndSearchFiltersByMeterNumber() {
        // Three installations belong to the screen's supervisor and a fourth, sharing a meter
        // number, belongs to another, so a count of 3 shows the list holds only that supervisor's
        // installations.
        inBackground(() -> dao().saveInstallations(Arrays.asList(installation("1", "45000000111", "Bola Ade"),
                installation("2", "45000000222", "Bola Ade"), installation("3", "45000000322", "Bola Ade"),
                installation("4", "45000000222", "Ayo Bello"))));
        SupervisorActivity screen = supervisorScreen();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        EditText search = screen.findViewById(R.id.txtSearch);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 3);

        // Search matches anywhere in the meter number: "22" occurs in 45000000222 and 45000000322
        // but not 45000000111, giving 2; "0111" occurs only in the first, giving 1; clearing the
        // field brings back all 3. The counts are read without waiting, so the filter is applied
        // as the text changes.
        search.setText("22");
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("0111");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());

        // RecyclerView creates its row views only after measure and layout, so the list is laid
        // out by hand at 1000 by 2000 pixels before its first row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Clicking a row starts the installation detail screen.
        startNext(SupervisorInstDetActivity.class);
    }

    @Test
    public void savingTheInstallationTabMarksTheRecordNotUploadedAndKeepsItsPictures() throws Exception {
        // The approved request, region and supervisor give the detail form's fields and spinners
        // data for the installation's meter number.
        RequestEntity request = new RequestEntity("Online", "Approved", "45000000001");
        request.full_name = "Ada Obi";
        request.supervisor_name = "Bola Ade";
        request.region = "Ikeja";
        request.installer_name = "Tunde Ojo";
        RegionEntity ikeja = new RegionEntity();
        ikeja.region = "Ikeja";
        InstallationEntity installation = installation("INS-9", "45000000001", "Bola Ade");
        // These picture names are checked after the save to show that an edit keeps them.
        installation.image_before_installation = "INS-9_before.jpg";
        installation.image_after_installation = "INS-9_after.jpg";
        inBackground(() -> {
            dao().saveSupervisors(Arrays.asList(supervisor()));
            dao().saveRegions(Arrays.asList(ikeja));
            dao().saveRequests(Arrays.asList(request));
            dao().saveInstallation(installation);
        });

        SupervisorInstDetActivity detail = Robolectric.buildActivity(SupervisorInstDetActivity.class,
                new Intent(app(), SupervisorInstDetActivity.class).putExtra(app().getString(R.string.data), installation)).setup().get();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The pager's adapter appears only after loading, so the test waits for it before reading
        // the two tab titles.
        waitFor("the tabs", () -> pager.getAdapter() != null);
        assertEquals("Installation", pager.getAdapter().getPageTitle(0));
        assertEquals("Picture", pager.getAdapter().getPageTitle(1));
        Spinner supervisors = detail.findViewById(R.id.spSupervisor);
        // Continue is tapped only once both spinners have adapters, so the form's lists are loaded
        // before it saves.
        waitFor("the form", () -> supervisors.getAdapter() != null && ((Spinner) detail.findViewById(R.id.spRegion)).getAdapter() != null);
        assertEquals("Ada Obi", ((EditText) detail.findViewById(R.id.txtFullName)).getText().toString());

        tap(detail, R.id.btnContinue);

        waitFor("the saved dialog", () -> shownDialog() != null);
        assertEquals("Installation record updated successfully!", messageOf(shownDialog()));
        // A saved edit sets uploaded back to 0, so the record is sent again by the next upload,
        // while its picture names stay as they were.
        assertEquals("0", scalar("SELECT uploaded FROM installation_entity WHERE installation_id = 'INS-9'"));
        assertEquals("INS-9_after.jpg", scalar("SELECT image_after_installation FROM installation_entity"));
        // The pause and idle let work queued by the save run before the tab count is read, so a
        // save that rebuilt the tabs would show more than 2.
        Thread.sleep(500);
        idle();
        assertEquals("the saved edit adds no more tabs", 2, pager.getAdapter().getCount());
    }

    @Test
    public void backAsksToSignOutAndYesOrCloseLeaves() {
        SupervisorActivity screen = supervisorScreen();
        // Back does not finish the screen at once; it shows a snackbar asking whether to sign out.
        screen.onBackPressed();
        idle();
        assertFalse(screen.isFinishing());
        // The snackbar's button and message are found by their text, searching from the window's
        // decor view rather than the activity's content.
        View yes = withText(screen.getWindow().getDecorView(), "Yes");
        assertNotNull("the sign-out snackbar", yes);
        assertNotNull(withText(screen.getWindow().getDecorView(), "Do you want to sign out?"));
        // Tapping Yes finishes the activity.
        yes.performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen is used for the close control, because the first one is already
        // finishing.
        SupervisorActivity other = supervisorScreen();
        tap(other, R.id.txtClose);
        assertTrue(other.isFinishing());
    }
}

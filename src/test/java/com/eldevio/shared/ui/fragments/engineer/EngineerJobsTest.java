/*
 * Drives the engineer's and inspector's screens under Robolectric against a backend stub, checking
 * what each screen shows, sends and keeps. Shared helpers build one approved request. That request
 * is used both as a stored row and as the intent extra that starts SurveyActivity. Other helpers
 * type into fields and check radio buttons by child position to walk the survey's five pages in
 * order: load, property, meter, engineer, then file upload. fillToUploadPage needs a fresh survey
 * because it asserts the upload page's title at the end, and pickPicture then runs the picker
 * round trip against that same screen. One test stops the shared backend and starts a new one in a
 * finally block, so the field holds a running stub afterwards.
 */
package com.eldevio.shared.ui.fragments.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.activities.ImagePickerActivity;
import com.eldevio.shared.BackendTest;
import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.ui.activities.MainActivity;
import com.eldevio.shared.ui.activities.MeterRequestActivity;
import com.eldevio.shared.ui.activities.SurveyActivity;
import com.eldevio.shared.ui.fragments.installer.InstallerHistoryFragment;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.OperationType;
import com.eldevio.shared.utils.UserType;
import com.google.gson.JsonObject;

import backendstub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The engineer's and inspector's screens, started as they start them, and the survey's page rules.
 */
public class EngineerJobsTest extends BackendTest {

    /**
     * Builds the approved request for meter 45000000001, which the home test finds. Its tracking
     * id is what the sent survey must carry, and its name and phone make the survey title "name
     * (phone)".
     */
    private static RequestEntity request() {
        RequestEntity request = new RequestEntity("Online", "Approved", "45000000001");
        request.full_name = "Ada Obi";
        request.phone_number = "08010000001";
        request.tracking_id = "TRK-0001";
        return request;
    }

    /**
     * Runs SurveyActivity through its full setup with the request put under the key read from
     * R.string.data.
     */
    private static SurveyActivity survey() {
        return Robolectric.buildActivity(SurveyActivity.class, new Intent(app(), SurveyActivity.class)
                .putExtra(app().getString(R.string.data), request())).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Checks a radio by position, not by id, so index 0 is the group's first child and the tests
     * depend on the layout's order of options.
     */
    private static void choose(Activity screen, int group, int index) {
        RadioGroup radios = screen.findViewById(group);
        radios.check(radios.getChildAt(index).getId());
    }

    /**
     * The tvDetail text is the current page's title, and the tests use it to tell which survey
     * page is showing.
     */
    private static String page(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvDetail)).getText().toString();
    }

    private static void next(Activity screen) {
        tap(screen, R.id.btn_next);
    }

    /**
     * Puts "2" in all seven load fields, enough for the first page to accept Next. Tests that
     * blank one field afterwards rely on the others already being filled.
     */
    private static void fillLoad(Activity screen) {
        for (int id : new int[]{R.id.txtLightPoint, R.id.txtCeilingfan, R.id.txtSocketOutlet, R.id.txtCookerNo,
                R.id.txtWaterHeater, R.id.txtAirCon, R.id.txtOther}) {
            type(screen, id, "2");
        }
    }

    private static void fillToUploadPage(Activity screen) {
        fillLoad(screen);
        next(screen);
        choose(screen, R.id.rdgNatureProperty, 0);
        // Index 1 of property type avoids index 3, which reveals a text field that would then also
        // need filling.
        choose(screen, R.id.rdgTypeProperty, 1);
        choose(screen, R.id.rdgPropPlanningPermission, 0);
        next(screen);
        // Index 1 for both meter groups keeps the meter number, account, load and voltage fields
        // from being required. Index 0 in either group makes them required, as the page-rules test
        // shows.
        choose(screen, R.id.rdgPropertyMeter, 1);
        choose(screen, R.id.rdgMeterType, 1);
        next(screen);
        type(screen, R.id.txtFullName, "Kemi Adeyemi");
        type(screen, R.id.txtAddress, "12 Palm Street");
        type(screen, R.id.txtCategory, "R2");
        type(screen, R.id.txtLicenseNo, "LIC-9");
        next(screen);
        // Fails here, rather than later, if any page refused its input.
        assertEquals("File Upload", page(screen));
    }

    /**
     * Picks a picture through the app's picker, as the gallery returns one.
     */
    private static File pickPicture(SurveyActivity screen) throws Exception {
        // Writes a real 30x20 JPEG so that the bitmap shown later can be checked for a width of
        // 30.
        File picture = new File(app().getCacheDir(), "site.jpg");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        tap(screen, R.id.imageLayout);
        // The survey starts ImagePickerActivity for a result. That intent is built into a real
        // picker, and the picker's own gallery request is answered with the file's uri. The picker
        // must then be finishing, and its result code and intent are handed back to the survey to
        // close the round trip.
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        Intent toGallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picture;
    }

    @Test
    public void homeOpensTheSurveyOfTheRequestFound() {
        inBackground(() -> dao().saveRequests(Arrays.asList(request())));
        MainActivity main = mainScreen(UserType.ENGINEER);

        // An empty meter number gives the required-field toast before any lookup.
        tap(main, R.id.btnContinue);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(app().getString(R.string.required_field)));
        type(main, R.id.txtMeterNumber, "45999");
        tap(main, R.id.btnContinue);
        // 45999 matches no stored request, so the lookup reports it by toast and opens nothing.
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast().contains("No request was found for 45999"));

        type(main, R.id.txtMeterNumber, "45000000001");
        tap(main, R.id.btnContinue);
        // The one-slot array lets the lambda keep the survey it built across repeated checks. It
        // builds the survey only once an intent has been started.
        SurveyActivity[] opened = new SurveyActivity[1];
        waitFor("the survey", () -> {
            Intent next = nextStartedActivity();
            if (next != null) opened[0] = Robolectric.buildActivity(SurveyActivity.class, next).setup().get();
            return opened[0] != null;
        });
        assertEquals("Ada Obi (08010000001)", ((TextView) opened[0].findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void surveyIsSentWithItsPictureLocationAndMacAndKeptOnTheDevice() throws Exception {
        // Stores the last known location, so the sent survey must carry latitude 6.5.
        new MySharedPreference(app()).setLastLocation(new LatLong(6.5, 3.4));
        SurveyActivity screen = survey();
        fillToUploadPage(screen);
        pickPicture(screen);
        ImageView shown = screen.findViewById(R.id.imageView);
        assertEquals(30, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        screen.findViewById(R.id.btn_done).performClick();
        assertEquals("progress shows while sending", View.VISIBLE, screen.findViewById(R.id.loading_layout).getVisibility());

        waitFor("the success dialog", () -> shownDialog() != null);
        assertEquals("Survey submitted successfully", messageOf(shownDialog()));
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        // The second record the stub holds under "surveys" is checked for this screen's values.
        JsonObject sent = backend.records("surveys").get(1).getAsJsonObject();
        assertEquals("TRK-0001", sent.get("tracking_id").getAsString());
        assertEquals("Kemi Adeyemi", sent.get("full_name").getAsString());
        assertEquals(6.5, sent.get("latitude").getAsDouble(), 1e-9);
        assertEquals(NetworkUtils.getDeviceMacAddress(), sent.get("mac_address").getAsString());
        // The image name is the survey id plus ".jpg", which ties the uploaded picture to its
        // survey.
        assertEquals(sent.get("survey_id").getAsString() + ".jpg", sent.get("imageUrl").getAsString());
        // Besides being sent, the survey is written to the local survey_entity table.
        waitFor("the survey kept", () -> "Kemi Adeyemi".equals(scalar("SELECT full_name FROM survey_entity")));

        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSurveyTheBackendCannotTakeShowsTheError() throws Exception {
        // With the stub stopped the send cannot connect. The finally block starts a new stub even
        // if an assertion fails.
        backend.stop();
        try {
            SurveyActivity screen = survey();
            fillToUploadPage(screen);
            pickPicture(screen);
            tap(screen, R.id.btn_done);
            waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains("Could not connect"));
            // On failure the progress is hidden again and the screen stays open.
            assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
            assertFalse(screen.isFinishing());
        } finally {
            backend = BackendStub.start();
        }
    }

    @Test
    public void eachSurveyPageRefusesWhatIsMissing() {
        SurveyActivity screen = survey();
        fillLoad(screen);
        // A blank field keeps the page and sets an error on that field, while "0" counts as
        // filled.
        type(screen, R.id.txtOther, "");
        next(screen);
        assertEquals("Load Requirement", page(screen));
        assertNotNull(((EditText) screen.findViewById(R.id.txtOther)).getError());
        type(screen, R.id.txtOther, "0");
        next(screen);
        assertEquals("Property's data", page(screen));

        choose(screen, R.id.rdgNatureProperty, 0);
        next(screen);
        assertEquals("a property type is required", "Property's data", page(screen));
        // Index 3 of property type reveals the text field for another type, and that text then
        // becomes required.
        choose(screen, R.id.rdgTypeProperty, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtOtherPropTypeLayout).getVisibility());
        choose(screen, R.id.rdgPropPlanningPermission, 1);
        next(screen);
        assertEquals("'other' needs its text", "Property's data", page(screen));
        type(screen, R.id.txtOtherProperty, "Warehouse");
        next(screen);
        assertEquals("Meter's data", page(screen));

        // Index 0 in both meter groups reveals extra fields. The Next presses below require them
        // one at a time: meter number, account number, maximum load, then voltage.
        choose(screen, R.id.rdgPropertyMeter, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.propertyMeterLayout).getVisibility());
        choose(screen, R.id.rdgMeterType, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.meterTypeLayout).getVisibility());
        next(screen);
        assertEquals("'Yes' needs the meter number", "Meter's data", page(screen));
        type(screen, R.id.txtMeterNumber, "45000000009");
        next(screen);
        assertEquals("'Yes' needs the account number", "Meter's data", page(screen));
        type(screen, R.id.txtAcctNumber, "1000000009");
        next(screen);
        assertEquals("prepaid needs the maximum load", "Meter's data", page(screen));
        type(screen, R.id.txtMaxLoad, "15");
        next(screen);
        assertEquals("prepaid needs the voltage", "Meter's data", page(screen));
        // Switching meter type to index 1 hides the load and voltage section and drops its
        // requirement, so the page passes without a voltage.
        choose(screen, R.id.rdgMeterType, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.meterTypeLayout).getVisibility());
        next(screen);
        assertEquals("Engineer's data", page(screen));

        type(screen, R.id.txtFullName, "Kemi Adeyemi");
        type(screen, R.id.txtAddress, "12 Palm Street");
        type(screen, R.id.txtCategory, "R2");
        // Only the licence number is left empty, so the page refuses on it.
        next(screen);
        assertEquals("a licence number is required", "Engineer's data", page(screen));
    }

    @Test
    public void goingBackToTheFirstPageDropsThePickedPicture() throws Exception {
        SurveyActivity screen = survey();
        fillToUploadPage(screen);
        pickPicture(screen);
        // Four presses of Previous go from the upload page back to the first page, and four of
        // Next return. The picture chosen before is no longer held, so Done shows the
        // required-field toast and no progress.
        for (int i = 0; i < 4; i++) tap(screen, R.id.btn_prev);
        assertEquals("Load Requirement", page(screen));
        for (int i = 0; i < 4; i++) next(screen);
        assertEquals("File Upload", page(screen));

        tap(screen, R.id.btn_done);

        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().equals(app().getString(R.string.required_field)));
    }

    @Test
    public void historyListsThisDevicesSurveysAndASwipeDownloadsThem() {
        MainActivity main = mainScreen(UserType.ENGINEER);
        // Opens the engineer's history through the bottom bar by the operation's code.
        tapBarItem(main, OperationType.ENGINEER_HISTORY.getCode());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // No surveys are on the device at first, so the empty text shows.
        waitFor("the empty list", () -> main.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);

        // The swipe fetches surveys from the stub. The wait ends when refreshing has stopped and
        // the list holds one item, after which the empty text is hidden.
        swipeDown(main);

        waitFor("the downloaded survey", () -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void inspectorTilesOpenTheMeterRequestAndTheHistory() {
        MainActivity main = mainScreen(UserType.INSPECTOR);
        // The inspector's home has two tiles. The first opens MeterRequestActivity, and the second
        // puts InstallerHistoryFragment in the container.
        LinearLayout tiles = main.findViewById(R.id.services);
        assertEquals(2, tiles.getChildCount());
        assertEquals("Meter request", ((TextView) tiles.getChildAt(0)).getText().toString());

        tiles.getChildAt(0).performClick();
        MeterRequestActivity request = startNext(MeterRequestActivity.class);
        assertNotNull("the meter-number check", request.findViewById(R.id.txtMeterNumber));
        // The up button, android.R.id.home, finishes the meter request screen.
        request.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(request.isFinishing());

        tiles.getChildAt(1).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InstallerHistoryFragment);
    }
}

/*
 * Exercises the app's network jobs against a local backend started by BackendStub, whose stored
 * records and served pictures the assertions read: the settings sync, installation upload on a
 * connectivity broadcast, spinner downloads on the registration and detail screens, and history
 * refresh by swipe. Each upload follows one order: save locally through Repository, send
 * CONNECTIVITY_ACTION, call idle(), then run the service started with
 * MyIntentService.UPLOAD_INSTALLATION. Tests that stop the backend start a new one and assign it
 * to the shared backend field, which posted() and the later checks read. The helpers jpeg,
 * unposted, posted and download build the pictures and records and read back what the backend
 * holds.
 */
package com.eldevio.shared.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.eldevio.shared.BackendTest;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.activities.MainActivity;
import com.eldevio.shared.ui.activities.RegistrationActivity;
import com.eldevio.shared.ui.activities.SupervisorActivity;
import com.eldevio.shared.ui.activities.SupervisorInstDetActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backendstub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The jobs that talk to the backend stand-in, through the app's own classes, and what each does
 * while the backend is down.
 */
public class NetworkJobsTest extends BackendTest {
    /**
     * Base URL the backend serves uploaded pictures from; a stored picture name such as
     * 101_after.jpg is appended to it.
     */
    private static final String IMAGES = "http://127.0.0.1:8089/backend/images/";

    /**
     * Writes a blank square JPEG of the given width into the cache directory and returns the file;
     * the two widths used give files with different bytes, so a downloaded picture can be matched
     * to its source.
     */
    private static File jpeg(String name, int width) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    /**
     * Builds an installation that is not yet uploaded, with the second and third values derived
     * from the id: id 101 gives 4500000101 and SL-101. The picture fields hold the given files'
     * paths.
     */
    private static InstallationEntity unposted(String id, File before, File after) {
        return new InstallationEntity(id, "4500000" + id, "SL-" + id, "2026-12-17 09:00:00", before.getPath(),
                after.getPath(), "Tunde Ojo", "Ayo Bello", 6.4, 3.3, "New", "Single Phase", false,
                NetworkUtils.getDeviceMacAddress());
    }

    /**
     * Scans the backend's stored installations for the given id and returns null when none
     * matches; the picture test waits on a non-null result as its sign that the upload arrived.
     */
    private static JsonObject posted(String id) {
        for (int i = 0; i < backend.records("installations").size(); i++) {
            JsonObject installation = backend.records("installations").get(i).getAsJsonObject();
            if (installation.get("installation_id").getAsString().equals(id)) return installation;
        }
        return null;
    }

    /**
     * Fetches a URL's whole body; try-with-resources closes the stream even when the read fails.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void syncStoresTheBackendsRecordsAndRegistersTheDevice() {
        MainActivity main = mainScreen(UserType.INSTALLER);
        // The sync control lives on the settings tab, so that tab is opened first.
        tapBarItem(main, OperationType.SETTINGS.getCode());

        main.findViewById(R.id.syncData).performClick();
        // Tapping sync only announces the background job by toast; runStartedService then runs the
        // service started with PREP_DOWNLOADS.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app().getString(R.string.sync_bg)));
        runStartedService(MyIntentService.PREP_DOWNLOADS);

        TextView supervisors = main.findViewById(R.id.supervisorCount);
        TextView requests = main.findViewById(R.id.requestCount);
        TextView installations = main.findViewById(R.id.installationCount);
        // The backend holds three supervisors and three requests; the installation count is
        // compared with whatever the backend holds, so it follows changes to that data.
        waitFor("the counts of the downloaded records", () -> supervisors.getText().toString().equals("3 record(s)")
                && requests.getText().toString().equals("3 record(s)")
                && installations.getText().toString().equals(backend.records("installations").size() + " record(s)"));
        // The downloaded app_version control is stored with the value 1.
        waitFor("the stored control", () -> "1".equals(scalar("SELECT control_value FROM control_entity WHERE control_name = 'app_version'")));
        // Installations that came from the backend are stored as already uploaded, so the upload
        // job does not send them back.
        assertEquals("1", scalar("SELECT uploaded FROM installation_entity"));
        // The sync also registers the device with its Firebase token and the user type chosen on
        // the main screen.
        waitFor("the device registration", () -> backend.records("devices").size() == 1);
        JsonObject device = backend.records("devices").get(0).getAsJsonObject();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.get("token").getAsString());
        assertEquals("INSTALLER", device.get("userType").getAsString());
    }

    @Test
    public void networkChangeUploadsEveryUnpostedInstallationWithItsPictures() throws Exception {
        // Two JPEGs of different sizes keep the before and after pictures apart.
        File before = jpeg("before.jpg", 8);
        File after = jpeg("after.jpg", 16);
        Repository.saveInstallation(unposted("101", before, after), app());
        Repository.saveInstallation(unposted("102", before, after), app());
        // Record 103 points its before picture at a file that is never written, and its name
        // carries combining accents to check that the text reaches the backend unchanged.
        InstallationEntity pictureGone = unposted("103", new File(app().getCacheDir(), "gone.jpg"), after);
        pictureGone.full_name = "Adébáyọ̀ Ọlá";
        Repository.saveInstallation(pictureGone, app());

        // The broadcast starts the upload; idle lets the receiver run, and runStartedService runs
        // the service it started.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        runStartedService(MyIntentService.UPLOAD_INSTALLATION);

        waitFor("every installation uploaded", () -> "3".equals(scalar("SELECT COUNT(*) FROM installation_entity WHERE uploaded = 1")));
        for (String id : new String[]{"101", "102"}) {
            // The backend stores each picture under the installation id and its role, such as
            // 101_before.jpg, and serves the after picture back with the bytes that were uploaded.
            assertEquals(id + "_before.jpg", posted(id).get("image_before_installation").getAsString());
            assertArrayEquals(Files.readAllBytes(after.toPath()), download(IMAGES + id + "_after.jpg"));
        }
        assertEquals("Adébáyọ̀ Ọlá", posted("103").get("full_name").getAsString());
        // A before picture whose file does not exist is sent as an empty name, while the record
        // and its after picture still upload.
        assertEquals("a gone picture is not sent", "", posted("103").get("image_before_installation").getAsString());
        assertArrayEquals(Files.readAllBytes(after.toPath()), download(IMAGES + "103_after.jpg"));
    }

    @Test
    public void anUploadThatFailsIsRetriedOnTheNextNetworkChange() throws Exception {
        File picture = jpeg("picture.jpg", 8);
        Repository.saveInstallation(unposted("201", picture, picture), app());
        // With the backend stopped this upload fails, and the record has to stay at uploaded 0.
        backend.stop();

        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        runStartedService(MyIntentService.UPLOAD_INSTALLATION);
        // A fixed one-second wait lets the failed attempt finish before its result is checked.
        Thread.sleep(1000);
        assertEquals("0", scalar("SELECT uploaded FROM installation_entity WHERE installation_id = '201'"));

        // A new backend is started and stored in the shared field, and the next broadcast uploads
        // the same record.
        backend = BackendStub.start();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        runStartedService(MyIntentService.UPLOAD_INSTALLATION);
        waitFor("the retried upload", () -> "1".equals(scalar("SELECT uploaded FROM installation_entity WHERE installation_id = '201'")));
    }

    @Test
    public void registrationDownloadsTheMissingSupervisorsAndRegionsIntoItsSpinners() {
        // No supervisors or regions are saved locally in this test, so the registration screen has
        // to download both lists for this pending request.
        RequestEntity request = new RequestEntity("Online", "Pending", "45000000002");
        request.region = "Lekki";
        request.supervisor_name = "Bola Ade";
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app(), RegistrationActivity.class).putExtra(app().getString(R.string.data), request)).setup().get();

        Spinner supervisors = registration.findViewById(R.id.spSupervisor);
        Spinner regions = registration.findViewById(R.id.spRegion);
        // Each spinner must reach 4 entries once its adapter exists, and the request's own
        // supervisor and region must then be the selected items.
        waitFor("both spinners filled", () -> supervisors.getAdapter() != null && supervisors.getAdapter().getCount() == 4
                && regions.getAdapter() != null && regions.getAdapter().getCount() == 4);
        assertEquals("Bola Ade", supervisors.getSelectedItem().toString());
        assertEquals("Lekki", regions.getSelectedItem().toString());
    }

    @Test
    public void historySwipeDownloadsTheInstallationsAndStopsTheSpinner() {
        MainActivity main = mainScreen(UserType.INSTALLER);
        tapBarItem(main, OperationType.INSPECTOR_HISTORY.getCode());
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // 0 is View.VISIBLE: with nothing stored, the empty text shows before the swipe.
        assertEquals("the empty text shows", 0, main.findViewById(R.id.txtEmpty).getVisibility());

        swipeDown(main);

        // The refresh spinner has to stop and the list has to hold as many rows as the backend has
        // installations.
        waitFor("the downloaded installations listed", () -> !swipe.isRefreshing()
                && list.getAdapter().getItemCount() == backend.records("installations").size());
    }

    /**
     * Only the name is set, and the supervisor history swipe downloads by that name.
     */
    private static SupervisorActivity supervisorScreen(String name) {
        SupervisorEntity supervisor = new SupervisorEntity();
        supervisor.supervisor_name = name;
        return Robolectric.buildActivity(SupervisorActivity.class, new Intent(app(), SupervisorActivity.class)
                .putExtra(app().getString(R.string.data), supervisor)).setup().get();
    }

    @Test
    public void supervisorHistorySwipeDownloadsThatSupervisorsInstallations() {
        SupervisorActivity screen = supervisorScreen("Chidi Eze");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        swipeDown(screen);

        // The backend holds one installation for this supervisor, so exactly one row shows after
        // the swipe.
        waitFor("that supervisor's downloaded installation", () -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withTheBackendDownTheDownloadsStopAndSaySo() throws Exception {
        // The backend is stopped for the whole test and started again in finally, so a failed
        // assertion does not leave later tests without it.
        backend.stop();
        try {
            MainActivity main = mainScreen(UserType.INSTALLER);
            tapBarItem(main, OperationType.INSPECTOR_HISTORY.getCode());
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
            swipeDown(main);
            waitFor("the spinner stopped", () -> !swipe.isRefreshing());
            // A failed history download stops the spinner and shows a toast saying it could not
            // connect.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Could not connect"));

            RequestEntity request = new RequestEntity("Online", "Pending", "45000000002");
            Robolectric.buildActivity(RegistrationActivity.class,
                    new Intent(app(), RegistrationActivity.class).putExtra(app().getString(R.string.data), request)).setup();
            // With the swipe's toast counted, the registration screen adds two failure toasts for
            // a total of 3, and its progress dialog ends up hidden.
            waitFor("the download errors shown", () -> ShadowToast.shownToastCount() == 3
                    && ShadowToast.getTextOfLatestToast().contains("Could not connect"));
            assertFalse("the progress is hidden", ShadowDialog.getLatestDialog().isShowing());

            SupervisorActivity supervisor = supervisorScreen("Chidi Eze");
            SwipeRefreshLayout supervisorSwipe = supervisor.findViewById(R.id.swipeRefresh);
            swipeDown(supervisor);
            // The supervisor history also stops its spinner when its download fails.
            waitFor("the supervisor's spinner stopped", () -> !supervisorSwipe.isRefreshing());
        } finally {
            backend = BackendStub.start();
        }
    }

    @Test
    public void pictureTabLoadsTheUploadedPicturesAndAnEditedRecordKeepsThem() throws Exception {
        File before = jpeg("before.jpg", 8);
        // The record is uploaded first so the backend holds its pictures under their stored names.
        Repository.saveInstallation(unposted("301", before, before), app());
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        runStartedService(MyIntentService.UPLOAD_INSTALLATION);
        waitFor("the upload", () -> posted("301") != null);
        // The detail screen gets a copy carrying the backend's picture names, so the picture tab
        // loads them from the backend.
        InstallationEntity installation = unposted("301", before, before);
        installation.image_before_installation = posted("301").get("image_before_installation").getAsString();
        installation.image_after_installation = posted("301").get("image_after_installation").getAsString();
        RequestEntity request = new RequestEntity("Online", "Approved", installation.meter_number);
        request.supervisor_name = "Ayo Bello";
        request.region = "Ikeja";
        request.full_name = "Ada Obi";
        request.installer_name = "Tunde Ojo";
        // An approved request with the same meter number is saved so the form has a request for
        // this installation.
        Repository.saveRequests(Collections.singletonList(request), app());

        SupervisorInstDetActivity detail = Robolectric.buildActivity(SupervisorInstDetActivity.class,
                new Intent(app(), SupervisorInstDetActivity.class).putExtra(app().getString(R.string.data), installation)).setup().get();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        waitFor("the two tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The picture tab is the second page; idle lets its fragment be created after switching.
        pager.setCurrentItem(1);
        idle();

        ImageView imageBefore = detail.findViewById(R.id.imageBefore);
        // The before picture counts as loaded once its drawable is a bitmap.
        waitFor("the picture from the backend", () -> imageBefore.getDrawable() instanceof BitmapDrawable);

        Spinner regions = detail.findViewById(R.id.spRegion);
        waitFor("the form's downloaded lists", () -> regions.getAdapter() != null && regions.getAdapter().getCount() == 4);
        // Continue is clicked only after the downloaded regions fill their spinner, and the saved
        // edit sets uploaded back to 0.
        detail.findViewById(R.id.btnContinue).performClick();
        waitFor("the edit saved", () -> "0".equals(scalar("SELECT uploaded FROM installation_entity WHERE installation_id = '301'")));
        // The edited record is uploaded again, and the after picture name the backend holds is
        // still 301_after.jpg.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        runStartedService(MyIntentService.UPLOAD_INSTALLATION);
        waitFor("the edit uploaded", () -> "1".equals(scalar("SELECT uploaded FROM installation_entity WHERE installation_id = '301'")));
        assertEquals("301_after.jpg", posted("301").get("image_after_installation").getAsString());
    }
}

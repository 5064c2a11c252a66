/*
 * Drives the installer's screens under Robolectric against the app's local database, checking
 * meter lookup, registration, pictures, history, updates and settings. Helpers seed three
 * supervisors and two regions, open MainActivity as an installer on a chosen bottom-bar page, and
 * start RegistrationActivity with a request under the R.string.data key. Another helper reads back
 * the fragment in the registration container. For the picture test, an activity is registered for
 * the camera's capture intent and the Gallery provider is registered under the "media" authority.
 * That test also answers the screen's permission request itself. Gallery.picture is a static
 * field, so whatever a test leaves in it carries into later queries.
 */
package com.eldevio.shared.ui.fragments.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.eldevio.shared.AppTest;
import com.eldevio.shared.R;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.ui.activities.MainActivity;
import com.eldevio.shared.ui.activities.RegistrationActivity;
import com.eldevio.shared.utils.OperationType;
import com.eldevio.shared.utils.UserType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The installer's screens, started as an installer starts them, and the rules they rest on.
 */
public class InstallerJobsTest extends AppTest {

    /**
     * Approved request for any meter number, carrying a name and an account number.
     */
    private static RequestEntity request(String meter) {
        RequestEntity request = new RequestEntity("Online", "Approved", meter);
        request.full_name = "Ada Obi";
        request.account_number = "1000000001";
        return request;
    }

    /**
     * Saves three supervisors and two regions from a background thread. The registration tests
     * find the second saved supervisor at spinner position 2, one past its index here, so the
     * spinner holds one entry ahead of the saved names.
     */
    private static void seedLists() {
        inBackground(() -> {
            SupervisorEntity[] supervisors = new SupervisorEntity[3];
            String[] names = {"Ayo Bello", "Bola Ade", "Chidi Eze"};
            for (int i = 0; i < 3; i++) {
                supervisors[i] = new SupervisorEntity();
                supervisors[i].supervisor_name = names[i];
            }
            dao().saveSupervisors(Arrays.asList(supervisors));
            RegionEntity ikeja = new RegionEntity();
            ikeja.region = "Ikeja";
            RegionEntity lekki = new RegionEntity();
            lekki.region = "Lekki";
            dao().saveRegions(Arrays.asList(ikeja, lekki));
        });
    }

    /**
     * MainActivity opens on INSTALLER_HOME, so the bar is tapped only for other pages.
     */
    private static MainActivity installerScreen(OperationType page) {
        MainActivity main = mainScreen(UserType.INSTALLER);
        if (page != OperationType.INSTALLER_HOME) tapBarItem(main, page.getCode());
        return main;
    }

    /**
     * Passes the text as given, with no trimming, so the tests can check how the screen handles
     * spaces and blanks.
     */
    private static void enterNumber(Activity screen, String number) {
        ((EditText) screen.findViewById(R.id.txtMeterNumber)).setText(number);
        tap(screen, R.id.btnContinue);
    }

    private static RequestEntity openedRegistrationRequest() {
        Intent[] opened = new Intent[1];
        // The assignment inside the check keeps the intent that was found so it can be read once
        // the wait ends.
        waitFor("registration opened", () -> (opened[0] = nextStartedActivity()) != null);
        Intent intent = opened[0];
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        // The request travels as a Serializable extra under the R.string.data key.
        return (RequestEntity) intent.getSerializableExtra(app().getString(R.string.data));
    }

    private static RegistrationActivity registration(RequestEntity request) {
        return Robolectric.buildActivity(RegistrationActivity.class, new Intent(app(), RegistrationActivity.class)
                .putExtra(app().getString(R.string.data), request)).setup().get();
    }

    /**
     * Casts to RegistrationActivity, so it works only on registration screens.
     */
    private static Fragment shown(Activity activity) {
        return ((RegistrationActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeOpensRegistrationWithTheRequestFound() {
        inBackground(() -> dao().saveRequests(Arrays.asList(request("45000000001"))));
        MainActivity main = installerScreen(OperationType.INSTALLER_HOME);

        // Spaces around the number are trimmed before the lookup, and the field is cleared once
        // registration opens.
        enterNumber(main, " 45000000001 ");

        assertEquals("Ada Obi", openedRegistrationRequest().full_name);
        assertEquals("", ((EditText) main.findViewById(R.id.txtMeterNumber)).getText().toString());
    }

    @Test
    public void homeOffersAPendingRequestForAnUnknownNumberAndRefusesAnEmptyOne() {
        MainActivity main = installerScreen(OperationType.INSTALLER_HOME);
        // Whitespace alone counts as empty: the screen shows the required-field toast and starts
        // nothing.
        enterNumber(main, "   ");
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app().getString(R.string.required_field)));
        assertNull(nextStartedActivity());

        // An unknown number leads to a question about proceeding. Confirming opens registration
        // with a new request for that number, whose status and method come from R.string.pending
        // and R.string.method.
        enterNumber(main, "45999");
        waitFor("the proceed question", () -> shownDialog() != null);
        assertTrue(messageOf(shownDialog()).contains("proceed"));
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        RequestEntity pending = openedRegistrationRequest();
        assertEquals("45999", pending.meter_number);
        assertEquals(app().getString(R.string.pending), pending.req_status);
        assertEquals(app().getString(R.string.method), pending.method);
    }

    @Test
    public void registrationIsFilledFromTheRequestWithItsSupervisorAndRegionSelected() {
        seedLists();
        RequestEntity request = request("45000000002");
        request.supervisor_name = "Bola Ade";
        request.region = "Lekki";
        request.meter_type = "Three Phase";
        request.installer_name = "Tunde Ojo";
        RegistrationActivity screen = registration(request);
        Spinner supervisors = screen.findViewById(R.id.spSupervisor);
        Spinner regions = screen.findViewById(R.id.spRegion);
        // Both spinner adapters must exist before any selection is checked.
        waitFor("the spinners", () -> supervisors.getAdapter() != null && regions.getAdapter() != null);

        assertEquals("Ada Obi", ((EditText) screen.findViewById(R.id.txtFullName)).getText().toString());
        // The request's supervisor and meter type are preselected and locked. The supervisor sits
        // at position 2, one past its list index.
        assertEquals(2, supervisors.getSelectedItemPosition());
        assertEquals("Bola Ade", supervisors.getSelectedItem());
        assertFalse("a request's supervisor is locked", supervisors.isEnabled());
        assertEquals("Lekki", regions.getSelectedItem().toString());
        assertEquals("Three Phase", ((Spinner) screen.findViewById(R.id.spMeterType)).getSelectedItem());
        assertFalse(((Spinner) screen.findViewById(R.id.spMeterType)).isEnabled());
        // 8 is View.GONE, so approvedLayout is hidden for this approved request.
        assertEquals(8, screen.findViewById(R.id.approvedLayout).getVisibility());
    }

    @Test
    public void registrationRequiresSupervisorRegionFullNameAndInstallerName() {
        seedLists();
        // A pending request that carries only an account number, so every required field starts
        // empty.
        RequestEntity request = new RequestEntity("Online", "Pending", "45999");
        request.account_number = "7700000471";
        RegistrationActivity screen = registration(request);
        Spinner supervisors = screen.findViewById(R.id.spSupervisor);
        Spinner regions = screen.findViewById(R.id.spRegion);
        EditText fullName = screen.findViewById(R.id.txtFullName);
        EditText installer = screen.findViewById(R.id.txtInstallerName);
        waitFor("the spinners", () -> supervisors.getAdapter() != null && regions.getAdapter() != null);
        assertNull("nothing selected", supervisors.getSelectedItem());

        // Continue checks, in order, the supervisor, region, full name and installer name, and it
        // stops at the first one missing. The spinners are reported by toast and the text fields
        // by an error.
        tap(screen, R.id.btnContinue);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Select Supervisor"));
        supervisors.setSelection(1);
        tap(screen, R.id.btnContinue);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Select Region"));
        regions.setSelection(2);
        tap(screen, R.id.btnContinue);
        assertNotNull(fullName.getError());
        fullName.setText("Ada Obi");
        tap(screen, R.id.btnContinue);
        assertNotNull(installer.getError());
        installer.setText("Tunde Ojo");
        tap(screen, R.id.btnContinue);
        idle();

        // Once all four are set, PictureUploadFragment is shown with an InstallationEntity
        // argument. That entity keeps the request's account number and is marked not uploaded.
        assertTrue(shown(screen) instanceof PictureUploadFragment);
        InstallationEntity filled = (InstallationEntity) shown(screen).getArguments().getSerializable(app().getString(R.string.data));
        assertEquals("7700000471", filled.account_number);
        assertFalse("a new installation is not yet uploaded", filled.uploaded);
    }

    /**
     * A gallery: the media store's row for a picture gives that picture's file.
     */
    public static class Gallery extends ContentProvider {
        /**
         * The file whose path every query returns. When it is null the cursor is empty, so a
         * picked uri resolves to no file.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Gives one DATA column whatever uri or projection is asked for, which is the column
            // read to find an image's file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (picture != null) cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Answers the permission dialog that the screen opened last, as the user does.
     */
    private static void answerPermissions(RegistrationActivity screen, int answer) {
        // The runtime permission request shows up as an activity started for a result. Its
        // permission names are read back and each is given the same answer, and the names and
        // answers are returned as the result so the screen's permission callback runs.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] answers = new int[names.length];
        Arrays.fill(answers, answer);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
        idle();
    }

    /**
     * Taps a layout that opens a list dialog, then clicks the item at the given position.
     */
    private static void pick(RegistrationActivity screen, int layout, int item) {
        tap(screen, layout);
        shownDialog().getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void picturesFromCameraAndGalleryAreBothRequiredThenTheInstallationIsSaved() throws Exception {
        // As on a phone, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getParentFile().toPath());
        // Registers an activity for the capture intent so the camera choice can resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // A 20x10 JPEG that the Gallery provider returns for any query.
        Gallery.picture = new File(app().getCacheDir(), "gallery.jpg");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", Gallery.picture);
        Robolectric.setupContentProvider(Gallery.class, "media");
        RequestEntity request = request("45000000001");
        request.installation_id = "INS-77";
        RegistrationActivity screen = registration(request);
        // Hands the screen an already filled installation, so the test starts at the picture step.
        screen.onInfoFilled(new InstallationEntity("INS-77", "45000000001", "", "2026-12-17 10:00:00", null, null, "Tunde Ojo",
                "Bola Ade", 0, 0, "New", "Single Phase", false, NetworkUtils.getDeviceMacAddress()));
        idle();

        // With no pictures yet, Continue refuses.
        tap(screen, R.id.btnContinue);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Picture Upload Required!"));

        tap(screen, R.id.layoutBefore);
        // A denied camera permission ends that attempt, and no second request follows.
        answerPermissions(screen, PackageManager.PERMISSION_DENIED);
        assertNull("a denial is not asked again", shadowOf(screen).getNextStartedActivityForResult());
        tap(screen, R.id.layoutBefore);
        // The permission is granted in the shadow app as well as in the answer. Item 1 of the
        // dialog that follows then starts the capture intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissions(screen, PackageManager.PERMISSION_GRANTED);
        shownDialog().getListView().performItemClick(null, 1, 1);
        idle();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output uri uses the app's file provider authority. Its path after
        // "/pictures/" names a file under external storage, and the test writes the photo there
        // before returning RESULT_OK with no data.
        assertEquals("com.eldevio.shared.provider", output.getAuthority());
        // The camera writes the photo to the file behind the provider's uri.
        ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/pictures/".length())));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        // First the gallery has no row for the pick, which is ignored; then it has the picture.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The first pick runs while Gallery.picture is null, so the query finds no row and the
        // pick is ignored. The second pick runs with the file restored and sets the after picture.
        File kept = Gallery.picture;
        Gallery.picture = null;
        pick(screen, R.id.layoutAfter, 0);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        Gallery.picture = kept;
        pick(screen, R.id.layoutAfter, 0);
        gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        // Continue is pressed on each check until the success dialog shows.
        waitFor("both pictures set", () -> {
            tap(screen, R.id.btnContinue);
            return shownDialog() != null;
        });
        assertEquals(app().getString(R.string.success_msg), messageOf(shownDialog()));
        // The saved row holds the gallery file's path as the after picture and a .jpg path for the
        // camera photo, and uploaded is 0.
        waitFor("the installation saved", () -> scalar("SELECT image_after_installation FROM installation_entity WHERE installation_id = 'INS-77'") != null);
        assertEquals(Gallery.picture.getPath(), scalar("SELECT image_after_installation FROM installation_entity"));
        assertTrue(scalar("SELECT image_before_installation FROM installation_entity").endsWith(".jpg"));
        assertEquals("0", scalar("SELECT uploaded FROM installation_entity"));

        // Confirming the success dialog finishes the registration screen.
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyListsOnlyThisDevicesInstallations() {
        // Only the first installation has this device's MAC address. The history lists one row, so
        // rows are filtered by MAC address.
        InstallationEntity mine = new InstallationEntity();
        mine.installation_id = "1";
        mine.meter_number = "45000000001";
        mine.mac_address = NetworkUtils.getDeviceMacAddress();
        InstallationEntity other = new InstallationEntity();
        other.installation_id = "2";
        other.mac_address = "0a:1b:2c:3d:4e:5f";
        inBackground(() -> dao().saveInstallations(Arrays.asList(mine, other)));

        MainActivity main = installerScreen(OperationType.INSPECTOR_HISTORY);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);
        // 8 is View.GONE, so the empty text is hidden once a row is listed.
        assertEquals(8, main.findViewById(R.id.txtEmpty).getVisibility());
        // Measuring and laying out the list creates its child views, so the first row's title, the
        // meter number, can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("45000000001", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void updateRecordReopensAnInstallationWithoutPicturesAndKeepsItsId() {
        // Both installations have empty pictures. Only the first one has a stored request.
        InstallationEntity installation = new InstallationEntity();
        installation.installation_id = "INS-0003";
        installation.meter_number = "45000000003";
        installation.installer_name = "Tunde Ojo";
        installation.image_before_installation = "";
        installation.image_after_installation = "";
        InstallationEntity downloaded = new InstallationEntity();
        downloaded.installation_id = "INS-0004";
        downloaded.meter_number = "45000000004";
        downloaded.image_before_installation = "";
        inBackground(() -> {
            dao().saveRequests(Arrays.asList(request("45000000003")));
            dao().saveInstallations(Arrays.asList(installation, downloaded));
        });
        MainActivity main = installerScreen(OperationType.UPDATE);

        // This number has a request but no installation, so update reports that nothing can be
        // updated.
        enterNumber(main, "45000000001");
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("No installation to update"));

        // A match opens registration with a request that carries the installation's id and
        // installer name.
        enterNumber(main, "45000000003");
        RequestEntity found = openedRegistrationRequest();
        assertEquals("INS-0003", found.installation_id);
        assertEquals("Tunde Ojo", found.installer_name);

        // With no request stored for this meter, registration still opens for the installation's
        // meter number.
        enterNumber(main, "45000000004");
        assertEquals("with no request on the device", "45000000004", openedRegistrationRequest().meter_number);
    }

    @Test
    public void settingsCountsFollowTheDatabaseAndReviewAsksToRate() {
        MainActivity main = installerScreen(OperationType.SETTINGS);
        TextView supervisors = main.findViewById(R.id.supervisorCount);
        // The counts read "N record(s)" and follow the database: 0 before seeding, then 3 after
        // the three supervisors are saved.
        waitFor("the empty counts", () -> "0 record(s)".contentEquals(supervisors.getText()));

        seedLists();
        waitFor("the new count", () -> "3 record(s)".contentEquals(supervisors.getText()));

        // Review shows a dialog whose message asks the user to rate.
        tap(main, R.id.reviewApp);
        assertTrue(messageOf(shownDialog()).contains("rate"));
    }
}

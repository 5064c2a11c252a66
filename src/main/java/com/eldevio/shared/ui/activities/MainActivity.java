/*
 * Builds the main screen from the saved user type: a bottom bar with that role's items and the
 * role's home fragment. Later bar taps, service clicks and the back button are routed to fragments
 * or other activities. The activity also stores each GPS fix through MySharedPreference and asks
 * for storage and location permissions. It uses the stored launch count to decide when to show
 * reminders or a rating prompt.
 */
package com.eldevio.shared.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.ui.fragments.InspectorHomeFragment;
import com.eldevio.shared.ui.fragments.engineer.EngineerHistoryFragment;
import com.eldevio.shared.ui.fragments.engineer.EngineerHomeFragment;
import com.eldevio.shared.ui.fragments.installer.InstallerHistoryFragment;
import com.eldevio.shared.ui.fragments.installer.InstallerHomeFragment;
import com.eldevio.shared.ui.fragments.installer.SettingsFragment;
import com.eldevio.shared.ui.fragments.installer.ValidateOfflineRecFragment;
import com.eldevio.shared.ui.fragments.supervisor.SupervisorHomeFragment;
import com.eldevio.shared.utils.LatLong;
import com.eldevio.shared.utils.MyServiceListener;
import com.eldevio.shared.utils.MyServices;
import com.eldevio.shared.utils.OperationType;
import com.eldevio.shared.utils.Repository;
import com.eldevio.shared.utils.UserType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives bottom bar taps through Function1 and service clicks through MyServiceListener, and
 * both paths end in showSelectedId.
 */
public class MainActivity extends AppCompatActivity implements Function1<MeowBottomNavigation.Model, Unit>, MyServiceListener {

    @BindView(R.id.bottomNavigation)
    MeowBottomNavigation bottomNavigation;

    /**
     * Created in onCreate before any step that reads the user type or launch count or stores a
     * location, because each of those steps uses it.
     */
    private MySharedPreference pref;
    /**
     * Assigned only in startLocationListener, and onDestroy removes the listener through it.
     */
    private LocationManager locationManager;
    // One listener for the activity's life, so a second start replaces its request, and
    // onDestroy removes it.
    private final LocationListener myLocationListener = new MyLocationListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        pref = new MySharedPreference(this);

        // The stored type picks the bar items and the first fragment. A missing or unreadable type
        // reads as UNKNOWN.
        showAppUserPage(pref.getUserType());
        startLocationListener();
        checkStoragePermission();
        notificationCheck();
        isNotificationClicked();
    }

    /**
     * Shows the notification dialog only when the launching intent carries a Serializable
     * NotificationEntity under the data key.
     */
    private void isNotificationClicked() {
        Intent i = getIntent();
        if(i!=null){
            if(i.hasExtra(getString(R.string.data))){
                showNotification((NotificationEntity) i.getSerializableExtra(getString(R.string.data)));
            }
        }
    }

    private void showNotification(NotificationEntity notification) {
        Repository.showNotificationDialog(notification, this);
    }

    /**
     * Adds the role's items, swaps in its home fragment and selects its home item. It then appends
     * SWITCH and registers this activity as the click listener. For UNKNOWN, or any type without a
     * case, only the SWITCH item is added and no fragment is shown. Item ids are OperationType
     * codes, which invoke turns back into values.
     */
    private void showAppUserPage(UserType userType) {
        switch (userType){
            case INSTALLER:
                // The installer's history item uses the INSPECTOR_HISTORY code, which
                // showSelectedId maps to InstallerHistoryFragment.
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.INSPECTOR_HISTORY.getCode(),R.drawable.history));
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.UPDATE.getCode(),R.drawable.update));
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.INSTALLER_HOME.getCode(),R.drawable.home));
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.SETTINGS.getCode(),R.drawable.settings));
                Repository.swapFragment(new InstallerHomeFragment(), getSupportFragmentManager(), false);
                bottomNavigation.show(OperationType.INSTALLER_HOME.getCode(),false);
                break;
            case INSPECTOR:
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.INSPECTOR_HOME.getCode(),R.drawable.home));
                Repository.swapFragment(new InspectorHomeFragment(), getSupportFragmentManager(), false);
                bottomNavigation.show(OperationType.INSPECTOR_HOME.getCode(),false);
                break;
            case ENGINEER:
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.ENGINEER_HISTORY.getCode(),R.drawable.history));
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.ENGINEER_HOME.getCode(),R.drawable.home));
                Repository.swapFragment(new EngineerHomeFragment(), getSupportFragmentManager(), false);
                bottomNavigation.show(OperationType.ENGINEER_HOME.getCode(),false);
                break;
            case SUPERVISOR:
                bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.SUPERVISOR_HOME.getCode(),R.drawable.home));
                Repository.swapFragment(new SupervisorHomeFragment(), getSupportFragmentManager(), false);
                bottomNavigation.show(OperationType.SUPERVISOR_HOME.getCode(),false);
                break;
        }
        bottomNavigation.add(new MeowBottomNavigation.Model(OperationType.SWITCH.getCode(),R.drawable.power_off));
        bottomNavigation.setOnClickMenuListener(this);
    }

    /**
     * Only reads the launch count. A count of 30 fires just the use reminder, 80 fires just the
     * store reminder, and 0 or 120 fire both.
     */
    private void notificationCheck() {
        int num = pref.howManyTimes();

        if(num%15==0){
            Repository.remindToAlwaysUseApp(this);
        }
        if(num%40==0){
            Repository.remindToAlwaysCheckPlayStore(this);
        }
    }

    /**
     * Asks for write storage permission only on API 23 and up, where runtime grants exist. It uses
     * request code 100, the same code as the location request.
     */
    private void checkStoragePermission() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(perms,100);
            }
        }
    }

    @Override
    public Unit invoke(MeowBottomNavigation.Model model) {
        OperationType event = OperationType.valueOf(model.getId());
        if(event!=null){
            showSelectedId(event);
        }
        return null;
    }

    /**
     * Most cases replace the fragment. REQUEST opens MeterRequestActivity, and because it has no
     * bar item, in this class it arrives through serviceClicked.
     */
    private void showSelectedId(OperationType operationType) {
        switch (operationType) {
            case INSPECTOR_HOME:
                Repository.swapFragment(new InspectorHomeFragment(), getSupportFragmentManager(), false);
                break;
            case ENGINEER_HOME:
                Repository.swapFragment(new EngineerHomeFragment(), getSupportFragmentManager(), false);
                break;
            case SUPERVISOR_HOME:
                Repository.swapFragment(new SupervisorHomeFragment(), getSupportFragmentManager(), false);
                break;
            case INSPECTOR_HISTORY:
                Repository.swapFragment(new InstallerHistoryFragment(), getSupportFragmentManager(), false);
                break;
            case ENGINEER_HISTORY:
                Repository.swapFragment(new EngineerHistoryFragment(), getSupportFragmentManager(), false);
                break;
            case UPDATE:
                Repository.swapFragment(new ValidateOfflineRecFragment(), getSupportFragmentManager(), false);
                break;
            case INSTALLER_HOME:
                Repository.swapFragment(new InstallerHomeFragment(), getSupportFragmentManager(), false);
                break;
            case REQUEST:
                startActivity(new Intent(MainActivity.this, MeterRequestActivity.class));
                break;
            case SETTINGS:
                Repository.swapFragment(new SettingsFragment(), getSupportFragmentManager(), false);
                break;
            case SWITCH:
                // Resetting the stored type to UNKNOWN means the next start of this activity shows
                // only the SWITCH item.
                startActivity(new Intent(MainActivity.this, UserSelectionActivity.class));
                pref.setUserType(UserType.UNKNOWN);
                finish();
                break;
        }
    }


    /**
     * Asks for location permissions when neither fine nor coarse is granted. Otherwise it saves
     * the newest cached fix and requests GPS updates. Any exception during setup is caught, and
     * setup then ends silently.
     */
    private void startLocationListener() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // After a grant, onRequestPermissionsResult calls this method again.
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                }, 100);
            } else {
                // Stores the newest cached fix first, when there is one, so a location is saved
                // before the first update arrives. Updates are requested either way.
                Location lastLocation = getLastBestLocation();
                if (lastLocation != null) saveLastLocation(lastLocation);
                // Requests GPS fixes no more than every 5000 ms and only after a move of 10 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, myLocationListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the cached fix with the later time, and a missing fix counts as time 0. With GPS at
     * 2000 and network at 1000, the difference is 1000 and GPS wins. On a tie the network fix is
     * returned, which is null when both are missing.
     */
    private Location getLastBestLocation() {
        Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        long GPSLocationTime = 0;
        if (null != locationGPS) {
            GPSLocationTime = locationGPS.getTime();
        }

        long NetLocationTime = 0;

        if (null != locationNet) {
            NetLocationTime = locationNet.getTime();
        }

        if (0 < GPSLocationTime - NetLocationTime) {
            return locationGPS;
        } else {
            return locationNet;
        }

    }

    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(final Location loc) {
            saveLastLocation(loc);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for every request code, but only when the first permission asked for was
        // granted. startLocationListener checks the permissions again itself. Empty results are
        // a request cancelled because another was still open, and a denial is final; asking
        // again on either would repeat for ever.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops GPS updates so the listener no longer saves fixes after the activity is gone.
        locationManager.removeUpdates(myLocationListener);
    }

    @Override
    public void serviceClicked(MyServices myServices) {
        showSelectedId(myServices.operationType);
    }

    /**
     * Stores the fix as latitude then longitude, and getLastLocation reads it back from the stored
     * JSON.
     */
    private void saveLastLocation(Location location){
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        LatLong latLong = new LatLong(latitude, longitude);
        pref.setLastLocation(latLong);
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment when the back stack has one. Otherwise an unrated app with a launch
        // count of 40 shows the rating prompt and stays open. A count of 41, a count of 0, or a
        // rated app runs the default back action.
        if(!getSupportFragmentManager().popBackStackImmediate()){
            int numCount = pref.howManyTimes();
            if(numCount>0&&numCount%20==0&&!pref.isRated()){
                Repository.rateApp(this);
            }else {
                super.onBackPressed();
            }
        }
    }
}

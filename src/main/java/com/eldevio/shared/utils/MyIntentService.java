/*
 * Runs as a foreground IntentService that turns action strings into server calls, but only while
 * the network is available. PREP_DOWNLOADS sends the device token and then fetches requests,
 * supervisors, installations and controls. UPLOAD_INSTALLATION starts an upload loop: Repository
 * hands one unposted installation to unPostedInstallation, which posts it with its two images
 * under call code 300; a successful reply marks it uploaded, and onInstallationUpdated then asks
 * for the next one. Every request carries a numeric call code, and replies come back through
 * onProcessComplete or onErrorOccur, which route on that code. Two flags are shared with those
 * callbacks, which may run on other threads: isPrepping blocks a repeated prep batch, and isActive
 * blocks a second upload loop.
 */
package com.eldevio.shared.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alterel.widerpay.myutils.NetworkUtils;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.eldevio.shared.R;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.InstallationEntity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MyIntentService extends IntentService implements MyCallBackListener, InstallationListener {

    /**
     * Action strings for onHandleIntent; UPLOAD_INSTALLATION is also the form field name that
     * carries the installation JSON in the upload.
     */
    public static final String PREP_DOWNLOADS="prep_download";
    public static final String DOWNLOAD_INSTALLATION="downloadInstallation";
    public static final String DOWNLOAD_REGION="getAllRegions";
    public static final String DOWNLOAD_REQUESTS="downloadRequests";
    public static final String DOWNLOAD_SUPERVISOR="downloadSupervisor";
    public static final String DOWNLOAD_SURVEY="downloadSurveyList";
    public static final String UPLOAD_INSTALLATION="saveInstallation";
    private static final String DOWNLOAD_CONTROLS="downloadControls";
    private static final String UPDATE_TOKEN="updateToken";
    /**
     * Set once the prep batch has been issued, and cleared only by onErrorOccur for a code other
     * than 300, so a later PREP_DOWNLOADS runs again only after some call has failed.
     */
    private boolean isPrepping;
    /**
     * True from unPostedInstallation until the code-300 reply or error arrives; while it is set,
     * UPLOAD_INSTALLATION intents do nothing.
     */
    private boolean isActive;
    /**
     * The installation being uploaded now, set by unPostedInstallation and changed by
     * transactionPosted once the server accepts it.
     */
    private InstallationEntity installationEntity;

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service goes to the foreground as soon as it is created: from Oreo on with a
        // notification tied to a channel, and below that with a bare Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }else {
            startForeground(1, new Notification());
        }
    }

    /**
     * Creates a silent channel (importance none, private on the lock screen) and shows an ongoing,
     * minimum-priority notification under it while the service runs.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {

        String NOTIFICATION_CHANNEL_ID = "app.fashioneer.com.mnutrition";
        String channelName = "My Background Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setContentTitle("App is running in background")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(2, notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with a null action, and all intents received while offline, are dropped without
        // any call being made.
        if (intent != null && intent.getAction()!=null && NetworkUtils.isNetworkAvailable(MyIntentService.this)) {
            final String action = intent.getAction();
            switch (action) {
                case PREP_DOWNLOADS:
                    if (!isPrepping){
                        updateDeviceToken();
                        downloadRequests();
                        downloadSupervisor();
                        downloadInstallations();
                        downloadControls();
                        // The flag is set only after all five calls have been issued; any later
                        // failure outside code 300 clears it again.
                        isPrepping=true;
                    }
                    break;
                case UPLOAD_INSTALLATION:
                    // Only one upload loop runs at a time; getUnPostedTransactions starts it, and
                    // onInstallationUpdated keeps it going.
                    if (!isActive && NetworkUtils.isNetworkAvailable(this)){
                        getUnPostedTransactions();
                    }
                    break;
                case DOWNLOAD_REQUESTS:
                    downloadRequests();
                    break;
                case DOWNLOAD_SUPERVISOR:
                    downloadSupervisor();
                    break;
            }
        }
    }

    /**
     * Sends the MAC address, Firebase token and user type as JSON under code 600. It is skipped
     * when the token is null or empty. A success reply for 600 matches no case and is ignored,
     * while a failure clears isPrepping.
     */
    private void updateDeviceToken() {
        String macAddress = NetworkUtils.getDeviceMacAddress();
        String token = FirebaseInstanceId.getInstance().getToken();
        String userType = new MySharedPreference(this).getUserType().toString();
        if (!TextUtils.isEmpty(token)){
            DeviceEntity deviceEntity = new DeviceEntity(macAddress, token, userType);
            String requestPath = getString(R.string.address_path);
            String jsonString = new Gson().toJson(deviceEntity);
            NetworkUtils.postRequest(requestPath, "", UPDATE_TOKEN, jsonString, this, 600);
        }
    }

    /**
     * Empty-body POST to the shared address, tagged for controls; its reply is saved under code
     * 500.
     */
    private void downloadControls() {
        String requestPath = getString(R.string.address_path);
        NetworkUtils.postRequest(requestPath, "", DOWNLOAD_CONTROLS, "", this, 500);
    }

    /**
     * Empty-body POST for installations; its reply is handled under code 400.
     */
    private void downloadInstallations() {
        String requestPath = getString(R.string.address_path);
        NetworkUtils.postRequest(requestPath, "", DOWNLOAD_INSTALLATION, "", this, 400);
    }

    private void getUnPostedTransactions() {
        // The service passes itself both as the context and as the InstallationListener that
        // carries unPostedInstallation.
        Repository.getUnPostedTransactions(this,this);
    }

    /**
     * Empty-body POST for requests, code 200; the prep batch calls it and so does a single
     * DOWNLOAD_REQUESTS intent.
     */
    private void downloadRequests() {
        String requestPath = getString(R.string.address_path);
        NetworkUtils.postRequest(requestPath, "", DOWNLOAD_REQUESTS, "", this, 200);
    }

    /**
     * Empty-body POST for supervisors, code 100.
     */
    private void downloadSupervisor() {
        String requestPath = getString(R.string.address_path);
        NetworkUtils.postRequest(requestPath, "", DOWNLOAD_SUPERVISOR, "", this, 100);
    }

    @Override
    public void onErrorOccur(String errorMsg, int callCode) {
        // Code 300 frees the upload slot. Every other code resets isPrepping, so a failed
        // standalone DOWNLOAD_SUPERVISOR call also lets the next prep batch run.
        if (callCode==300){
            isActive=false;
        }
        else {
            isPrepping=false;
        }
    }

    /**
     * Routes a reply by call code: 500 controls, 400 installations, 300 upload, 200 requests, 100
     * supervisors. An unsuccessful reply, or a parse or save exception, goes to onErrorOccur as a
     * failed call does, which frees the upload slot for 300 and the prep batch otherwise.
     */
    @Override
    public void onProcessComplete(String responseBody, int callCode) {
        try {
            // A malformed body throws here and reaches the catch below, which reports it as an
            // error for the same code.
            JsonResponse response = Repository.deSerialize(responseBody);
            if (Repository.isSuccessful(response)){
                switch (callCode){
                    case 500:
                        Repository.saveControls(response.controlList, this);
                        break;
                    case 400:
                        // Installations coming from the server go through updateAllToUploaded
                        // before they are saved.
                        Repository.saveInstallations(Repository.updateAllToUploaded(response.installationList),this);
                        break;
                    case 300:
                        // Cleared before the local update. The loop continues through
                        // onInstallationUpdated either way, because unPostedInstallation does not
                        // check this flag.
                        isActive=false;
                        transactionPosted(response);
                        break;
                    case 200:
                        Repository.saveRequests(response.requestList, this);
                        break;
                    case 100:
                        Repository.saveSupervisors(response.supervisorList, this);
                        break;
                }
            } else {
                onErrorOccur(responseBody, callCode);
            }
        } catch (Exception e) {
            onErrorOccur(e.getMessage(), callCode);
        }
    }

    /**
     * Marks the held entity uploaded and drops its image paths. It then saves the entity through
     * Repository with this service as listener, so onInstallationUpdated fires next.
     */
    private void transactionPosted(JsonResponse response) {
        if (Repository.isSuccessful(response)){
            installationEntity.uploaded=true;
            installationEntity.image_before_installation=null;
            installationEntity.image_after_installation=null;
            Repository.updateInstallation(installationEntity, this, this);
        }
    }

    @Override
    public void unPostedInstallation(InstallationEntity entity) {
        // Claims the upload slot and stores the entity before the thread starts, so the code-300
        // reply knows which entity to update.
        isActive=true;
        this.installationEntity = entity;
        String path=getString(R.string.address_path);
        String imageBefore=entity.image_before_installation;
        String imageAfter=entity.image_after_installation;
        HashMap<String,String> dataParams=new HashMap<>();
        // The whole entity, image path fields included, goes as one JSON form field; the image
        // files go in separate parts.
        dataParams.put(UPLOAD_INSTALLATION, new Gson().toJson(entity));
        postRequestWithImage(path, imageBefore, imageAfter, dataParams, this, 300);
    }

    @Override
    public void onInstallationUpdated() {
        // Each saved upload asks for the next unposted installation, so the loop runs one entity
        // at a time until Repository supplies no more.
        getUnPostedTransactions();
    }

    /**
     * Returns at once; a new thread builds a multipart POST and calls networkListener on that
     * thread with the reply text, or with a fixed message on any exception.
     */
    public static void postRequestWithImage(final String addressPath, final String imageBefore, final String imageAfter, final HashMap<String, String> params, final MyCallBackListener networkListener, final int callCode) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String twoHyphens = "--";
                    String boundary = "*****";
                    String lineEnd = "\r\n";

                    HttpsURLConnection httpsURLConnection=null;
                    HttpURLConnection con=null;
                    DataOutputStream dos=null;

                    URL url = new URL(addressPath);
                    // An address starting with "https" is cast to HttpsURLConnection, and any
                    // other address uses HttpURLConnection; both get the same POST and multipart
                    // settings.
                    if (addressPath.startsWith("https")){
                        httpsURLConnection = (HttpsURLConnection) url.openConnection();
                        httpsURLConnection.setDoInput(true);
                        httpsURLConnection.setDoOutput(true);
                        httpsURLConnection.setUseCaches(false);
                        httpsURLConnection.setRequestMethod("POST");
                        httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
                        httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                        dos = new DataOutputStream(httpsURLConnection.getOutputStream());
                    }else {
                        con = (HttpURLConnection) url.openConnection();
                        con.setDoInput(true);
                        con.setDoOutput(true);
                        con.setUseCaches(false);
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Connection", "Keep-Alive");
                        con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                        dos = new DataOutputStream(con.getOutputStream());
                    }

                    // Every part starts with a boundary line, and the body ends with the closing
                    // boundary. With one field the body is: --*****\r\n Content-Disposition:
                    // form-data; name="saveInstallation"\r\n\r\n{json}\r\n--*****--\r\n
                    // Text form fields come before the image parts, and are sent as UTF-8.
                    if (params != null && params.size()>0) {
                        StringBuilder sb=new StringBuilder();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            sb.append(twoHyphens + boundary + lineEnd);
                            sb.append("Content-Disposition: form-data; name=\""+entry.getKey()+"\""+lineEnd);
                            sb.append(lineEnd);
                            sb.append(entry.getValue());
                            sb.append(lineEnd);
                        }
                        dos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                    }


                    // This part is skipped entirely when the path is null or empty, or its file
                    // is gone.
                    if (!TextUtils.isEmpty(imageBefore)){
                        File imageFile=new File(imageBefore);
                        if (imageFile.exists()) {
                            dos.writeBytes(twoHyphens + boundary + lineEnd);
                            // Field name imageBefore, always with filename picture.jpg whatever
                            // the real file is called.
                            dos.writeBytes("Content-Disposition: form-data; name=\"imageBefore\";filename=\"" + "picture.jpg" + "\"" + lineEnd);
                            dos.writeBytes(lineEnd);
                            FileInputStream in=new FileInputStream(imageFile);
                            // Copies the file in chunks sized by available(), capped at 8192. A
                            // 20000-byte file goes as 8192, 8192 and 3616 bytes; then available()
                            // gives 0, read returns 0 and the loop ends. An empty file sends an
                            // empty part.
                            int bytesAvailable = in.available();

                            int maxBufferSize = 8192;
                            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            byte[] buffer = new byte[bufferSize];

                            // Read file
                            int bytesRead = in.read(buffer, 0, bufferSize);

                            while (bytesRead > 0) {
                                dos.write(buffer, 0, bytesRead);
                                bytesAvailable = in.available();
                                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                                bytesRead = in.read(buffer, 0, bufferSize);
                            }
                            dos.writeBytes(lineEnd);
                            in.close();
                        }
                    }

                    // Same as the before-image part, under field imageAfter with filename
                    // picture2.jpg.
                    if (!TextUtils.isEmpty(imageAfter)){
                        File imageFile=new File(imageAfter);
                        if (imageFile.exists()) {
                            dos.writeBytes(twoHyphens + boundary + lineEnd);
                            dos.writeBytes("Content-Disposition: form-data; name=\"imageAfter\";filename=\"" + "picture2.jpg" + "\"" + lineEnd);
                            dos.writeBytes(lineEnd);
                            FileInputStream in=new FileInputStream(imageFile);
                            int bytesAvailable = in.available();

                            int maxBufferSize = 8192;
                            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            byte[] buffer = new byte[bufferSize];

                            // Read file
                            int bytesRead = in.read(buffer, 0, bufferSize);

                            while (bytesRead > 0) {
                                dos.write(buffer, 0, bytesRead);
                                bytesAvailable = in.available();
                                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                                bytesRead = in.read(buffer, 0, bufferSize);
                            }
                            dos.writeBytes(lineEnd);
                            in.close();
                        }
                    }
                    // Closing boundary; the flush pushes the whole body out before the reply is
                    // read.
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    dos.flush();
                    // Reads from whichever connection was opened above; an HTTP error status makes
                    // getInputStream throw, which ends in the catch.
                    InputStream is=addressPath.startsWith("https")?httpsURLConnection.getInputStream():con.getInputStream();
                    StringBuffer textBuffer=new StringBuffer();

                    int read;
                    // The reply is read as UTF-8 text, one char at a time.
                    Reader reader=new InputStreamReader(is, StandardCharsets.UTF_8);
                    while ( (read = reader.read() ) != -1 )
                    {
                        textBuffer.append((char) read);
                    }
                    reader.close();

                    networkListener.onProcessComplete(textBuffer.toString(), callCode);

                    dos.close();
                } catch (Exception e) {
                    // Every failure gets this same connectivity message, whether it came from a
                    // file read, the connection or an error status.
                    networkListener.onErrorOccur("Could not connect to the internet. Please check your internet connection", callCode);
                }
            }
        }).start();
    }

}

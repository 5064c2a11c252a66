/*
 * Static helpers shared across the app's screens: fragment swapping, toasts, response parsing,
 * image conversion and compression, notifications, greeting text, and saving entities to the local
 * database. Database writes never block the caller: most go to the executor from MainApplication,
 * and some notification and region writes start their own thread. Callers learn about completion
 * only through InstallationListener callbacks, which run on that background thread. One string
 * resource key, R.string.data, carries Serializable payloads both into fragment arguments and into
 * notification intents. Notification posting, reading, clearing and the version-update prompt all
 * go through dialogs or system notifications built here from the given Context.
 */
package com.eldevio.shared.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.alterel.widerpay.myutils.StringUtils;
import com.alterel.widerpay.myutils.UIKits;
import com.google.gson.Gson;
import com.eldevio.shared.MainApplication;
import com.eldevio.shared.R;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.DaoHelper;
import com.eldevio.shared.data.MySharedPreference;
import com.eldevio.shared.data.model.ControlEntity;
import com.eldevio.shared.data.model.InstallationEntity;
import com.eldevio.shared.data.model.NotificationEntity;
import com.eldevio.shared.data.model.RegionEntity;
import com.eldevio.shared.data.model.RequestEntity;
import com.eldevio.shared.data.model.SupervisorEntity;
import com.eldevio.shared.data.model.SurveyEntity;
import com.eldevio.shared.ui.activities.MainActivity;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Repository {
    public static void swapFragment(Fragment fragment,
                                    FragmentManager fragmentManager,
                                    Context context,
                                    Serializable serializable,
                                    boolean addToBackStack) {

        // Payloads go under R.string.data, the same key that newInstance and showNotification use,
        // so receiving screens read one key whichever way they were opened.
        Bundle bundle = new Bundle();
        bundle.putSerializable(context.getString(R.string.data), serializable);
        fragment.setArguments(bundle);
        // Arguments must be set before the transaction, because the overload below commits right
        // away.
        swapFragment(fragment,fragmentManager,addToBackStack);

    }

    public static void swapFragment(Fragment fragment,
                                    FragmentManager fragmentManager,
                                    boolean addToBackStack) {
        // With the back stack, pressing back restores the replaced fragment; without it, the old
        // fragment is discarded and back leaves the screen. The entry name is null, so it can only
        // be popped by position.
        if(addToBackStack) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit();
        }else {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    public static JsonResponse deSerialize(String responseStr){
        try {
            // Skips any text before the first brace, so "OK {\"responseCode\":\"00\"}" parses from
            // the brace on. With no brace, indexOf gives -1 and substring throws, as does null
            // input; the catch turns both, and any Gson parse error, into null.
            String json = responseStr.substring(responseStr.indexOf("{"));
            return new Gson().fromJson(json, JsonResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void toastSuccess(Context context, String message) {
        Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void toastError(Context context, String message) {
        Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void toastInfo(Context context, String message) {
        Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void toastWarning(Context context, String message) {
        Toasty.warning(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static boolean isSuccessful(JsonResponse response) {
        // Null-safe: a failed parse (null response) or a missing code counts as failure, and only
        // the exact code "00" counts as success.
        return response!=null && response.responseCode!=null && response.responseCode.equals("00");

    }

    public static void saveSupervisors(final List<SupervisorEntity> supervisorEntities,
                                final Context context) {
        // The write runs on the shared executor, so this returns before the rows are stored and
        // the caller gets no completion signal.
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                appDatabase.userDao().saveSupervisors(supervisorEntities);
            }
        });
    }

    public static void saveRequests(final List<RequestEntity> requestEntities,
                                           final Context context) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                appDatabase.userDao().saveRequests(requestEntities);
            }
        });
    }

    public static void startBgService(Context context, String action) {

        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(action);

        // From Android 8.0 a background app must use startForegroundService, and the started
        // service is then expected to call startForeground promptly; older versions use a plain
        // start.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void saveInstallation(final InstallationEntity installationEntity,
                                        final Context context) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).userDao().saveInstallation(installationEntity);
            }
        });
    }

    static void getUnPostedTransactions(final Context context, final InstallationListener installationListener) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Reads installations whose status flag is false, meaning not yet uploaded, and
                // hands only the first one to the listener. An empty or null result produces no
                // callback at all, and any callback runs on the executor thread, not the UI
                // thread.
                List<InstallationEntity> list = AppDatabase.getInstance(context).userDao().getInstallationsByStatus(false);
                if(list!=null && list.size()>0) {
                    installationListener.unPostedInstallation(list.get(0));
                }

            }
        });
    }

    public static void updateInstallation(final InstallationEntity installationEntity,
                                           final Context context,
                                          final InstallationListener listener) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).userDao().updateInstallation(installationEntity);
                // Called on the executor thread only after the update returns, so the listener can
                // rely on the row being written but must switch threads before touching views.
                listener.onInstallationUpdated();
            }
        });
    }

    public static void saveInstallations(final List<InstallationEntity> installationEntityList,
                                 final Context context) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                AppDatabase.getInstance(context).userDao().saveInstallations(installationEntityList);
            }
        });
    }

    /**
     * Flags each given entity as uploaded in place and returns a new list holding those same
     * objects. Null or empty input gives an empty list, never null.
     */
    public static List<InstallationEntity> updateAllToUploaded(List<InstallationEntity> installationEntities){
        List<InstallationEntity> entities = new ArrayList<>();
        if(installationEntities!=null && installationEntities.size() >0){
            for(InstallationEntity t:installationEntities){
                t.uploaded = true;
                entities.add(t);
            }
        }
        return entities;
    }

    public static Bitmap getImageBitmap(String uri, ContentResolver contentResolver) {
        try {

            // Any failure, such as an unparsable URI, missing content or an I/O error, is caught
            // and yields null, so callers must check the result.
            return MediaStore.Images.Media.getBitmap(contentResolver,
                    Uri.parse(uri));

        } catch (Exception e) {
            return null;
        }
    }

    public static String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the Base64 text may contain
        // line breaks from the DEFAULT flag.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
    public static Bitmap StringToBitMap(String encodedString){
        try{
            // Bad Base64 throws and is caught to return null; valid Base64 that is not an image
            // makes decodeByteArray return null as well.
            byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }catch(Exception e){
            return null;
        }
    }

    public static void splashScreen(final Activity activity, final Class<?> toClazz,
                                    long milliSeconds) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread with one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity,toClazz);
                activity.startActivity(intent);
                // Finishing the splash activity keeps it off the back stack, so back from the next
                // screen does not return to it.
                activity.finish();
            }
        }, milliSeconds);
    }

    public static void rateApp(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("We'd love your feedback!");
        builder.setMessage("Let us know how you are doing. Please rate your experience using "
                +context.getString(R.string.app_name));
        builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoPlayStore(context);
                // The rated flag is stored only after the user chooses to rate; choosing Later
                // stores nothing, so the prompt can be shown again.
                new MySharedPreference(context).setRated(true);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private static void gotoPlayStore(Context context) {
        UIKits.Companion.loadWebPage(context, "market://details?id=com.eldevio.shared");
    }

    public static void checkVersionCode(final ControlEntity controlEntity, final Context context) {
        // Both sides are parsed as numbers, so a remote value of "12" against a local "11" shows
        // the prompt. An unparsable remote value becomes 0 and never triggers it.
        if(getRealNumber(controlEntity.control_value)>getRealNumber(context.getString(R.string.version_code))){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("An important update is available. Please update your " +
                    "app from Playstore");
            // Priority 0 lets the user dismiss the dialog by tapping outside or pressing back; any
            // other priority forces a button choice.
            builder.setCancelable(controlEntity.control_priority==0);
            builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoPlayStore(context);
                    // With priority 1 the process exits after either button, so the app cannot be
                    // used until it is updated. Other priorities just leave the dialog.
                    if(controlEntity.control_priority==1){
                        System.exit(0);
                    }
                }
            });
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(controlEntity.control_priority==1){
                        System.exit(0);
                    }
                }
            });
            builder.show();
        }
    }

    public static double getRealNumber(String value) {
        try{
            // Null or non-numeric text, such as "v2", makes parseDouble throw, and the catch maps
            // it to 0.0 rather than propagating.
            return Double.parseDouble(value);
        }catch (Exception ex){
            return 0.00;
        }
    }

    public static void saveControls(final List<ControlEntity> controlEntityList,
                                         final Context context) {

        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                AppDatabase.getInstance(context)
                        .userDao().saveControls(controlEntityList);
            }
        });
    }

    public static void remindToAlwaysUseApp(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        NotificationHelper notificationHelper = NotificationHelper.getNotification(context);
        // Both reminders build their notification through NotificationHelper with a Notification
        // that opens MainActivity and pass the same value, 100.
        notificationHelper.createNotification("App Usage",
                "Always remember to use the app to log your installation data. Thanks!",
                100, intent);
    }

    public static void remindToAlwaysCheckPlayStore(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        NotificationHelper notificationHelper = NotificationHelper.getNotification(context);
        notificationHelper.createNotification("Reminder",
                "Always remember to check for update on Playstore!",
                100, intent);
    }

    /**
     * Create a File for saving an image or video
     */
    public static File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Eldevio");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the directory cannot be created, so callers must handle a missing
            // file.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = StringUtils.getTransactionRef();
        // Only the path is built here; the file itself is not created on disk.
        return new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
    }

    public static File getCompressedFile(String path, Context context) throws IOException {

        // Without a Context there is no cache directory to write to, so the original file is
        // returned uncompressed.
        if (context == null) {
            return new File(path);
        }

        File file = new File(path);
        // Integer division turns bytes into whole kilobytes: 350,000 bytes gives 350 and is
        // returned as is, while 900,000 gives 900 and is compressed. A missing file has length 0
        // and is also returned unchanged.
        if (Math.abs(file.length() / 1000) <= 400) {
            return file;
        }
        File externalCacheDir = context.getExternalCacheDir();
        // Falls back to internal cache when external storage is unavailable, so a temp directory
        // is always chosen.
        String storagePath = (externalCacheDir == null ? context.getCacheDir() : externalCacheDir).getAbsolutePath() + "/Eldevio/.Temp";
        File dir = new File(storagePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Bitmap bitmap = BitmapUtils.decodeImageFromFiles(path);
        // An undecodable image yields null instead of a file, so callers must check the result.
        if (bitmap == null) {
            return null;
        }
        // A random suffix from 0 to 999998 is appended to the reference, so two compressions in
        // quick succession are unlikely to get the same name.
        File compressedFile = new File(dir, StringUtils.getTransactionRef() +
                new Random().nextInt(999999) + ".jpg");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 75 gives the size reduction; the whole image is encoded in memory before
        // anything is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
        FileOutputStream fos = new FileOutputStream(compressedFile);
        // The finally block closes the stream even when the write fails; the IOException still
        // reaches the caller, and a partly written file may remain.
        try {
            fos.write(bos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return compressedFile;
    }

    public  static  void  loadPixFromLocal(ImageView imageView, File path, Context context)
    {
        Glide.with(context).load(path).into(imageView);
    }


    public  static  void  loadPixFromServer(ImageView imageView, String path, Context context)
    {

        // Shows a stock gallery icon until the remote image arrives, then crops to fill the view.
        Glide.with(context)
                .load(Uri.parse(path))
                .placeholder(context.getResources().getDrawable(android.R.drawable.ic_menu_gallery))
                .centerCrop()
                .into(imageView);
    }

    public static void showNotification(NotificationEntity notificationEntity,Context context,
                                        Class<?> clazz) {
        try {

            // Channels exist only from Android 8.0. Creating one that already exists does not
            // duplicate it, so running this on every call is harmless.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.app_name);
                String description = context.getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel id is the app name, and the builder below uses the same string; if
                // they differed, the notification would not appear on Android 8.0 and later.
                NotificationChannel mChannel = new NotificationChannel(name.toString(), name, importance);
                mChannel.setDescription(description);

                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
            }

            Intent intent = new Intent(context, clazz);
            intent.putExtra(context.getString(R.string.data), notificationEntity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so each new
            // notification replaces the extras of the previous one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            Notification notification =
                    new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle(notificationEntity.title)
                            .setContentText(notificationEntity.message)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .build();

            // The fixed id 100 makes each notification replace the one shown before. Saving
            // happens only after posting, so if any step above throws, the exception is swallowed
            // and nothing is stored.
            NotificationManagerCompat.from(context).notify(100, notification);
            saveNotification(notificationEntity, context);
        }catch (Exception ex){}
    }

    private static void saveNotification(final NotificationEntity notificationEntity
            , final Context context) {
        // Uses a new thread rather than the shared executor; the caller is not told when the row
        // is saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).userDao().saveNotification(notificationEntity);
            }
        }).start();
    }

    public static void saveRegions(final DaoHelper db,final List<RegionEntity> region) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes through the DaoHelper the caller passes in, not through AppDatabase.
                db.saveRegions(region);
            }
        }).start();
    }

    public static void saveSurveys(final List<SurveyEntity> surveyList
            , final Context applicationContext) {
        MainApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(applicationContext).userDao().saveSurveys(surveyList);
            }
        });
    }

    public static String getTimeOfTheDay(){
        int timeOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hour ranges: 0–11 morning, 12–15 afternoon, 16–20 evening, 21–23 night, so 14 gives
        // "Good Afternoon".
        if(timeOfTheDay<=11){
            return "Good Morning";
        }else if (timeOfTheDay<=15){
            return "Good Afternoon";
        }else if (timeOfTheDay<=20){
            return "Good Evening";
        }else {
            return "Good Night";
        }
    }

    public static int getTimeOfTheDayIcon(){
        int timeOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // These boundaries must match getTimeOfTheDay, so the icon and the greeting agree for
        // every hour.
        if(timeOfTheDay<=11){
            return R.drawable.ic_morning_;
        }else if (timeOfTheDay<=15){
            return R.drawable.ic_afternoon;
        }else if (timeOfTheDay<=20){
            return R.drawable.ic_evening;
        }else {
            return R.drawable.ic_night;
        }
    }

    public static String getCurrentDateTime(){
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            return simpleDateFormat.format(new Date());
        }catch (Exception ex){
            return null;
        }
    }

    public static void updateNotification(final NotificationEntity notification,
                                          final Context context) {
        // Marked read on the caller's object before the background write, so the UI sees the
        // change at once even though the database update happens later.
        notification.read = true;

        new Thread(()-> {


            AppDatabase.getInstance(context).userDao().updateNotification(notification);

        }).start();

    }

    public static void deleteNotification(final NotificationEntity notification,
                                          final Context context) {

        new Thread(()-> {

            AppDatabase.getInstance(context).userDao().deleteNotification(notification);

        }).start();

    }

    public static void showNotificationDialog(final NotificationEntity notification, Context context) {

        // Not cancelable, so the only way to close it is Okay, which always marks the notification
        // read.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(notification.title)
                .setMessage(notification.message)
                .setNegativeButton("Okay", (dialog, which) -> {
                    dialog.dismiss();
                    updateNotification(notification,context);
                }).show();
    }

    public static void clearNotifications(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Message")
                .setMessage("Are you sure you want to clear all notifications?")
                .setPositiveButton("Yes", (dialog, which) -> {

                    // The delete runs on its own thread and the dialog closes without waiting for
                    // it, so a list refreshed right away may still show old rows.
                    new Thread(()-> {

                        AppDatabase.getInstance(context).userDao().deleteAllNotifications();

                    }).start();

                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    public static Fragment newInstance(Fragment fragment,Context context,
                                       Serializable data) {
        Bundle bundle = new Bundle();
        // Same key as swapFragment; the same fragment instance is returned with its arguments
        // replaced.
        bundle.putSerializable(context.getString(R.string.data),data);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Tests the utility package's HTTP helpers against a local HttpServer that starts before each
 * test, records each request's body and content type, and answers with the text in reply. Each
 * network test calls NetworkUtils with an Outcome listener, then uses waitFor to run the main
 * looper until the callback has stored a result or an error. Other tests cover the MAC and network
 * checks, PictureAdapter's rows and delete button, and TimePickerFragment's twelve-hour output.
 */
package com.alterel.widerpay.myutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterel.widerpay.myutils.adapter.PictureAdapter;
import com.alterel.widerpay.myutils.fragments.TimePickerFragment;
import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.eldevio.shared.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The utility package's network calls, picture list and time picker, and the rules they rest on.
 */
public class UtilityJobsTest extends AppTest {
    private HttpServer server;
    private String address;
    /**
     * Holds one entry per request in arrival order, so bodies.get(1) is the second call of a test.
     */
    private final List<String> bodies = new ArrayList<>();
    private final List<String> contentTypes = new ArrayList<>();
    /**
     * Read by the handler when each request arrives, so a test can change it before its call, as
     * the multipart test does.
     */
    private String reply = "line one\nline two";

    /**
     * A listener that keeps each call's outcome and the thread it came on.
     */
    private static class Outcome implements MyCallBackListener {
        /**
         * Volatile because the callback may run on another thread while waitFor reads these fields
         * from the test thread.
         */
        volatile String result;
        volatile String error;
        volatile int callCode;
        volatile boolean onMainThread;

        @Override
        public void onProcessComplete(String result, int callCode) {
            this.result = result;
            this.callCode = callCode;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onErrorOccur(String error, int callCode) {
            this.error = error;
            this.callCode = callCode;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void startListener() throws Exception {
        // Port 0 lets the system pick a free port; the address is then built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            // ISO-8859-1 maps each byte to one char, so binary picture bytes survive and can be
            // turned back into the same bytes.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            contentTypes.add(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] reply = this.reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopListener() {
        server.stop(0);
    }

    @Test
    public void postRequestSendsEncodedFormDataAndAnswersOnTheUiThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        // Key and value are form-encoded as UTF-8: a space becomes +, & becomes %26, = becomes
        // %3D, ü becomes %C3%BC and + becomes %2B, which gives the body checked below.
        NetworkUtils.postRequest(activity, address, "", "a b", "x&y=ü+", outcome, 7);

        waitFor("the reply", () -> outcome.result != null);
        assertEquals("a+b=x%26y%3D%C3%BC%2B", bodies.get(0));
        assertEquals("application/x-www-form-urlencoded", contentTypes.get(0));
        assertEquals("lines are joined", "line oneline two", outcome.result);
        assertEquals(7, outcome.callCode);
        assertTrue(outcome.onMainThread);

        Outcome offline = new Outcome();
        // Nothing is expected to listen on port 1 of the loopback address, so the connection fails
        // and the error path runs.
        NetworkUtils.postRequest(activity, "http://127.0.0.1:1/api", "", "k", "v", offline, 9);
        waitFor("the error", () -> offline.error != null);
        assertTrue(offline.error.startsWith("Could not connect"));
        assertEquals(9, offline.callCode);
        assertTrue(offline.onMainThread);
    }

    @Test
    public void postRequestWithImageSendsTheFieldsThenThePictureAsMultipart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(app().getCacheDir(), "p.jpg");
        byte[] pictureBytes = new byte[20000];
        // Multiplying by the odd number 31 makes every byte value from 0 to 255 appear, so any
        // text decoding of the picture would show up in the comparison.
        for (int i = 0; i < pictureBytes.length; i++) pictureBytes[i] = (byte) (i * 31);
        Files.write(picture.toPath(), pictureBytes);
        HashMap<String, String> fields = new HashMap<>();
        // The JSON holds non-ASCII letters and combining marks, so the field's text must be
        // written as UTF-8 bytes.
        fields.put("saveSurvey", "{\"name\":\"Adébáyọ̀\"}");
        Outcome outcome = new Outcome();
        reply = "Ọlá\nsaved";

        NetworkUtils.postRequestWithImage(activity, address, Uri.fromFile(picture).toString(), fields, outcome, 3);

        waitFor("the reply", () -> outcome.result != null);
        assertEquals("multipart/form-data;boundary=*****", contentTypes.get(0));
        // The prefix is encoded as UTF-8 and read back as ISO-8859-1, the same way the handler
        // recorded the body, so the strings compare byte for byte.
        String expectedStart = new String(("--*****\r\nContent-Disposition: form-data; name=\"saveSurvey\"\r\n\r\n{\"name\":\"Adébáyọ̀\"}\r\n--*****\r\n"
                + "Content-Disposition: form-data; name=\"picture\";filename=\"picture.jpg\"\r\n\r\n").getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        assertTrue("the text is sent as UTF-8", bodies.get(0).startsWith(expectedStart));
        assertTrue("the body is closed", bodies.get(0).endsWith("\r\n--*****--\r\n"));
        // Cutting off the fields, the part headers and the closing boundary leaves only the
        // picture part's content, which must equal the file's 20000 bytes.
        byte[] sent = bodies.get(0).substring(expectedStart.length(), bodies.get(0).length() - "\r\n--*****--\r\n".length())
                .getBytes(StandardCharsets.ISO_8859_1);
        assertArrayEquals(pictureBytes, sent);
        // Unlike postRequest, the multipart call keeps the reply's newline.
        assertEquals("the reply is read as UTF-8", "Ọlá\nsaved", outcome.result);
        assertEquals(3, outcome.callCode);

        Outcome alone = new Outcome();
        // postImage sends the same picture part with no text fields before it.
        NetworkUtils.postImage(activity, address, Uri.fromFile(picture).toString(), alone, 4);
        waitFor("the second reply", () -> alone.result != null);
        assertTrue("no text fields", bodies.get(1).startsWith("--*****\r\nContent-Disposition: form-data; name=\"picture\""));

        Outcome offline = new Outcome();
        NetworkUtils.postImage(activity, "http://127.0.0.1:1/api", Uri.fromFile(picture).toString(), offline, 5);
        waitFor("the error", () -> offline.error != null);
        assertTrue("the error comes on the UI thread too", offline.onMainThread);
    }

    @Test
    public void macAndNetworkChecksAnswer() {
        assertEquals("no wlan0 here gives the placeholder", "02:00:00:00:00:00", NetworkUtils.getDeviceMacAddress());
        assertTrue(NetworkUtils.isNetworkAvailable(app()));
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(app()));
    }

    @Test
    public void pictureAdapterShowsEachPictureAndItsDeleteButtonRemovesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.eldevio.shared.R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new FrameLayout.LayoutParams(1000, 1000));
        PictureAdapter adapter = new PictureAdapter();
        list.setAdapter(adapter);
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        Bitmap blue = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        adapter.addBitMap(red);
        // The null between the two bitmaps leaves no row: three adds give two children below, and
        // blue sits at index 1 of getBitmap.
        adapter.addBitMap(null);
        adapter.addBitMap(blue);
        // Measuring and laying out the list makes the RecyclerView bind its rows, so getChildAt
        // can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        assertEquals(2, list.getChildCount());
        assertEquals(red, ((android.graphics.drawable.BitmapDrawable) ((ImageView) list.getChildAt(0)
                .findViewById(R.id.imageView)).getDrawable()).getBitmap());
        assertArrayEquals(ImageUtils.convertBitmapToByteArray(blue), adapter.getBitmap().get(1));

        // Deleting the first row removes red, so blue moves to index 0 and one item remains.
        list.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        assertEquals(1, adapter.getItemCount());
        assertArrayEquals(ImageUtils.convertBitmapToByteArray(blue), adapter.getBitmap().get(0));
    }

    @Test
    public void timePickerReportsTwelveHourTimeWithAmOrPm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.eldevio.shared.R.style.AppTheme);
        List<String> picked = new ArrayList<>();
        TimePickerFragment.Companion.getInstance((hour, minute, sa) -> picked.add(hour + ":" + minute + " " + sa))
                .show(activity.getSupportFragmentManager(), "time");
        // Idling runs the fragment transaction so its dialog is created and shown.
        idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Each pair is a 24-hour time: 13:05 gives 1:5 pm, 12:30 stays 12 pm, and 0:10 stays 0 am
        // rather than 12; minutes are not zero-padded, so 23:00 gives 11:0 pm.
        int[][] times = {{13, 5}, {12, 30}, {0, 10}, {11, 59}, {23, 0}};
        for (int[] time : times) {
            dialog.updateTime(time[0], time[1]);
            // Pressing the positive button on the same dialog reports each time, so picked gets
            // one entry per pair, in order.
            dialog.onClick(dialog, TimePickerDialog.BUTTON_POSITIVE);
        }
        assertEquals(List.of("1:5 pm", "12:30 pm", "0:10 am", "11:59 am", "11:0 pm"), picked);
    }
}

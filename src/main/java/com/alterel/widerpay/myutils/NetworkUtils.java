/*
 * Sends HTTP POST requests on new background threads and passes each reply or failure to a
 * MyCallBackListener, tagged with the caller's callCode, so one listener can tell several calls
 * apart. One path uploads a multipart body of optional text fields and an optional image file. The
 * other sends a single URL-encoded key/value pair. Both pick HttpsURLConnection when the address
 * starts with "https" and HttpURLConnection otherwise, then read the whole reply into a string.
 * The two last helpers check whether the active network is connected and read the hardware address
 * of the wlan0 interface.
 */
package com.alterel.widerpay.myutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.widerpay.myutils.listeners.MyCallBackListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds only static helpers and no shared state, so each request is independent and calls may
 * overlap.
 */
public class NetworkUtils {


    /**
     * Uploads only the image, with no text fields, by passing a null map to the multipart method.
     */
    public static void postImage(final Activity activity, String addressPath, String image, final MyCallBackListener listener, final int callCode) {
        postRequestWithImage(activity, addressPath, image, null, listener, callCode);
    }

    /**
     * Returns at once; the work runs on a new thread. Success is posted through
     * activity.runOnUiThread, so the activity is dereferenced on that path. A null or empty image
     * sends only the text fields and the closing boundary.
     */
    public static void postRequestWithImage(final Activity activity, final String addressPath, final String image, final HashMap<String, String> data, final MyCallBackListener listener, final int callCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The multipart boundary: it must match the value in the Content-Type header
                    // set below, because the body lines are built from this same variable.
                    String boundary = "*****";

                    int bytesRead, bytesAvailable, bufferSize;
                    byte[] buffer;
                    // Caps each copy chunk at 8192 bytes, so the whole image is never held in
                    // memory at once.
                    int maxBufferSize = 8192;

                    URL url = new URL(addressPath);
                    HttpsURLConnection connectionHttps = null;
                    HttpURLConnection connectionHttp = null;
                    DataOutputStream outputStream = null;

                    // Both branches set up the connection the same way and differ only in its
                    // class; the same prefix test is repeated below to pick which connection to
                    // read the reply from.
                    if (addressPath.startsWith("https")) {

                        connectionHttps = (HttpsURLConnection) url.openConnection();

                        connectionHttps.setDoInput(true);
                        connectionHttps.setDoOutput(true);
                        connectionHttps.setUseCaches(false);

                        connectionHttps.setRequestMethod("POST");

                        connectionHttps.setRequestProperty("Connection", "Keep-Alive");
                        connectionHttps.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                        outputStream = new DataOutputStream(connectionHttps.getOutputStream());

                    } else {
                        connectionHttp = (HttpURLConnection) url.openConnection();

                        connectionHttp.setDoInput(true);
                        connectionHttp.setDoOutput(true);
                        connectionHttp.setUseCaches(false);

                        connectionHttp.setRequestMethod("POST");

                        connectionHttp.setRequestProperty("Connection", "Keep-Alive");
                        connectionHttp.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                        outputStream = new DataOutputStream(connectionHttp.getOutputStream());
                    }

                    // Every part below opens with a boundary line, and the body ends with the
                    // closing boundary. Each part needs a Content-Disposition header, an empty CRLF
                    // line, then its content, in that order.
                    // A null or empty map writes no text fields; text is sent as UTF-8.
                    if (data != null && data.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for(Map.Entry<String, String> map : data.entrySet()){
                            builder.append("--" + boundary + "\r\n");
                            builder.append("Content-Disposition: form-data; name=\""+ map.getKey()+"\"\r\n");
                            builder.append("\r\n");
                            builder.append(map.getValue());
                            builder.append("\r\n");
                        }

                        outputStream.write(builder.toString().getBytes(StandardCharsets.UTF_8));
                    }

                    // The image part has the fixed field name "picture" and file name
                    // "picture.jpg", whatever the real file is called.
                    if (!TextUtils.isEmpty(image)) {
                        outputStream.writeBytes("--" + boundary + "\r\n");
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"picture\";filename=\"picture.jpg\"" + "\r\n");
                        outputStream.writeBytes("\r\n");

                        // The image string is parsed as a Uri and turned into a file path by
                        // UIKits before it is opened. If that fails, or the path cannot be opened,
                        // the catch below reports it.
                        String imageFilePath = UIKits.Companion.getPath(activity, Uri.parse(image));

                        FileInputStream fileInputStream = new FileInputStream(imageFilePath);

                        bytesAvailable = fileInputStream.available();

                        // Each chunk is sized by what available() reports, capped at 8192. For
                        // example, a 20000-byte file whose remaining bytes are all reported gives
                        // reads of 8192, 8192 and 3616 bytes.
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        buffer = new byte[bufferSize];

                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                        // The loop ends when read returns 0 or -1.
                        while (bytesRead > 0) {

                            outputStream.write(buffer, 0, bytesRead);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        }
                        // Ends the image content with CRLF so the closing boundary starts on its
                        // own line.
                        outputStream.writeBytes("\r\n");

                        fileInputStream.close();
                    }
                    // The trailing "--" marks the last boundary; without it the server may not see
                    // the body as complete.
                    outputStream.writeBytes("--" + boundary + "--\r\n");
                    outputStream.flush();

                    InputStream responseStream;
                    // Asking for the input stream sends the request and waits for the reply; an
                    // HTTP error status makes it throw, which leads to the catch below.
                    if (addressPath.startsWith("https")) {
                        responseStream = connectionHttps.getInputStream();
                    } else {
                        responseStream = connectionHttp.getInputStream();
                    }

                    StringBuffer responseBuffer = new StringBuffer();
                    int ch;
                    // The reply is read as UTF-8 text.
                    Reader responseReader = new InputStreamReader(responseStream, StandardCharsets.UTF_8);

                    // Reads one char at a time until end of stream, keeping line breaks as they
                    // are.
                    while ((ch = responseReader.read()) != -1) {
                        responseBuffer.append((char) ch);
                    }
                    responseReader.close();

                    final String result = responseBuffer.toString();
                    // The listener is called on the UI thread, so it may touch views directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProcessComplete(result, callCode);
                        }
                    });
                    outputStream.close();
                } catch (Exception e) {
                    // Every failure, including a bad URL, a missing file or an error response,
                    // reports this same message on the activity's UI thread, as success does, or
                    // on this worker thread without an activity.
                    if (activity != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onErrorOccur("Could not connect to the internet. Please check your internet connection", callCode);
                            }
                        });
                    else
                        listener.onErrorOccur("Could not connect to the internet. Please check your internet connection", callCode);
                }
            }
        }).start();
    }

    /**
     * Has no activity, so both the reply and the error reach the listener on the worker thread,
     * not the UI thread.
     */
    public static void postRequest(String addressPath, String apiName, String key, String value, MyCallBackListener listener, int callCode) {
        postRequest(null, addressPath, apiName, key, value, listener, callCode);
    }

    /**
     * Posts a single form field; the body is the output of getPostDataString.
     */
    public static void postRequest(final Activity activity, final String addressPath, final String apiName, final String key, final String value, final MyCallBackListener listener, final int callCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // apiName is appended with no separator, so "base/" + "login" gives
                    // "base/login". A null or empty apiName posts to addressPath alone.
                    URL url = new URL(addressPath + (TextUtils.isEmpty(apiName) ? "" : apiName));
                    HttpsURLConnection connectionHttps = null;
                    HttpURLConnection connectionHttp = null;
                    OutputStream os = null;
                    if (addressPath.startsWith("https")) {
                        connectionHttps = (HttpsURLConnection) url.openConnection();
                        connectionHttps.setDoOutput(true);
                        connectionHttps.setDoInput(true);
                        connectionHttps.setUseCaches(false);
                        connectionHttps.setRequestMethod("POST");
                        connectionHttps.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        // Allows up to five minutes (300000 ms) to connect. No read timeout is
                        // set, so the read below uses the connection's default.
                        connectionHttps.setConnectTimeout((int)(TimeUnit.MINUTES.toMillis(5)));
                        os = connectionHttps.getOutputStream();
                    } else {
                        connectionHttp = (HttpURLConnection) url.openConnection();
                        connectionHttp.setDoOutput(true);
                        connectionHttp.setDoInput(true);
                        connectionHttp.setUseCaches(false);
                        connectionHttp.setRequestMethod("POST");
                        connectionHttp.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connectionHttp.setConnectTimeout((int)(TimeUnit.MINUTES.toMillis(5)));
                        os = connectionHttp.getOutputStream();
                    }


                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                    // If encoding fails, this is null and no body is written, but the reply is
                    // still read and passed to the listener.
                    String dataString = getPostDataString(key, value);

                    if (dataString != null) {
                        writer.write(dataString);
                        writer.flush();
                        writer.close();
                        os.close();
                    }

                    BufferedReader br;

                    // Unlike the multipart reply, this one is decoded with the platform default
                    // charset.
                    if (addressPath.startsWith("https")) {
                        br = new BufferedReader(new InputStreamReader(connectionHttps.getInputStream()));

                    } else {
                        br = new BufferedReader(new InputStreamReader(connectionHttp.getInputStream()));
                    }

                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so a reply of "a\nb" arrives as "ab".
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    final String result = sb.toString();
                    // With an activity the reply goes to the UI thread; without one the listener
                    // runs on this worker thread.
                    if (activity != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProcessComplete(result, callCode);
                            }
                        });
                    else
                        listener.onProcessComplete(result, callCode);

                } catch (Exception e) {
                    if (activity != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onErrorOccur("Could not connect to the internet.\nPlease check your connection", callCode);
                            }
                        });
                    else
                        listener.onErrorOccur("Could not connect to the internet.\nPlease check your connection", callCode);
                }
            }
        }).start();
    }

    /**
     * Builds one key=value pair, each side URL-encoded as UTF-8. For example, key "a b" and value
     * "x&y" give "a+b=x%26y".
     */
    private static String getPostDataString(String key, String value) {
        try {
            return URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // A null key or value makes URLEncoder.encode throw, so the caller gets null and sends
            // an empty body.
            return null;
        }
    }


    /**
     * Gives a boxed Boolean that is never null.
     */
    public static Boolean isNetworkAvailable(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null and false; a network that is only connecting still counts
        // as available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans all network interfaces and uses the first one named wlan0, ignoring case. If none
     * matches, or listing fails, it falls through to the fixed address.
     */
    public static String getDeviceMacAddress(){
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();

                    // An interface with no readable hardware address gives an empty string, not
                    // the fixed fallback.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macAddress = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is masked to 0–255 and written as lower-case hex without
                        // padding. For example, bytes 0x1A and 0x05 give "1a:5".
                        macAddress.append(Integer.toHexString(b & 0xFF) + ":");
                    }

                    // Removes the trailing colon left by the loop; the length check guards a
                    // zero-length address.
                    if (macAddress.length() > 0) {
                        macAddress.deleteCharAt(macAddress.length() - 1);
                    }
                    return macAddress.toString();
                }
            }
        } catch (Exception ex) {
        }
        // Placeholder address used when no wlan0 interface is found
        return "02:00:00:00:00:00";
    }
}

package com.telsabex.arrow.vivo.keannConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET on the calling thread; the body, or null on failure, goes to the callback.
 */
public class HttpConnectionUtils {

    public interface HttpConnectionCallback {
        void execute(String response);
    }

    /**
     * Hands the UTF-8 body to the callback on status 200, and null on any other status or an I/O
     * failure.
     */
    public void syncConnect(String url, HttpConnectionCallback callback) {
        String response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read may wait up to 10 s apiece, blocking the calling thread
            // meanwhile.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status but 200, other 2xx included, leaves the body unread and gives null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                in.close();
                // Decoded as UTF-8 whatever charset the response declares.
                response = out.toString("UTF-8");
            }
        } catch (IOException e) {
            // response stays null: it is only set once the whole body has been read.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Called after disconnect, on the calling thread.
        callback.execute(response);
    }
}

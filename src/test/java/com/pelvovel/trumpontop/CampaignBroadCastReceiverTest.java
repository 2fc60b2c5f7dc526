/*
 * Sends install-referrer broadcasts through Robolectric and checks what each one should produce: a
 * log line from the campaign receiver, a pixel request caught by a local HTTP server, and the
 * contents of the app file "campaign". The calls share that server, its request queue and the
 * file, so their order matters.
 */
package com.pelvovel.trumpontop;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CampaignBroadCastReceiverTest {

    private static final String PIXEL = "http://ad2.adschemist.com/pixelserver?idpixel=2244";
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> peticiones = new LinkedBlockingQueue<>();

    @Test
    public void guardaElReferrerYLlamaAlPixel() throws Exception {
        // The pixel reaches a server here, through the JVM's proxy settings.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Through a proxy the request line carries the absolute URL, so the recorded URI is the
        // whole pixel address that the assertions compare against.
        servidor.createContext("/", intercambio -> {
            peticiones.add(intercambio.getRequestURI().toString());
            // A length of -1 sends the response with no body.
            intercambio.sendResponseHeaders(200, -1);
            intercambio.close();
        });
        servidor.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + servidor.getAddress().getPort());

        enviar("campana1", PIXEL + "&id=campana1", "campana1");
        assertEquals("referrer: campana1",
                ShadowLog.getLogsForTag("CampaignTrackingReceiver").get(0).msg);
        // With no referrer, the pixel has no id and the file still holds "campana1" from the call
        // before.
        enviar(null, PIXEL, "campana1");
        enviar("", PIXEL, "");
        // The referrer is URL-encoded into the id, so "a=b&c" becomes "a%3Db%26c".
        enviar("a=b&c", PIXEL + "&id=a%3Db%26c", "a=b&c");
    }

    private void enviar(String referrer, String pixel, String guardado) throws Exception {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        context.sendBroadcast(intent);
        // Idling the main looper delivers the queued broadcast before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The request may arrive on another thread; poll waits up to 10 seconds and gives null on
        // timeout, so the assertion fails instead of hanging.
        assertEquals(pixel, peticiones.poll(10, SECONDS));
        assertEquals(guardado, new String(Files.readAllBytes(context.getFileStreamPath("campaign").toPath())));
    }
}

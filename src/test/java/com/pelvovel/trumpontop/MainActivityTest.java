/*
 * Starts MainActivity under Robolectric, then drives the bridge object registered as "Android" and
 * checks which activities start and which script the view last evaluated.
 */
package com.pelvovel.trumpontop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fyber.requesters.RequestCallback;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView vista;
    private WebAppInterface puente;

    @Before
    public void setUp() {
        // setup() runs onCreate, which fills the static vista read on the next line.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vista = shadowOf(MainActivity.vista);
        puente = (WebAppInterface) vista.getJavascriptInterface("Android");
    }

    @Test
    public void cargaLaPaginaConElPuente() {
        assertEquals("file:///android_asset/index.html", vista.getLastLoadedUrl());
        assertNotNull(puente);
    }

    @Test
    public void mostrarPubliSinAnuncioContinuaElJuego() {
        puente.mostrarPubli("juego");
        // With the stub requester no ad is ever available, so the page is told to go on.
        assertEquals("continuarJuego()", vista.getLastEvaluatedJavascript());
    }

    @Test
    public void mostrarPubli2MuestraElAnuncioUnaVez() throws Exception {
        // Only the test hands an ad in, through the bridge's own callback.
        Field campo = WebAppInterface.class.getDeclaredField("requestCallback");
        campo.setAccessible(true);
        // The test reads the private field by name, so renaming it breaks this test.
        RequestCallback callback = (RequestCallback) campo.get(puente);
        Intent anuncio = new Intent("anuncio");
        callback.onAdAvailable(anuncio);
        puente.mostrarPubli2();
        // getNextStartedActivity consumes the intent, so a later null means nothing new was
        // started.
        assertEquals(anuncio, shadowOf(activity).getNextStartedActivity());
        assertNull(vista.getLastEvaluatedJavascript());

        puente.mostrarPubli2();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("continuarJuego()", vista.getLastEvaluatedJavascript());

        callback.onAdAvailable(anuncio);
        puente.cargarPubli2();
        puente.mostrarPubli2();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void atrasSoloSaleDesdeElMenu() {
        puente.noestaenMenu();
        activity.onBackPressed();
        // Away from the menu, back is ignored and the activity is not finishing.
        assertFalse(activity.isFinishing());

        puente.estaenMenu();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

package com.pelvovel.trumpontop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

import org.xwalk.core.XWalkView;

/** Shows the game's page with the ad bridge. */
public class MainActivity extends AppCompatActivity implements WebAppInterface.OnScoreSavedListener {

    // Set by the page through the bridge; back only leaves the app from the menu.
    static boolean estaenMenu;
    static XWalkView vista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vista = new XWalkView(this, this);
        WebAppInterface puente = new WebAppInterface(this);
        puente.setOnScoreSavedListener(this);
        vista.addJavascriptInterface(puente, "Android");
        vista.load("file:///android_asset/index.html", null);
        setContentView(vista);
    }

    /** Tells the page to go on: its continuarJuego() takes it back to its menu. */
    static void continuarJuego() {
        vista.evaluateJavascript("continuarJuego()", null);
    }

    @Override
    public void onBackPressed() {
        if (estaenMenu) {
            super.onBackPressed();
        }
    }

    /** Shows an ad right away; with none the game goes on. */
    @Override
    public void onScoreSaved(String screen) {
        runOnUiThread(new Runnable() {
            public void run() {
                InterstitialRequester.create(new RequestCallback() {
                    @Override
                    public void onAdAvailable(Intent intent) {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdNotAvailable(AdFormat adFormat) {
                        continuarJuego();
                    }

                    @Override
                    public void onRequestError(RequestError requestError) {
                        continuarJuego();
                    }
                }).request(MainActivity.this);
            }
        });
    }
}

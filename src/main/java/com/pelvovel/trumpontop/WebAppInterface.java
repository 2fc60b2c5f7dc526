/*
 * Bridges calls from the page's JavaScript to the app. It reports the current screen to a
 * listener, sets MainActivity's static menu flag, and loads or shows a Fyber interstitial.
 * cargarPubli2 requests an ad, and requestCallback stores the returned intent. mostrarPubli2 then
 * launches that intent once, or calls MainActivity.continuarJuego when no ad is ready, so an ad
 * appears only if a load finished before the show call.
 */
package com.pelvovel.trumpontop;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

import org.xwalk.core.JavascriptInterface;

public class WebAppInterface {

    private static final String TAG = "AD";

    public interface OnScoreSavedListener {
        public void onScoreSaved(String screen);
    }

    private AppCompatActivity mContext;
    /**
     * Only onAdAvailable sets this, and mostrarPubli2 clears it after use, so each loaded ad is
     * shown at most once.
     */
    private Intent interstitialIntent;
    private OnScoreSavedListener onScoreSavedListener;

    /** Instantiate the interface and set the context */
    WebAppInterface(AppCompatActivity c) {
        mContext = c;
    }

    /** Called from the web page with the current screen; forwards it to the listener */
    @JavascriptInterface
    public void mostrarPubli(String pantalla)  {
        Log.d("llamada",pantalla);
        // With no listener registered, the screen name is only logged.
        if(onScoreSavedListener != null) {
            onScoreSavedListener.onScoreSaved(pantalla);
        }
    }

    @JavascriptInterface
    public void mostrarPubli2() {
        // Switches to the UI thread before starting the ad activity or resuming the game.
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                if(interstitialIntent!=null){
                    mContext.startActivity(interstitialIntent);
                    // After this, another show call without a fresh load resumes the game instead
                    // of showing an ad.
                    interstitialIntent = null;
                }else{
                    MainActivity.continuarJuego();
                }
            }
        });
    }

    @JavascriptInterface
    public void cargarPubli2() {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                InterstitialRequester.create(requestCallback)
                        .request(mContext);

            }
        });
    }



    @JavascriptInterface
    public void estaenMenu()  {
        MainActivity.estaenMenu=true;
    }
    @JavascriptInterface
    public void noestaenMenu()  {
        MainActivity.estaenMenu=false;
    }
    public void setOnScoreSavedListener(OnScoreSavedListener listener) {
        this.onScoreSavedListener = listener;
    }

    /**
     * Any outcome other than an available ad sets interstitialIntent to null, so the next
     * mostrarPubli2 falls back to continuarJuego.
     */
    private RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onAdAvailable(Intent intent) {
            interstitialIntent = intent;

            Log.d(TAG, "Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            interstitialIntent = null;
            Log.d(TAG, "No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            interstitialIntent = null;
            Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }

    };

}

/*
 * Handles an install-referrer broadcast. It saves the "referrer" extra to a private file named
 * "campaign", sends a GET to a fixed pixel URL (adding the encoded referrer as id when one is
 * present), and then passes the same intent on to Google Analytics' CampaignTrackingReceiver. Each
 * GET uses its own Volley queue, which the response or error callback stops.
 */
package com.pelvovel.trumpontop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CampaignBroadCastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the intent has no extras, the else branch still sends the bare pixel but writes no
        // file.
        Bundle b = intent.getExtras();
        String pixel = "";
        if(b != null){
            String referrer = intent.getExtras().getString("referrer");
            try {

                // MODE_PRIVATE truncates the file, so each broadcast replaces the previous
                // referrer. A null referrer leaves the file empty.
                FileOutputStream fos = context.openFileOutput("campaign", Context.MODE_PRIVATE);
                if(referrer != null)
                    fos.write(referrer.getBytes());
                // A failure to write is ignored, so the pixel request and the Analytics hand-off
                // still run.
                fos.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }

            //Aqui llamara a un pixel
            if(referrer != null && referrer.length() != 0){
                //Url del pixel
                pixel = "http://ad2.adschemist.com/pixelserver?idpixel=2244&id=" + Uri.encode(referrer);
            }else{
                //Url del pixel
                pixel = "http://ad2.adschemist.com/pixelserver?idpixel=2244";
            }

            // A new queue is made for each broadcast and serves only this one request. Because of
            // Uri.encode above, a referrer such as utm_source=a&utm_medium=b travels as a single
            // id value instead of adding query parameters.
            RequestQueue queue = Volley.newRequestQueue(context);
            //Lanzamos la peticion, no importa lo que venga en la respuesta
            StringRequest stringRequest = new StringRequest(Request.Method.GET, pixel,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                }
            });
            // The request runs asynchronously, so onReceive goes on to the Analytics receiver
            // without waiting for the reply.
            queue.add(stringRequest);
        }else{
            //Url del pixel para campañas
            pixel = "http://ad2.adschemist.com/pixelserver?idpixel=2244";

            RequestQueue queue = Volley.newRequestQueue(context);
            //Lanzamos la peticion, no importa lo que venga en la respuesta
            StringRequest stringRequest = new StringRequest(Request.Method.GET, pixel,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                }
            });
            queue.add(stringRequest);
        }
        //Pasamos el intent al receptor de campañas de Google Analytics
        new CampaignTrackingReceiver().onReceive(context, intent);
    }

}

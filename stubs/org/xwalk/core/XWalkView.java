// Stand-in for Crosswalk's web view: Android's own WebView does the work.
package org.xwalk.core;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public class XWalkView extends WebView {

    public XWalkView(Context context, Activity activity) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void load(String url, String content) {
        loadUrl(url);
    }
}

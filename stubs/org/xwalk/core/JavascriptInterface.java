// Stand-in for Crosswalk's annotation on methods that the page may call.
package org.xwalk.core;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}

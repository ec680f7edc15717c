/*
 * MediaController subclass whose three constructors only forward their arguments to the matching
 * MediaController constructors, adding no behaviour.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class MyMediaController extends MediaController {
    public MyMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public MyMediaController(Context context) {
        super(context);
    }
}

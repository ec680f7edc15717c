/*
 * Returns a ConfigBean configured from a context, message and two cancel flags.
 */
package com.obdavia.jsmanager.utils.dialog;

import android.content.Context;

public interface Assignable {

    ConfigBean assignLoading(Context context, CharSequence msg, boolean cancelable, boolean canceledOnTouchOutside);

}

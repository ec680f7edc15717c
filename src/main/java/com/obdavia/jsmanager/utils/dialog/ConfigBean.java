/*
 * Holds a Context set by a chained setter, with a build step that returns its argument.
 */
package com.obdavia.jsmanager.utils.dialog;

import android.app.Activity;
import android.content.Context;

public class ConfigBean {

        private Context context;

        public ConfigBean setActivity(Activity activity) {
            // Returning this lets calls chain.
            this.context = activity;
            return this;
        }

        protected ConfigBean buildLoading(ConfigBean configBean) {
            return configBean;
        }

}

/*
 * Screen callbacks that start and end a loading indicator and show a prompt.
 */
package com.obdavia.jsmanager.baseclass;

public interface BaseView {
    void startLoading();

    void endLoading();

    void promptMsging(String msg);
}

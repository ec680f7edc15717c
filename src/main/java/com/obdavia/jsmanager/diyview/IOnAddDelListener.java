/*
 * Callback for add and delete results at a position. Failures also carry a FailType that tells
 * whether a maximum or a minimum count stopped the change.
 */
package com.obdavia.jsmanager.diyview;

public interface IOnAddDelListener {
    void onAddSuccess(int dangerPosition);

    void onDelSuccess(int dangerPosition);

    void onAddFailed(int dangerPosition, FailType currentNumberIsMaxOrDanger);

    void onDelFaild(int dangerPosition, FailType currentNumberIsMaxOrDanger);

    enum FailType {
        COUNT_MAX, COUNT_MIN
    }
}

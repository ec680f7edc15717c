/*
 * Callback that takes the int position at which an account was added.
 */
package com.obdavia.jsmanager.diyview;

public interface IOnAddAccountListener {
    void onAddSuccess(int position);

}

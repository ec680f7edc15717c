/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.obdavia.jsmanager.home.hadpater;

public class ProfileAdapter {
}

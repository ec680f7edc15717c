/*
 * Declares an empty class, so its instances carry no data beyond their type.
 */
package com.obdavia.jsmanager.bean;

public class MessageEvent {
}

/*
 * Android entry activity that adds no code and inherits all its behavior from Capacitor's
 * BridgeActivity.
 */
package com.mibetia.vocal.booking;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}

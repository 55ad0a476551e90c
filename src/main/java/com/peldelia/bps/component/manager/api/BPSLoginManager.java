/*
 * Declares a public class with no fields or methods.
 */
package com.peldelia.bps.component.manager.api;

public class BPSLoginManager {
}

/*
 * Stand-in for the appframe2 data container type (used as a type only).
 */
package com.ai.appframe2.common;

public interface DataContainerInterface {
}

/*
 * Stand-in for the appframe2 data framework's data-structure type; the program uses it as a type only.
 */
package com.ai.appframe2.common;

public interface DataStructInterface {
}

/*
 * Stand-in for the base workflow engine's FlowBase type (used as a type only).
 */
package com.ai.comframe.vm.engine;

public interface FlowBase {
}

/*
 * Stand-in for the base workflow engine's Task type (used as a type only).
 */
package com.ai.comframe.vm.engine;

public interface Task {
}

/*
 * Stand-in for the base workflow engine's TaskUser type (used as a type only).
 */
package com.ai.comframe.vm.engine;

public interface TaskUser {
}

/*
 * Stand-in for the base workflow engine's TaskDecision type (used as a type only).
 */
package com.ai.comframe.vm.engine;

public interface TaskDecision {
}

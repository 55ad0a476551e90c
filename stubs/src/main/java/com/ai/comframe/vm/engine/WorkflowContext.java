/*
 * Stand-in for the base workflow engine's workflow context (used as a type only).
 */
package com.ai.comframe.vm.engine;

public interface WorkflowContext {
}

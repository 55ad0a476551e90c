/*
 * Stand-in for the base workflow engine's TaskUserTemplate type (used as a type only).
 */
package com.ai.comframe.vm.template;

public interface TaskUserTemplate {
}

/*
 * Stand-in for the base workflow engine's TaskAutoTemplate type (used as a type only).
 */
package com.ai.comframe.vm.template;

public interface TaskAutoTemplate {
}

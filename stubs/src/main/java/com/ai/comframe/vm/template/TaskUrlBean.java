/*
 * Stand-in for the base workflow engine's task URL bean (used as a type only).
 */
package com.ai.comframe.vm.template;

public class TaskUrlBean {
}

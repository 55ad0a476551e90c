/*
 * Submits two sample asynchronous service calls, then prints an end marker.
 */
package com.ai.comframe.vm.ex.manager;

public class Main {
  public static void main(String[] args) {
    MainThread main = new MainThread();
    main.process();
    System.out.println("end-------->");
  }
}

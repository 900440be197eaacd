/*
 * Carries one boolean result, false until it is set.
 */
package com.briletra;

public class Task {
  private boolean taskResult;

  public void setTaskResult(boolean taskResult) {
    this.taskResult = taskResult;
  }

  public boolean getTaskResult() {
    return this.taskResult;
  }
}

/*
 * Runs as a task whose execution hands its inherited data to the task manager's static stop call.
 */
package com.igexin.push.core.task;

import com.igexin.push.base.Task;

public final class StopTask extends Task {
   final TaskManager manager;

   public StopTask(TaskManager manager) {
      this.manager = manager;
   }

   @Override
   public final void execute() throws Exception {
      TaskManager.getInstance();
      TaskManager.stop(this.data);
   }
}

package com.igexin.push.core.task;

import android.util.Log;

import com.igexin.push.base.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks handed to it, one at a time, on its own thread. stop() halts the running manager:
 * queued and later tasks don't run, and the next getInstance() makes a fresh manager.
 */
public class TaskManager {
   private static final String TAG = "TaskManager";
   private static TaskManager instance;

   /**
    * One thread, so tasks run in the order added and never overlap.
    */
   private final ExecutorService executor = Executors.newSingleThreadExecutor();

   public static synchronized TaskManager getInstance() {
      if (instance == null) {
         instance = new TaskManager();
      }
      return instance;
   }

   public void addTask(Task task) {
      // The same lock as stop(), so the manager cannot shut down between the check and execute().
      synchronized (TaskManager.class) {
         if (executor.isShutdown()) {
            return;
         }
         // The catch logs a failing task instead of throwing, so later tasks still run.
         executor.execute(() -> {
            try {
               task.execute();
            } catch (Exception e) {
               Log.e(TAG, "task failed", e);
            }
         });
      }
   }

   public static synchronized void stop(Object data) {
      Log.i(TAG, "stop " + data);
      if (instance != null) {
         // Drops queued tasks and interrupts the running one; from then on addTask returns without
         // running anything.
         instance.executor.shutdownNow();
         // Cleared so the next getInstance() builds a new manager with a new executor.
         instance = null;
      }
   }
}

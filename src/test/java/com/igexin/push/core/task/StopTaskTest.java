/*
 * Checks that TaskManager keeps running after a task throws. It also checks that a StopTask run on
 * the manager stops it: getInstance() then gives a new manager. Tasks queued behind the stop, or
 * added after it, never run.
 */
package com.igexin.push.core.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.igexin.push.base.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopTaskTest {

    private static Task task(Runnable body) {
        return new Task() {
            @Override
            public void execute() {
                body.run();
            }
        };
    }

    @Test
    public void stopTaskStopsItsManager() throws Exception {
        TaskManager manager = TaskManager.getInstance();
        CountDownLatch ran = new CountDownLatch(1);
        // The manager logs this task's exception and goes on, so the next task still runs and
        // counts the latch down.
        manager.addTask(task(() -> {
            throw new IllegalStateException("a failing task");
        }));
        manager.addTask(task(ran::countDown));
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        StopTask stop = new StopTask(manager);
        stop.data = "stop";
        AtomicBoolean late = new AtomicBoolean();
        manager.addTask(stop);
        // Queued behind the stop, so it must be dropped rather than run.
        manager.addTask(task(() -> late.set(true)));
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, because the stop runs on the manager's own thread.
        while (TaskManager.getInstance() == manager && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // addTask finds the executor shut down and returns without queuing; the sleep gives a
        // wrongly queued task time to set the flag.
        manager.addTask(task(() -> late.set(true)));
        Thread.sleep(100);

        assertTrue(TaskManager.getInstance() != manager);
        assertFalse(late.get());
    }
}

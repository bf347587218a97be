/*
 * Thread factory for the task executors; each thread it makes gets the priority passed to the
 * constructor.
 */
package info.qfm.task;

import java.util.concurrent.ThreadFactory;

final class PriorityThreadFactory implements ThreadFactory {

	final int priority;

    PriorityThreadFactory(int priority){
            this.priority = priority;
    }

    public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setPriority(priority);
            return t;
    }
}

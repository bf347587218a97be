/*
 * Hands out task ids and builds the fixed-size thread pools that background tasks use.
 */
package info.qfm.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * TaskExecutors generates task ids and thread pool executors
 *
 */
public class TaskExecutors {
	private static int idCounter = 1;
	static public int nextId() {
		synchronized (TaskExecutors.class) {
			// The counter is incremented before it is returned, so the first id handed out is 2.
			idCounter = idCounter + 1;
			return idCounter;
		}
	}
	static public ThreadPoolExecutor newExecutor(int threadCount, int priority) {
		PriorityThreadFactory threadFactory = new PriorityThreadFactory(priority);
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		// Core and maximum sizes are equal and the queue is unbounded, so extra work waits in the
		// queue and is never rejected for lack of room.
		ThreadPoolExecutor newTaskExecutor = new ThreadPoolExecutor(threadCount, threadCount, 10000, TimeUnit.MILLISECONDS, queue);
		newTaskExecutor.setThreadFactory(threadFactory);
		return newTaskExecutor;
	}
}

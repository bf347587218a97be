/*
 * Lifecycle notices that TaskRunnable sends to a message's caller around each run.
 */
package info.qfm.task;

public enum TaskState {
	STARTED,
	STOPPED
}

package info.qfm.task;

/**
 * BaseTask generates and assigns an id and registers the task
 *
 */
public abstract class BaseTask implements Task {
	/**
	 * Each new task gets the next id and is registered under it at construction.
	 */
	final private int id;

	public BaseTask() {
		this(TaskExecutors.nextId());
	}
	public BaseTask(int id) {
		this.id = id;
		TaskRegistry.register(this);
	}
	
	@Override
	public int getId() {
		return id;
	}
}

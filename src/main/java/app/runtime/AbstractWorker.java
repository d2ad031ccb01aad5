/*
 * Defines a work unit that runs through execute() and then reports a WorkResult.
 */
package app.runtime;

public abstract class AbstractWorker {
	public abstract void execute();
	
	public abstract WorkResult getResult();
}

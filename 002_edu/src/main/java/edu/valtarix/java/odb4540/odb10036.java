package edu.valtarix.java.odb4540;

/**
 * A PeriodicRunner whose delay can be changed while it runs.
 */
public class odb10036 extends PeriodicRunner {
	public odb10036(Runnable task, long delay) {
		super(task, delay);
	}

	public void odb10038(long delay) {
		setDelay(delay);
	}
}

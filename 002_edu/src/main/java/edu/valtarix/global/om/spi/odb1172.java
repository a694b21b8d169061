package edu.valtarix.global.om.spi;

/**
 * The object manager that the web engine creates; the behaviour is that of ObjectManager.
 */
public class odb1172 extends ObjectManager {

	private static final long serialVersionUID = 1L;

	/**
	 * The key of a managed object; the behaviour is that of ObjectManager.ObjectKey.
	 */
	public static class odb1173 extends ObjectKey {
		private static final long serialVersionUID = 1L;

		public odb1173(String name) {
			super(name);
		}
	}

	public odb1172() {
		super();
	}
}

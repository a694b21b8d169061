package edu.valtarix.db;

/**
 * A piece of SQL text with its bind values that can be written into a SqlBuilder.
 */
public interface SqlFragment {
	/**
	 * Appends the text and the parameters of this fragment to builder.
	 */
	public void appendTo(SqlBuilder builder);
}

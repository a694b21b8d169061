/*
 * Extends Spring's JdbcTemplate with helpers that take an SQL object and hand its text and
 * parameter array to the inherited query, update and execute methods. Single-row lookups cap the
 * statement at one row. Paging runs on a scrollable read-only statement so an extractor such as
 * PageExtractor can jump to a row. LOB reads and writes go through the lobHandler field, which
 * starts as one DefaultLobHandler shared by every instance; getInstance finds or builds a template
 * from beans known to BeanLoader.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.service.BeanLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ParameterDisposer;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlProvider;
import org.springframework.jdbc.core.SqlTypeValue;
import org.springframework.jdbc.core.StatementCreatorUtils;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.jdbc.core.support.AbstractLobStreamingResultSetExtractor;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobCreator;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.util.FileCopyUtils;

/**
 * ext spring jdbc template
 */
public class JdbcTemplateEx extends JdbcTemplate implements BeanNameAware {

	static final LobHandler DEFAULT_LOB_HANDLER = new DefaultLobHandler();
	String beanName;
	
	public JdbcTemplateEx() {
		super();
	}

	public JdbcTemplateEx(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Looks up in order: a JdbcTemplateEx bean; then a JdbcTemplate bean, reused when it already
	 * is a JdbcTemplateEx and otherwise wrapped by a new instance on its DataSource; finally a new
	 * instance on the DataSource bean. Instances built in the last two cases are not kept, so each
	 * such call makes another.
	 */
	public static JdbcTemplateEx getInstance(){
		if(BeanLoader.containsBean(JdbcTemplateEx.class)){
			return (JdbcTemplateEx) BeanLoader.getBean(JdbcTemplateEx.class);
		}
		if(BeanLoader.containsBean(JdbcTemplate.class)){
			Object template = BeanLoader.getBean(JdbcTemplate.class);
			if(template instanceof JdbcTemplateEx){
				return (JdbcTemplateEx) template;
			}
			return new JdbcTemplateEx(((JdbcTemplate) template).getDataSource());
		}
		return new JdbcTemplateEx((DataSource) BeanLoader.getBean(DataSource.class));
	}

	/**
	 * Used by the blob and clob readers and by updateWithLob; it starts as the shared
	 * DEFAULT_LOB_HANDLER until setLobHandler replaces it for this instance.
	 */
	LobHandler lobHandler = DEFAULT_LOB_HANDLER;

	public void setLobHandler(LobHandler lobHandler) {
		Debug.check(lobHandler);
		this.lobHandler = lobHandler;
	}

	public LobHandler getLobHandler() {
		return this.lobHandler;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/**
	 * Passes straight to the inherited method; declared public here so a custom statement creator
	 * and a parameter setter can be combined by callers, as findFirst and queryPart do.
	 */
	public Object query(PreparedStatementCreator psc, PreparedStatementSetter pss,
	                             ResultSetExtractor rse) throws DataAccessException {
		return super.query(psc, pss, rse);
	}

	/**
	 * Builds JDBC call escape syntax with one placeholder per parameter, e.g. procName p with
	 * three params gives "{call p(?,?,?) }", while a null or empty array gives "{call p }". Only a
	 * null array takes the no-argument update.
	 */
	public void callProc(String procName, Object[] params){
		StringBuffer buf = new StringBuffer();
		buf.append("{call ").append(procName);
		if(params!=null && params.length>0){
			buf.append("(");
			int n = params.length;
			for(int i = 0; i < n; i ++){
				buf.append("?");
				if(i!= n-1){
					buf.append(",");
				}
			}
			buf.append(")");
		}
		buf.append(" }");
		if(params!=null){
			update(buf.toString(), params);
		}else{
			update(buf.toString());
		}
	}

	public int update(SQL sql){
		return update(sql.getText(), sql.getParamsArray());
	}

	public boolean exists(SQL sql){
		if(findFirst(sql)!=null){
			return true;
		}
		return false;
	}
	
	public List find(SQL sql){
		return queryForList(sql.getText(), sql.getParamsArray());
	}
	
	public int findInt(SQL sql){
		return queryForInt(sql.getText(), sql.getParamsArray());
	}

	/**
	 * setMaxRows(1) limits the statement to one row, and FirstRowExtractor's result is cast to
	 * Map; exists treats a non-null result as a hit.
	 */
	public Map findFirst(SQL sql){
		return (Map) query(new MaxRowsPreparedStatementCreator(sql.getText(), 1), new ArgPreparedStatementSetter(sql.getParamsArray()), new FirstRowExtractor());		
	}
	
	/**
	 * find scalar values
	 */
	public List findScalar(SQL sql){
		return query(sql.getText(), sql.getParamsArray(), FirstColumnRowMapper.SINGLETON);
	}
	
	/**
	 * Runs the whole query on a scroll-insensitive, read-only statement so the extractor can move
	 * the cursor freely, for example with absolute() as PageExtractor does.
	 */
	public Object queryPart(SQL sql, final ResultSetExtractor extractor){
		return query(new ScrollablePreparedStatementCreator(sql.getText()), new ArgPreparedStatementSetter(sql.getParamsArray()), extractor);
	}

	/**
	 * Streams column 1 of the result row into os through the current lobHandler; a null stream
	 * writes nothing, and os is left open for the caller.
	 */
	public void outputBlob(SQL sql, final OutputStream os) {
		query(sql.getText(), sql.getParamsArray(), new AbstractLobStreamingResultSetExtractor() {

			public void streamData(ResultSet rs) throws SQLException, IOException {
				InputStream is = lobHandler.getBlobAsBinaryStream(rs, 1);
				if (is != null) {
					FileCopyUtils.copy(is, os);
				}
			}
		});

	}

	/**
	 * Returns null when the query yields no row; otherwise reads column 1 of the first row only
	 * and ignores any further rows.
	 */
	public byte[] getBlobBytes(SQL sql) {
		return (byte[])query(sql.getText(), sql.getParamsArray(),
				new ResultSetExtractor() {
			public Object extractData(ResultSet rs) throws SQLException {
				if (!rs.next()) {
					return null;
				}
				return lobHandler.getBlobAsBytes(rs, 1);
			}
		});
	}

	public String getClobString(SQL sql) {
		return (String)query(sql.getText(), sql.getParamsArray(), new  ResultSetExtractor() {
			public Object extractData(ResultSet rs) throws SQLException {
				if (!rs.next()) {
					return null;
				}
				// Goes through getLobHandler() rather than the field, so an override of the getter
				// applies here.
				return getLobHandler().getClobAsString(rs, 1);
			}
		});
	}

	public void outputClob(SQL sql, final Writer out) {
		query(sql.getText(), sql.getParamsArray(), new AbstractLobStreamingResultSetExtractor() {
			public void streamData(ResultSet rs) throws SQLException, IOException {
				Reader is = lobHandler.getClobAsCharacterStream(rs, 1);
				if (is != null) {
					FileCopyUtils.copy(is, out);
				}
			}
		});

	}

	/**
	 * The Spring callback binds values through a LobCreator from lobHandler, runs executeUpdate
	 * and returns the affected row count, closing the LobCreator afterwards.
	 */
	public int updateWithLob(final SQL sql) {
		Number ret = (Number) execute(sql.getText(),
				new AbstractLobCreatingPreparedStatementCallback(lobHandler) {
			protected void setValues(PreparedStatement ps, LobCreator lobCreator)
					throws SQLException {
				setParameterValues(ps, sql.getParamsArray(), lobCreator);
			}
		});
		return ret.intValue();
	}

	/**
	 * Binds params to 1-based JDBC positions: ClobHolder values as strings and BlobHolder values
	 * as bytes through the LobCreator, anything else with an unknown SQL type. params must not be
	 * null, since its length is read first.
	 */
	void setParameterValues(PreparedStatement ps, Object[] params, LobCreator lobCreator) throws SQLException {
		int n = params.length;
		for(int i = 0; i < n; i ++){
			Object param = params[i];
			if(param instanceof ClobHolder){
				ClobHolder clob = (ClobHolder) param;
				lobCreator.setClobAsString(ps, i+1, clob.getString());
			}else if(param instanceof BlobHolder) {
				BlobHolder blob = (BlobHolder) param;
				lobCreator.setBlobAsBytes(ps, i+1, blob.getBytes());
			}else{
				// A null parameter is bound as an empty string here, whereas
				// ArgPreparedStatementSetter passes null through.
				if(param == null){
					param = "";
				}
				StatementCreatorUtils.setParameterValue(ps, i+1, SqlTypeValue.TYPE_UNKNOWN, null, param);
			}
		}
	}

	/**
	 * Binds args to 1-based positions with unknown SQL type; a null array binds nothing. As a
	 * ParameterDisposer, JdbcTemplate calls cleanupParameters after the statement runs.
	 */
	protected static class ArgPreparedStatementSetter implements PreparedStatementSetter, ParameterDisposer {

		private final Object[] args;

		public ArgPreparedStatementSetter(Object[] args) {
			this.args = args;
		}

		public void setValues(PreparedStatement ps) throws SQLException {
			if (this.args != null) {
				for (int i = 0; i < this.args.length; i++) {
					Object arg = this.args[i];
					StatementCreatorUtils.setParameterValue(ps, i + 1, SqlTypeValue.TYPE_UNKNOWN, null, arg);
				}
			}
		}

		public void cleanupParameters() {
			StatementCreatorUtils.cleanupParameters(this.args);
		}
	}

	/**
	 * Through SqlProvider, JdbcTemplate can report the SQL in logs and translated exceptions.
	 */
	protected static class ScrollablePreparedStatementCreator implements PreparedStatementCreator, SqlProvider {

		private final String sql;

		public ScrollablePreparedStatementCreator(String sql) {
			this.sql = sql;
		}

		public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
			return con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		}

		public String getSql() {
			return this.sql;
		}
	}

	/**
	 * setMaxRows makes the driver drop rows past maxRows; findFirst passes 1.
	 */
	protected static class MaxRowsPreparedStatementCreator implements PreparedStatementCreator, SqlProvider {

		private final String sql;
		private int maxRows;

		public MaxRowsPreparedStatementCreator(String sql, int maxRows) {
			this.sql = sql;
			this.maxRows = maxRows;
		}

		public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
			PreparedStatement stm = con.prepareStatement(sql);
			stm.setMaxRows(maxRows);
			return stm;
		}

		public String getSql() {
			return this.sql;
		}
	}

	
}

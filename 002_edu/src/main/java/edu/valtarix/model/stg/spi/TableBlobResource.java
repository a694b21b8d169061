/*
 * Exposes one blob column of one table row, located through a TableFieldLocator, as an odb811
 * resource. Every read and write runs a new statement on the named data source, matched on the
 * locator's primary-key field and value. write updates the column from a stream, and writeTo and
 * getInputStream select it. saveTo copies that stream into a file.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb811;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class TableBlobResource implements odb811
{
	String referenceName;
	String dataSource;
	TableFieldLocator locator;

	protected TableBlobResource(String referenceName, String dataSource, TableFieldLocator locator)
	{
		Debug.check(referenceName);
		Debug.check(dataSource);
		Debug.check(locator);
		
		this.referenceName = referenceName;
		this.dataSource = dataSource;
		this.locator = locator;
	}
	
	public String getReferenceName()
	{
		return referenceName;
	}

	public void write(InputStream source)
	{
		SQL.begin().update().table(locator.getTableName()).set().
			assign(locator.getFieldName(), source).
			where().
			eq(locator.getPkField(), locator.getPkValue()).
			end().execute(dataSource);
	}

	public void writeTo(OutputStream dest)
	{
		SQL.begin().select().field(locator.getFieldName()).from().
			table(locator.getTableName()).
			where().
			eq(locator.getPkField(), locator.getPkValue()).end().query(dataSource).out(dest);
	}
		
	public InputStream getInputStream()
	{
		SqlQueryResult qr = SQL.begin().select().field(locator.getFieldName()).from().
			table(locator.getTableName()).
			where().
			eq(locator.getPkField(), locator.getPkValue()).
			end().query(dataSource);
		InputStream in = qr.streamValue();

		return in;
	}

	public long getContentLength()
	{
		// The length is never queried, so callers get -1 instead of a size.
		return -1;
	}
	
	public void saveTo(File file)
	{
		InputStream in = getInputStream();
		try
		{
			FileUtils.save(file, in);
		}
		finally
		{
			// The stream opened by getInputStream is closed here even when FileUtils.save throws,
			// because saveTo is the method that opened it.
			IoUtils.safeClose(in);
		}
	}
	
	public Map getAttributes()
	{
		return null;
	}
}

/*
 * Builds two in-memory rows keyed by three column names and wraps them in a ListPageViewer. It
 * exports them as CSV with those names as the column list, writing into a StringWriter that is
 * then traced. Nothing is asserted.
 */
package test.edu.thu.tools.export;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.spi.ListPageViewer;
import edu.valtarix.tools.export.ExportUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestExportUtils extends UnitTest
{

	public TestExportUtils()
	{
	}

	public TestExportUtils(String caseName)
	{
		super(caseName);
	}

	public void testToCSV() throws Exception
	{
		List fieldNames = new ArrayList();
		fieldNames.add("编号");
		fieldNames.add("名称");
		fieldNames.add("价格");
		List items = new ArrayList();
		Map info = new HashMap();
		// The cell values hold a tab, double quotes, an inner space and, in the next row, a comma,
		// so the CSV output shows how each is written.
		info.put("编号", "00\t2");
		info.put("名称", "\"dddfff\"");
		info.put("价格", "789 8");
		Map info1 = new HashMap();
		info1.put("编号", "001");
		info1.put("名称", "fff,fff");
		info1.put("价格", "789.78");

		items.add(info);
		items.add(info1);

		IPageViewer viewer = new ListPageViewer(items);
		// The total count, 2 here, is passed as the page size.
		int pageSize = viewer.getTotalCount();
		StringWriter out = new StringWriter();
		ExportUtils.exportToCSV(viewer, pageSize, fieldNames,out);
		Debug.trace(out);
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestExportUtils("testToCSV"));
	}
}

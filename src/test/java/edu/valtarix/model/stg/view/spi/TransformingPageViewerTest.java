/*
 * Checks that TransformingPageViewer applies its transformer to each row it returns, without
 * changing the wrapped list.
 */
package edu.valtarix.model.stg.view.spi;

import static org.junit.Assert.assertEquals;

import edu.valtarix.model.data.transform.ITransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A viewer that passes the rows of another through a transformer.
 */
public class TransformingPageViewerTest {

	@Test
	public void theWrappedRowsAreTransformedOnceEachTime() {
		List rows = new ArrayList(Arrays.asList(new String[] { "a", "b" }));
		TransformingPageViewer viewer = new TransformingPageViewer(new ListPageViewer(rows), new ITransformer() {
			public Object transform(Object data) {
				return data + "!";
			}
		});
		// The first getAll result is dropped. The second call must still give a! rather than a!!,
		// so rows are not transformed twice.
		viewer.getAll();
		assertEquals(Arrays.asList(new String[] { "a!", "b!" }), viewer.getAll());
		assertEquals(Arrays.asList(new String[] { "a!" }), viewer.listPage(1, 1));
		// The source list keeps its original values.
		assertEquals(Arrays.asList(new String[] { "a", "b" }), rows);
	}
}

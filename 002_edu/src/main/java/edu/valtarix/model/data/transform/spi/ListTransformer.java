/*
 * Transforms chosen positions of a List in place, each with the transformer registered for that
 * index; other positions stay as they are, and the same list object is returned.
 */
package edu.valtarix.model.data.transform.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.set.ext.odb6191;

import java.util.List;

public class ListTransformer implements ITransformer {
	
	/**
	 * Holds index and transformer pairs from setItemTransformer; transform reads the i-th pair's
	 * index with odb6196 and its transformer with odb6197.
	 */
	odb6191 itemTransformers = new odb6191();

	public ListTransformer() {
	}

	public void setItemTransformer(int index, ITransformer itemTransformer) {
		Debug.check(itemTransformer);
		itemTransformers.set(index, itemTransformer);
	}

	public Object transform(Object source) {
		List list = (List) source;
		// A null list gives null; a non-List source fails at the cast above.
		if (list == null) {
			return null;
		}
		int size = itemTransformers.size();
		for (int i = 0; i < size; ++i) {
			int index = itemTransformers.odb6196(i);
			ITransformer itemTransformer = (ITransformer) itemTransformers
					.odb6197(i);
			// A registered index past the end of the list makes List.get throw
			// IndexOutOfBoundsException.
			Object item = list.get(index);
			item = itemTransformer.transform(item);
			list.set(index, item);
		}
		return list;
	}
}

package edu.valtarix.db.util;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.model.stg.view.Pager;

import java.util.List;

// Viewer that expands tree layers into paged table data.
public interface ILayerTableViewer {
	int getViewMode();
	void setViewMode(int viewMode);
	int getRootLevel();
	void setRootLevel(int rootLevel);
	/**
	 * Both expand methods return their rows as a Pager, not as a full list.
	 */
	Pager expandLayer(LayerCode targetLayer, int level);
	Pager expandLayers (List layers, int level);
}

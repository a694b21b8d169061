/*
 * Carries a loader node's configuration in two forms, a TreeNodeConfig over the node and an
 * odb8684 over the map from odb883.odb8690, and applies one of them to an instance.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.odb8000;
import edu.valtarix.config.spi.TreeNodeConfig;
import edu.valtarix.config.spi.odb8684;
import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

class LoaderConfig implements odb8000
{
	private static final long serialVersionUID = -940057933313144346L;
	
	IConfigInfo configInfo;
	
	odb8000 config;
	
	public LoaderConfig(TreeNode node)
	{
		this.configInfo = new TreeNodeConfig(node);
		Map config = odb883.odb8690(node);
		this.config = new odb8684(config);
	}
	
	public void odb7738(Object instance, Object context)
	{
		// IConfigurable instances receive the TreeNodeConfig; any other instance is passed to the
		// odb8684 together with the context.
		if (configInfo != null && instance instanceof IConfigurable)
		{
			((IConfigurable) instance).setConfig(configInfo);
		}
		else if (config != null)
		{
			config.odb7738(instance, context);
		}
	}
}

package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.cp.DsCompiler;
import edu.valtarix.model.stg.ds.spi.cp.DsMetaCompiler;
import edu.valtarix.model.stg.util.odb1822;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;

/**
 * Loads the data sources described by the ds.xml files of a directory, each compiled from its
 * meta node under the name it was loaded by.
 */
public class MetaDataSourceLoader implements IProducer {
	String rootPath;

	public MetaDataSourceLoader(String rootPath) {
		Debug.check(rootPath);
		this.rootPath = rootPath;
	}

	/**
	 * Makes the files under rootPath the data sources that DataSourceLoader loads, and their
	 * metas the ones that DataSourceMeta.load loads.
	 */
	public static void register(String rootPath) {
		DataSourceLoader.setDataSourceLoader(new MetaDataSourceLoader(rootPath));
		DataSourceMeta.setDefaultProduer(new MetaFileProducer(rootPath));
	}

	/**
	 * Loads the meta of the file of that name under rootPath (a dataSource node, as for the data
	 * source itself); null when there is no such file.
	 */
	static class MetaFileProducer implements IProducer {
		String rootPath;

		MetaFileProducer(String rootPath) {
			this.rootPath = rootPath;
		}

		public Object getInstance(String name, Object context) {
			TreeNode meta = name == null ? null : loadNode(rootPath, name);
			if (meta == null)
				return null;
			DataSourceMeta dsMeta = new DsMetaCompiler().compileMeta(meta, (IServiceContext) context);
			dsMeta.setMetaName(name);
			return dsMeta;
		}
	}

	/**
	 * Null when there is no file of that name; a file of references without a provider gives its
	 * locator; context is the IServiceContext of the caller.
	 */
	public Object getInstance(String name, Object context) {
		TreeNode meta = loadNode(rootPath, name);
		if (meta == null)
			return null;
		if (meta.existingChild(DsConstants.PROVIDER_NAME) == null && meta.existingChild(DsConstants.REFERENCES_NAME) != null)
			return new DsCompiler().compileLocator(meta, (IServiceContext) context);
		IDataSource ds = new DsCompiler().compileDataSource(meta, (IServiceContext) context);
		ds.setName(name);
		return ds;
	}

	/**
	 * The dataSource node of the file of that name under rootPath (of the class path resource for
	 * a "classpath:" name), named after the file; null when there is no such file.
	 */
	static TreeNode loadNode(String rootPath, String name) {
		TreeNode node;
		if (name.startsWith(DataSourceLoader.CLASS_PATH_PREFIX)) {
			node = odb1822.loadXml(name);
		} else {
			File file = new File(rootPath, name);
			if (!file.exists())
				return null;
			node = DomToTree.getInstance().transform(file);
		}
		if (node != null)
			node.setAttribute("name", name);
		return node;
	}
}

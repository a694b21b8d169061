/*
 * Turns a tree node description into a data source, and separately into a data source locator.
 * compileDataSource first compiles the metadata with DsMetaCompiler, then reuses that compiler's
 * TplC to compile commands, interceptors, the main provider and any sub-providers. The data source
 * is then built in layers: provider inside DataSourceImpl, optionally inside an instance of the
 * configured class, and finally inside InterceptorDataSource. compileLocator turns the node's
 * references into a DataSourceLocator.
 */
package edu.valtarix.model.stg.ds.spi.cp;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.java.aop.spi.MapMethodInvocation;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.model.stg.ds.filter.InterceptorDataSource;
import edu.valtarix.model.stg.ds.spi.ComposeDataProvider;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.stg.ds.spi.DataSourceLocator;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.util.List;
import java.util.Map;

public class DsCompiler implements DsConstants {

    public DsCompiler() {
    }

    public IDataSource compileDataSource(TreeNode info, IServiceContext context) {
        DsMetaCompiler metaCp = new DsMetaCompiler();
        DataSourceMetaImpl dsMeta = (DataSourceMetaImpl) metaCp.compileMeta(info, context);
        TplC cp = metaCp.getCp();

        Class dsClass = null;
        String className = info.attribute("class").stripedStringValue();
        if ( className != null ) {
            dsClass = ClassUtils.stringToClass(className);
        }

        // Commands are compiled before the provider and attached to the metadata, so they are
        // already in dsMeta when DataSourceImpl is built from it.
        Map commands = DsCpImpls.compileCommands(info, cp, context);
        MapMethodInvocation interceptors = DsCpImpls.compileInterceptors(info, cp, context);

        dsMeta.setCommands(commands);

        IDataProvider dp = DsCpImpls.compileProvider(info, cp, context);
        List subDps = DsCpImpls.compileSubProviders(info, cp, context);
        // Sub-providers are merged only when the compile step returns a list; with null, the main
        // provider is used unchanged.
        if ( subDps != null ) {
            dp = new ComposeDataProvider(dp, subDps);
        }
        IDataSource ds = buildDataSource(dp, dsMeta, dsClass);
        // Interceptors are the outermost layer, applied after any custom class wrapping.
        if ( interceptors != null ) {
            ds = new InterceptorDataSource(ds, interceptors);
        }

        return ds;
    }

    IDataSource buildDataSource(IDataProvider dp, DataSourceMetaImpl dsMeta, Class dsClass) {
        DataSourceImpl di = new DataSourceImpl(dp, dsMeta);
        IDataSource ds = di.getInstance();

        if ( dsClass != null ) {
            // The built data source is passed to ClassUtils.classToObject with the class, and the
            // result must be an IDataSource, or the cast throws ClassCastException.
            ds = (IDataSource) ClassUtils.classToObject(dsClass, ds);
        }
        return ds;
    }

    public IDataSourceLocator compileLocator(TreeNode info, IServiceContext context) {
        Map locations = DsCpImpls.compileReferences(info);
        // A node with no references yields a null locator rather than an empty one.
        if ( locations == null ) {
            return null;
        }

        // Config value is the default; the cacheable attribute overrides it
        boolean useCache = Coercions.toBoolean(BaseConfig.getVar("ds.meta.use_cache"), false);
        boolean cacheable = info.attribute("cacheable").booleanValue(useCache);
        return new DataSourceLocator(locations, cacheable);

    }
}

/*
 * Applies one fixed config object to a target. When a service context is given, it first passes
 * that context to targets that can take one.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigApplier;
import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7681;
import edu.valtarix.service.IServiceContext;

public class ConfigInfoApplier implements IConfigApplier {

    IConfigInfo config;

    public ConfigInfoApplier(IConfigInfo config) {
        Debug.check(config);
        this.config = config;
    }

    public void apply(Object obj, Object context) {
        // The context is handed over only when it is a service context and the target is of the
        // context-aware type; otherwise it is ignored.
        if (context != null && context instanceof IServiceContext
        		&& obj instanceof odb7681) {
            ((odb7681) obj).setContext(context);
        }
        // A target that is not configurable makes the call throw, with the target as the
        // parameter, instead of skipping the config.
        if (config != null) {
            if (!(obj instanceof IConfigurable))
                throw Exceptions.code("config.CAN_err_not_configurable")
                        .param(obj);
            ((IConfigurable) obj).setConfig(config);
        }
    }
}

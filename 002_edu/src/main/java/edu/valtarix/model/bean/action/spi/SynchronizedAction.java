/*
 * Runs a wrapped action while holding the monitor of the object the lock expression yields, so
 * threads that get the same object run the body one at a time.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class SynchronizedAction extends odb3289 {

    private static final long serialVersionUID = -3237828297318833363L;

    odb841 lockExpr;
    odb880 action;

    public SynchronizedAction(odb841 lockExpr, odb880 action) {
        Debug.check(lockExpr);
        Debug.check(action);
        this.lockExpr = lockExpr;
        this.action = action;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        Object o = lockExpr.evaluate(vars);
        // Locking on null would fail, so a coded error is raised first, with lockExpr.odb8494() as
        // its parameter.
        if (o == null) {
            throw Exceptions.code("odb905.CAN_err_synchronized_on_null").param(lockExpr.odb8494());
        }
        synchronized (o) {
            action.beanAction(args, context);
        }
    }
}

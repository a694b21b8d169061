/*
 * Raises an exception chosen in one of three ways: a thrown expression that must evaluate to a
 * Throwable, an instance built from a class name, or a coded error built from an error code.
 * Whichever one is chosen goes through Exceptions.source before it is thrown.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.BaseException;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ThrowAction extends odb3289 {

    private static final long serialVersionUID = 5435279934246559988L;

    odb841 thrownExpr;
    String className;
    String errorCode;
    odb4537 paramsExpr;

    public ThrowAction(odb841 thrownExpr, String className, String errorCode,
                       odb4537 paramsExpr) {
        // At least one of thrownExpr and errorCode must be given; a className alone does not pass
        // this check.
        Debug.check(thrownExpr != null || errorCode != null);
        this.thrownExpr = thrownExpr;
        this.className = className;
        this.errorCode = errorCode;
        this.paramsExpr = paramsExpr;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        if (thrownExpr != null) {
            Object o = thrownExpr.evaluate(vars);
            // A result that is not a Throwable, null included, becomes a coded error that carries
            // the bad value.
            if (!(o instanceof Throwable)) {
                throw Exceptions.code("odb881.CAN_err_throw_not_exception").param(o);
            }
            throw Exceptions.source((Throwable) o);
        } else {
            Throwable t = null;
            List params = null;
            if (paramsExpr != null)
                params = (List) paramsExpr.evaluate(vars);
            // className wins over errorCode when both are set. The evaluated params are attached
            // only when the built object is a BaseException; otherwise they are dropped.
            if (className != null) {
                t = (Throwable) ClassUtils.stringToObject(className);
                if (t instanceof BaseException)
                    ((BaseException) t).paramList(params);
            } else {
                t = Exceptions.code(errorCode).paramList(params);
            }
            throw Exceptions.source(t);
        }
    }
}

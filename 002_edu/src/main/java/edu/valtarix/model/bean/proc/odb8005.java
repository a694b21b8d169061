package edu.valtarix.model.bean.proc;

/**
 * The context that {@link odb851} processors work on: the variables, nodes, result and current
 * object of a {@link ProcContext} together with the service context and template compiler of a
 * {@link ServiceProcContext}.
 */
public interface odb8005 extends ServiceProcContext {
}

package edu.valtarix.model.bean.proc;

/**
 * The processing context of {@link odb851} processors: variables, result, current object and the
 * service context.
 */
public class odb8030 extends ProcessorContext implements odb8005 {
	private static final long serialVersionUID = -3419216023745106781L;
}

package edu.valtarix.user;

import edu.valtarix.global.odb629;
import edu.valtarix.global.om.IObject;
import edu.valtarix.model.stg.odb4644;
import edu.valtarix.service.IServiceContext;

/**
 * 用户上下文接口
 */
public interface IUserContext extends IServiceContext, IObject,
        IUserAuthority, Auditor, odb629, odb4644, UserIdentity {

	/**
	 * 访问用户上下文.
	 */
	public void access();

	/**
	 * 取得用户额外属性.
	 * 
	 * @param name 属性名.
	 * @return 名称为name的用户属性.
	 */
	public Object getExtAttribute(String name);

	/**
	 * 设置用户额外属性.
	 * 
	 * @param name 属性名.
	 * @param value 属性值.
	 */
	public void setExtAttribute(String name, Object value);
}

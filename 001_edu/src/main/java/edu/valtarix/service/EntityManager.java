/*
 * Lazily creates and caches one IEntityManager from BeanLoader, using a class object looked up
 * once and kept in entityManagerClass; get delegates by class name.
 */
package edu.valtarix.service;

public class EntityManager
{
	static IEntityManager _instance;
	static Class entityManagerClass; //缓存用于查找管理器bean的类
	public static IEntityManager getInstance()
	{
		if (_instance==null) {
			Class c = entityManagerClass;
			if (c==null) try {
				c = Class.forName("edu.valtarix.service.EntityManager");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			entityManagerClass = c;
			_instance = (IEntityManager) BeanLoader.getBean(c);
		}
		return _instance;
	}
	public static Object get(Class clazz, Object id) {
		return getInstance().get(clazz.getName(), id);
	}
}

package edu.valtarix.service;

import java.util.Map;

/**
 * Uniform call interface for services, taking its parameters as a Map.
 */
public interface IServiceCall {
	/**
	 * 调用Service，由两层结构组成，外部是调用者的参数，由设置是最外层Map，内部是具体service的参数，由service的定义最内层Map
	 * @param parameters
	 * @param serviceContext 可以为空，非依赖环境调用
	 * @return 一般是Map类型
	 */
    public Object invoke(Map parameters, IServiceContext serviceContext);
}

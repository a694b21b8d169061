/*
 * Runs a class's main method by reflection: a class name is resolved through ClassUtils, the first
 * public method named main is found through MethodUtils and invoked with no receiver, and the
 * shorter forms supply an empty String array.
 */
package edu.valtarix.java.util;

import java.lang.reflect.Method;

/** 用法说明：
 * Main函数调用者
 * 程序主入口的调用函数，主要Java基础工具，封装了程序主Main函数的调用，其他模块开发者只需要关注
 *  程序逻辑，不再直接调用Main函数
 */
public final class MainLauncher {
    
    final static String MAIN_METHOD = "main";
    
    public static void runMain(String className, String[] args)  {
        Class cls = ClassUtils.stringToClass(className);
        runMain(cls, args);
    }
    
    /**启动类的主方法，调用者无需关心main方法的查找和调用细节，
     * 只需给出类和参数即可。
     */
    public static void runMain( Class cls, String[] args)  {
        Method method = MethodUtils.getMethod( cls, MAIN_METHOD );
        // Wrapping args as the sole element makes invoke pass the array as one argument instead of
        // spreading its strings as separate arguments.
        Object[] margs = {args};
        // @Q: 也许可以使用Coercions来投射类型，免得本方法直接和String[]参数纠合在一起
        // @A: 这个不需要，因为这是固定的参数信息，在各个main put里面保持一致即可
        MethodUtils.invokeMethod( null, method, margs );
    }
    
    public static void runMain( Class cls ) {
        runMain(cls, new String[]{} );
    }
    
    public static void runMain( String className) {
        runMain(className, new String[]{} );
    }
    
}

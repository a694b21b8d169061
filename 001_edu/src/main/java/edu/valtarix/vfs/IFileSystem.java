package edu.valtarix.vfs;

/**
 * 一个可以存储/读取文件的虚拟文件系统接口。<br>
 * 注意：对于所有此接口定义的方法，如果如果参数path是相对路径，
 * 则他们都是相对于系统中所定义的根路径。<br>
 */
public interface IFileSystem
{

	//按flag指定的方式取得path对应的文件，flag取下面的FLAG_*常量。
    IFile getFile(String path, int flag);
    
    /**
     * 删除path指定的文件或目录，目录会被递归删除。
     * 
     * @param path 需要删除的文件路径，只要是能够通过getFile(String)得到的有效路径即可。
     * 
     * @param filter 
     * 		如果为null，则处理所有文件和子目录；否则只处理该filter接受的文件和子目录。
     */
    void remove(String path, IFileFilter filter);
    
    // -----------------------------------------------------------------------
    // 具体实现方法常量定义
    // -----------------------------------------------------------------------

	//无所谓，返回可用
	public static final int FLAG_NONE = 0;
	
	//或者创建相应的文件或文件夹，或者返回已经有的。但重要的是不能保证以后
	//总是可以写，由于这时候可能得到不是真的文件或文件夹，而是一个占位符。
	public static final int FLAG_EXIST_OR_CREATE = 1;
	
	//必须创建相应的文件或文件夹，如果存在相关的，则抛出异常。由于在FlagPlaceholderItem
	//中定义有真正的占位符含义，因此如果存在就异常，否则就会创建。总之，调用后可以保证
	//总是可以写。
	public static final int FLAG_MUST_NOT_EXIST = 2;
	
	//必须存在当前文件或文件夹，否则抛出异常。
	public static final int FLAG_MUST_EXIST = 3;
	
	//总是创建一个占位符文件或文件夹，替换并删除同名的文件或文件夹。其实同名的
	//可能是文件夹或者文件夹的占位符。这和FLAG_MUST_NOT_EXIST是有区别的。
	//但可以保证调用之后可以写。
	public static final int FLAG_ALWAYS_CREATE = 4;
}

/*
 * Wraps one Commons Net FTPClient together with the address, port, user and password used to open
 * it. connect must run before the stream methods: it connects, logs in, and switches to binary
 * type and passive mode. getInputStream and getOutputStream open a transfer on this client. If the
 * server gives no stream, one retry is made on a freshly connected copy, and the returned stream
 * disconnects that copy's client when it finishes. I/O failures are rethrown through
 * Exceptions.source.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP链接类 <br>
 * 此类实现了所有Ftp的基本操作，如连接服务器、断开连接、上传、下载等
 *  
 */
public class FtpConnection {
	
	/**
	 * Static, so it applies to every connection; while true, each connect call adds another
	 * FtpCommandLogger writing to standard output.
	 */
	static boolean debug = true;
	// --------------------------------------------------
	// Private data
	// --------------------------------------------------
	FTPClient ftp;

	String remoteAddress;

	int port;

	String user;

	String password;

	// --------------------------------------------------
	// LifeCycle methods
	// --------------------------------------------------
	/**
	 * 提供一个默认的构造函数，使用前必须设置IP地址、端口、登录用户名和密码
	 *  
	 */
	public FtpConnection() {

	}

	/**
	 * 初始化FtpClient的构造函数
	 * 
	 * @param ftp
	 *            FTPClient客户端
	 */
	public FtpConnection(FTPClient ftp) {
        // Address and port are read from the client's current connection, so the client is
        // expected to be connected already; user and password get fixed defaults.
        Debug.check(ftp);
		this.ftp = ftp;
		setRemoteAddress(ftp.getRemoteAddress().getHostAddress());
		setPort(ftp.getRemotePort());
		setUser("odb4648");
		setPassword("ftp@");
	}

	/**
	 * 初始化FtpClient的构造函数
	 * 
	 * @param remoteAddr
	 *            IP地址
	 */
	public FtpConnection(String remoteAddr){
		// Uses port 21 and the same fixed credentials as the client-based constructor.
		this(remoteAddr,21,"odb4648","ftp@");
	}

	/**
	 * 初始化FtpClient的构造函数
	 * 
	 * @param remoteAddr
	 *            IP地址
	 * @param port
	 *            端口号
	 * @param user
	 *            登录用户名
	 * @param password
	 *            登录口令
	 */
	public FtpConnection(String remoteAddr, int port, String user,
			String password) {
		Debug.check(remoteAddr);
		Debug.check(user);
		Debug.check(password);	    
		ftp = new FTPClient();
		this.remoteAddress = remoteAddr;
		this.user = user;
		this.port = port;
		this.password = password;
	}

	/**
	 * 根据现有的连接构造新的连接
	 * 
	 * @param other
	 *            FtpConnection
	 */
	public FtpConnection(FtpConnection other) {
	    // Copies only the settings into a new unconnected client, so the copy gets its own control
	    // connection once connect runs; connectCopy relies on this.
	    Debug.check(other);
        ftp = new FTPClient();
        setRemoteAddress(other.getRemoteAddress());
        setPort(other.getPort());
        setUser(other.getUser());
        setPassword(other.getPassword());
	}

	// --------------------------------------------------
	// Bean methods
	// --------------------------------------------------
	/**
	 * 获取FTPClient
	 * 
	 * @return 返回FTPClient
	 */
	public FTPClient getClient() {
		return ftp;			
	}

	/**
	 * 设置远程地址
	 * 
	 * @param remoteAddress
	 *            远程地址
	 */
	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	/**
	 * 获取远程地址
	 * 
	 * @return 返回远程地址
	 */
	public java.lang.String getRemoteAddress() {
		return remoteAddress;
	}

	/**
	 * 设置连接端口
	 * 
	 * @param port
	 *            连接端口号
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * 获取连接端口
	 * 
	 * @return 返回连接端口
	 */
	public int getPort() {
		return port;
	}

	/**
	 * 设置登录用户名
	 * 
	 * @param user
	 *            登录用户名
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * 获取登录用户名
	 * 
	 * @return 返回登录用户名
	 */
	public String getUser() {
		return user;
	}

	/**
	 * 设置登录口令
	 * 
	 * @param password
	 *            登录口令
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 获取登录口令
	 * 
	 * @return java.lang.String
	 */
	public String getPassword() {
		return password;
	}


	// -------------------------------------------------------
	// Public methods
	// -------------------------------------------------------

	public void connect() {	    
		if(debug){
			ftp.addProtocolCommandListener(new FtpCommandLogger(new PrintWriter(System.out)));
		}
	
		try {
			// A port of zero or below falls back to the client's default FTP port.
			if (port > 0)
				ftp.connect(remoteAddress, port);
			else
				ftp.connect(remoteAddress);
			// A reply that is not a positive completion drops the connection. I/O errors while
			// connecting are traced and thrown.
			int replyCode = ftp.getReplyCode();
			if (!FTPReply.isPositiveCompletion(replyCode))
				ftp.disconnect();
		}
		catch (IOException e) {
			Debug.trace(e);
			if (ftp.isConnected())
				disconnect();
			throw Exceptions.source(e);
		}
		try {
			// A rejected login sends QUIT, closes the connection and raises an IOException, which
			// the catch below wraps like any other I/O failure.
			if (!ftp.login(user, password)) {
				ftp.logout();
				disconnect();
				throw new IOException("FTP login failed for user " + user);
			}
			// Binary type keeps file bytes unchanged in transfer, and passive mode makes the
			// client open each data connection to the server; both settings hold for every later
			// transfer on this client.
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();
		}
		catch (FTPConnectionClosedException e) {
			throw Exceptions.source(e);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
		catch (Exception e) {
			throw Exceptions.source(e);
		}

	}

	/**
	 * 断开服务器连接
	 */
	public void disconnect() {
		// Does nothing when the client is not connected, so a second call has no effect.
		if (ftp.isConnected()) {
			try {
				ftp.disconnect();
			}
			catch (IOException e) {
				throw Exceptions.source(e);
			}
		}
	}
	
	/**
	 * Returns a second, separately connected session with the same settings; nothing else tracks
	 * it, so the caller must disconnect it.
	 */
	public FtpConnection connectCopy() {
	    FtpConnection copy = new FtpConnection(this);
        copy.connect();
        return copy;
    }

	/**
	 * 获取下载流
	 * 
	 * @return 返回下载流
	 */
	public InputStream getInputStream(String path) {
		return openInputStream(path, false);
	}

	/**
	 * A null from retrieveFileStream means no transfer stream was opened. The first attempt then
	 * retries once on connectCopy with retry set to true. That flag stops further retries and,
	 * passed on as disconnectOnClose, makes the returned FtpInputStream disconnect the copy when
	 * finished. If the retry throws, the copy is disconnected before the error propagates.
	 */
	public InputStream openInputStream(String path, boolean retry) {
		InputStream in = null;		
		try {
			in = ftp.retrieveFileStream(path);		
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
		if (in == null) {
			if (retry)
				throw Exceptions.code("ftp.CAN_err_get_input_stream").param(path);
			FtpConnection copy = connectCopy();
			try {
				return copy.openInputStream(path, true);
			}
			catch (RuntimeException e) {
				copy.disconnect();
				throw e;
			}
		}
		return new FtpInputStream(ftp, in, retry);
	}

	/**
	 * 获取上传流
	 * 
	 * @return 返回上传流
	 */
	public OutputStream getOutputStream(String path) {
		return openOutputStream(path, false);
	}

	/**
	 * Uses the same single retry on a connected copy as openInputStream; the returned
	 * FtpOutputStream disconnects that copy when it finishes.
	 */
	OutputStream openOutputStream(String path, boolean retry) {
		OutputStream out = null;
		try {		    
			out = ftp.storeFileStream(path);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
		if (out == null) {
			if (retry)
				throw Exceptions.code("ftp.CAN_err_get_output_stream").param(path);

			FtpConnection copy = connectCopy();
			return copy.openOutputStream(path, true);
		}
		return new FtpOutputStream(ftp, out, retry);
	}

}

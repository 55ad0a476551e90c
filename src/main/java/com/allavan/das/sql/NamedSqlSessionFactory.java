/*
 * Static entry point for INamedSqlSession instances. It rejects a null or closed connection, waits
 * for XSD model loading, and then wraps the connection in a NamedSqlSessionImpl.
 */
package com.allavan.das.sql;

import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.das.sql.impl.NamedSqlSessionImpl;
import com.peldelia.das.sql.impl.exception.NamedSqlExceptionHelper;
import com.peldelia.ext.das.sql.DASSqlRuntimeException;
import com.peldelia.ext.das.sql.ExceptionConstant;
import com.peldelia.ext.data.sdo.startup.XSDModelLoader;

import java.sql.Connection;

/**
 * 为{@link INamedSqlSession}的创建提供用户级对外的静态工厂，用户不需要直接使用构造方法来创建对象
 * */
public class NamedSqlSessionFactory {
	
	private static final Logger logger = TraceLoggerFactory.getLogger(NamedSqlSessionFactory.class);
	
	/**
	 * 检验Connection对象
	 * */
	private static void checkConnection(Connection conn){
		// A null connection fails with DAS_14102001, with "Connection" as the message argument.
		if(conn == null){
			logger.error("The Connection is NULL!");
			throw new DASSqlRuntimeException(ExceptionConstant.DAS_14102001, new Object[]{"Connection"});
		}
		// The catch also takes the DAS_14102002 exception thrown for a closed connection, so that
		// exception passes through NamedSqlExceptionHelper.convertDefaultException as well.
		try {
			if(conn.isClosed()){
				logger.error("The Connection is closed!");
				throw new DASSqlRuntimeException(ExceptionConstant.DAS_14102002);
			}
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}
	
	/**
	 * 创建NamedSqlSession对象 
	 * */
	public static INamedSqlSession createSQLMapSession(Connection conn){
		checkConnection(conn);
		//等待XSD模型加载完成
		XSDModelLoader.waitLoadXSD(600000L);
		// The session is built only after waitLoadXSD returns; it is given 600000 ms, which is ten
		// minutes.
		INamedSqlSession session = new NamedSqlSessionImpl(conn);
		return session;
	}
}

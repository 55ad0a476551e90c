/*
 * Maps any Throwable from the persistence layer to a DASEntityRuntimeException with an error code.
 * convert runs its tests in a fixed order and returns on the first match: pass-through,
 * "connection" in a message, one type test per mapped exception, a search of the printed stack
 * trace for connection phrases, then the default code. The convertDefaultException overloads skip
 * all tests and use the default code.
 */
package com.peldelia.das.entity.impl.exception;

import com.allavan.das.entity.DASEntityRuntimeException;
import org.hibernate.LazyInitializationException;
import org.hibernate.MappingException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.PropertyValueException;
import org.hibernate.QueryException;
import org.hibernate.SessionException;
import org.hibernate.StaleStateException;
import org.hibernate.TypeMismatchException;
import org.hibernate.cache.CacheException;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.exception.LockAcquisitionException;
import org.hibernate.exception.SQLGrammarException;
import org.hibernate.id.IdentifierGenerationException;
import org.hibernate.type.SerializationException;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

public class DASExceptionHelper {
	
	/**
	 * Searched case-sensitively in the printed trace, which includes each cause; any match gives
	 * the code JDBCConnectionException maps to.
	 */
	private static String[] connection_error_key=new String[]{"Communications link failure","connection abort","communication error","JZ0C0"};
	
	//所有实现类异常转换
	public static DASEntityRuntimeException convert(Throwable e){
		// Already-converted exceptions come back unchanged, so converting a result again keeps its
		// code.
		if (e instanceof DASEntityRuntimeException)
			return (DASEntityRuntimeException)e;
		// A SQLException whose message contains "connection" in any case, such as "Connection
		// reset", gets the connection code; otherwise it falls through to the later checks.
		if (e instanceof SQLException){
			String message = e.getMessage();
			if (message != null && message.toLowerCase().indexOf("connection") !=-1){
				return new DASEntityRuntimeException(ExceptionConstant.DAS_14101015,
						e.getMessage(), e);
			}
		}
		// Only the direct cause's message is tested, and the result keeps the outer message.
		// Because this runs before the type checks, it wins over them for any runtime exception.
		if (e instanceof RuntimeException){
			Throwable cause = e.getCause();
			if (cause != null){
				String message = null;
				
				message = cause.getMessage();				
				
				if (message != null && message.toLowerCase().indexOf("connection") !=-1){
					return new DASEntityRuntimeException(ExceptionConstant.DAS_14101015,
							e.getMessage(), e);
				}
			}
		}		

		  
		// The first matching type test wins, so an exception that is an instance of two listed
		// types gets the earlier code.
		if (e instanceof CacheException)
			return new DASEntityRuntimeException(ExceptionConstant.DAS_14101001,e.getMessage(), e);

		if (e instanceof IdentifierGenerationException)
			return new DASEntityRuntimeException(ExceptionConstant.DAS_14101002,e.getMessage(), e);
		
		if (e instanceof org.hibernate.InstantiationException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101003,e.getMessage(), e);
		
		if (e instanceof LazyInitializationException )
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101004,e.getMessage(), e);
		
		if (e instanceof MappingException)
		{
			String msg = e.getMessage();
			// A null message is replaced so the mapping error still carries readable text.
			if ( msg == null )
				msg = "Mapping Configuration error.";			
			return new DASEntityRuntimeException(ExceptionConstant.DAS_14101005,msg, e);
		}
		if (e instanceof NonUniqueResultException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101006,e.getMessage(), e);
		
		if (e instanceof PropertyValueException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101007,e.getMessage(), e);
		
		if (e instanceof QueryException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101008,e.getMessage(), e);
		
		if (e instanceof  SerializationException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101009,e.getMessage(), e);
		
		if (e instanceof SessionException )
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101010,e.getMessage(), e);

		if (e instanceof StaleStateException )
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101011,e.getMessage(), e);
		
		if (e instanceof TypeMismatchException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101012,e.getMessage(), e);
		
		//约束冲突，如唯一性约束冲突等
		if (e instanceof ConstraintViolationException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101013,e.getMessage(), e);

		//数据错误
		if (e instanceof DataException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101014,e.getMessage(), e);
		
		//连接错误
		if (e instanceof JDBCConnectionException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101015,e.getMessage(), e);
		
		//锁
		if (e instanceof LockAcquisitionException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101016,e.getMessage(), e);
		
		//sql语法错误
		if (e instanceof SQLGrammarException)
		 	return new DASEntityRuntimeException(ExceptionConstant.DAS_14101017,e.getMessage(), e);
		
		//通用JDBC错误，按堆栈内容区分是否为连接错误
		if (e instanceof GenericJDBCException)
		{
			// A generic JDBC error counts as a connection error when its trace holds any key, and
			// otherwise gets its own code, not the default.
			String stackTraceString = getStackTrace(e);
			
			for(String key:connection_error_key)
			{
				if (stackTraceString.indexOf(key) > -1)
					return new DASEntityRuntimeException(ExceptionConstant.DAS_14101015,e.getMessage(), e);
			}
			return new DASEntityRuntimeException(ExceptionConstant.DAS_14101018,e.getMessage(), e);
		}

		//按堆栈内容判断是否为连接错误
		String stackTraceString = getStackTrace(e);
		
		// The loop's body is the single if after it, so the first key found returns the connection
		// code; with no key in the trace and no earlier match, an exception such as
		// IllegalStateException gets the default code.
		for(String key:connection_error_key)
		

		if (stackTraceString.indexOf(key) > -1)
			return new DASEntityRuntimeException(ExceptionConstant.DAS_14101015,e.getMessage(), e);

		//如果都不匹配，加入到默认异常中
		return new DASEntityRuntimeException(ExceptionConstant.DAS_14101000,e.getMessage(), e);
	}
	
	/**
	 * Prints the whole trace, causes included, into an in-memory buffer and returns it as one
	 * string.
	 */
	private static String getStackTrace(Throwable t)
	{
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw, true);
	    t.printStackTrace(pw);
	    return sw.getBuffer().toString();
	}
	
	/**
	 * Uses the default code with the exception's message and cause, skipping every test; the
	 * String-only overload attaches no cause.
	 */
	public static DASEntityRuntimeException convertDefaultException(Exception e){
		return new DASEntityRuntimeException(ExceptionConstant.DAS_14101000, e.getMessage(), e);
	}
	public static DASEntityRuntimeException convertDefaultException(String msg){
		return new DASEntityRuntimeException(ExceptionConstant.DAS_14101000, msg);
	}
	public static DASEntityRuntimeException convertDefaultException(String msg, Throwable t){
		return new DASEntityRuntimeException(ExceptionConstant.DAS_14101000, msg, t);
	}
}

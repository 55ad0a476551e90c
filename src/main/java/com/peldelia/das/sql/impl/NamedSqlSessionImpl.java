/*
 * Runs named iBATIS statements on a connection supplied by the caller. The constructor opens a
 * session on the shared, lazily built SqlMapClient. It also creates the handlers listed in the
 * file named by DASInfConfig. Each execute or query call first passes through handle, and the
 * parameter object left in the handler context is what reaches the database. Every failure comes
 * out as DASSqlRuntimeException through NamedSqlExceptionHelper.
 */
package com.peldelia.das.sql.impl;

import com.allavan.das.sql.INamedSqlSession;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.client.SqlMapSession;
import com.ibatis.sqlmap.engine.impl.ExtendedSqlMapClient;
import com.ibatis.sqlmap.engine.mapping.statement.StatementType;
import com.peldelia.das.sql.impl.exception.NamedSqlExceptionHelper;
import com.peldelia.das.sql.impl.nhandler.HandlerContextImpl;
import com.peldelia.das.sql.impl.nhandler.IHandler;
import com.peldelia.ext.das.common.config.DASInfConfig;

import java.io.File;
import java.io.Reader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 命名SQL会话：在给定连接上执行 sql-map-config.xml 中的命名语句；执行前按 handler-entity.xml
 * （&lt;handlers&gt;&lt;handler class=""/&gt;）中的顺序调用各处理器
 */
public class NamedSqlSessionImpl implements INamedSqlSession {

	/**
	 * Built once by getSqlMapClient and shared by every session. handle reads this field directly,
	 * so it relies on a constructor having built it.
	 */
	private static SqlMapClient sqlMapClient;

	private final SqlMapSession session;

	private final List<IHandler> handlers = new ArrayList<IHandler>();

	public NamedSqlSessionImpl(Connection conn) {
		try {
			session = getSqlMapClient().openSession(conn);
			String handlerPath = DASInfConfig.INSTANCE.getDasHandlerPath();
			// If the path is null or does not name an ordinary file, the handler list stays empty
			// and parameters pass through unchanged.
			if (handlerPath != null && new File(handlerPath).isFile()) {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(handlerPath))
						.getElementsByTagName("handler");
				for (int i = 0; i < nodes.getLength(); i++) {
					String className = ((Element) nodes.item(i)).getAttribute("class");
					// Each class needs an accessible no-argument constructor and must implement
					// IHandler. Otherwise the reflection error or ClassCastException is converted
					// like any other failure.
					handlers.add((IHandler) Class.forName(className).getDeclaredConstructor().newInstance());
				}
			}
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}

	/**
	 * Synchronized, so sessions constructed at the same time build the client only once. The
	 * reader is closed once the build returns.
	 */
	private static synchronized SqlMapClient getSqlMapClient() throws Exception {
		if (sqlMapClient == null) {
			try (Reader reader = Resources.getResourceAsReader("com/peldelia/das/sql/sql-map-config.xml")) {
				sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(reader);
			}
		}
		return sqlMapClient;
	}

	private Object handle(String sqlName, Object parameterMap) {
		// Any statement type other than SELECT, INSERT or DELETE, such as a procedure, gets
		// beforeUpdate.
		StatementType type = ((ExtendedSqlMapClient) sqlMapClient).getMappedStatement(sqlName).getStatementType();
		HandlerContextImpl ctx = new HandlerContextImpl();
		ctx.setMappedId(sqlName);
		ctx.setStatementType(type);
		ctx.setParameterObject(parameterMap);
		for (IHandler handler : handlers) {
			if (type == StatementType.SELECT) {
				handler.beforeQuery(ctx);
			} else if (type == StatementType.INSERT) {
				handler.beforeInsert(ctx);
			} else if (type == StatementType.DELETE) {
				handler.beforeDelete(ctx);
			} else {
				handler.beforeUpdate(ctx);
			}
		}
		// Handlers may replace the parameter object in the context, and the object set last is the
		// one returned.
		return ctx.getParameterObject();
	}

	public void close() {
		session.close();
	}

	public Integer execute(String sqlName, Object parameterMap) {
		try {
			return session.update(sqlName, handle(sqlName, parameterMap));
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}

	public List queryForList(String sqlName, Object parameterMap) {
		try {
			return session.queryForList(sqlName, handle(sqlName, parameterMap));
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}

	public List queryForList(String sqlName, Object parameterMap, int startRow, int rowCount) {
		try {
			return session.queryForList(sqlName, handle(sqlName, parameterMap), startRow, rowCount);
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}

	/**
	 * Counts by fetching the whole result list and taking its size.
	 */
	public int count(String sqlName, Object parameterMap) {
		return queryForList(sqlName, parameterMap).size();
	}

	public void startBatch() {
		try {
			session.startBatch();
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}

	public int executeBatch() {
		try {
			return session.executeBatch();
		} catch (Exception e) {
			throw NamedSqlExceptionHelper.convertDefaultException(e);
		}
	}
}

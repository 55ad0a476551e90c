/*
 * Holds, in plain mutable fields, the mapped id, statement type, parameter object, request scope
 * and Sql passed around as an IHandlerContext. Every field stays null until its setter is called.
 */
package com.peldelia.das.sql.impl.nhandler;

import com.ibatis.sqlmap.engine.mapping.sql.Sql;
import com.ibatis.sqlmap.engine.mapping.statement.StatementType;
import com.ibatis.sqlmap.engine.scope.RequestScope;

public class HandlerContextImpl implements IHandlerContext {
	private String mappedId;
	
	private Object parameterObject;
	
	private RequestScope request;
	
	private Sql sql;
	
	private StatementType statementType;
	
	public String getMappedId() {
		return mappedId;
	}

	/**
	 * Not part of IHandlerContext, so code holding only the interface can read the mapped id but
	 * not change it; the creator must set it here.
	 */
	public void setMappedId(String mappedId) {
		this.mappedId = mappedId;
	}

	
	public StatementType getStatementType() {
		return statementType;
	}

	/**
	 * Like setMappedId, this is reachable only through the concrete class.
	 */
	public void setStatementType(StatementType statementType) {
		this.statementType = statementType;
	}

	public Object getParameterObject() {
		return parameterObject;
	}

	public void setParameterObject(Object parameterObject) {
		this.parameterObject = parameterObject;
	}

	public RequestScope getRequest() {
		return request;
	}

	public void setRequest(RequestScope request) {
		this.request = request;
	}

	public Sql getSql() {
		return sql;
	}

	public void setSql(Sql sql) {
		this.sql = sql;
	}


}

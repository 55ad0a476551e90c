/*
 * Gives read-only access to the mapped id and statement type, while the parameter object, request
 * scope and Sql can also be replaced through setters.
 */
package com.peldelia.das.sql.impl.nhandler;

import com.ibatis.sqlmap.engine.mapping.sql.Sql;
import com.ibatis.sqlmap.engine.mapping.statement.StatementType;
import com.ibatis.sqlmap.engine.scope.RequestScope;

public interface IHandlerContext {
	String getMappedId();
	
	StatementType getStatementType();
	
	Object getParameterObject();
	void setParameterObject(Object parameter);
	
	RequestScope getRequest();
	void setRequest(RequestScope request);
	
	Sql getSql();
	void setSql(Sql sql);
}

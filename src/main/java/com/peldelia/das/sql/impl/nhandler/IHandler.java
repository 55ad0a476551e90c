/*
 * Declares four hooks, one per statement kind, each receiving an IHandlerContext it may read or
 * alter.
 */
package com.peldelia.das.sql.impl.nhandler;

public interface IHandler {
	
    public void beforeQuery(IHandlerContext ctx);
    public void beforeUpdate(IHandlerContext ctx);
    public void beforeInsert(IHandlerContext ctx);
    public void beforeDelete(IHandlerContext ctx);
}

/*
 * Interface with no methods; WFBizCommResourceManager implements it.
 */
package com.peldelia.workflow.bizresource.manager.api;

public interface IWFBizCommResourceManager {
}

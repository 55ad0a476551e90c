/*
 * Declares how a user's permissions are checked: a general check of a right with extra parameters,
 * a check used when the context has no current node id, and a listing of a user's permission
 * codes. The constants name those permission codes and the menu groups of the workspace.
 */
package com.allavan.workflow.omservice;

import java.util.List;
import java.util.Map;

/**
 * 权限认证相关逻辑
 *
 */
public interface IWFPermissionService {
	String PERM_BPSCLIENT = "bpsclient"; // 访客权限
	String PERM_BPSADMIN = "bpsadmin"; // 管理员权限
	String PERM_BPMMANAGER="bpsmanager"; //工作流管理员权限
	String PERM_BPSCUSTOM = "bpscustom"; // 定制权限
	String PERM_BPSCONFIG = "bpsconfig"; // 配置权限
	String PERM_BPSBIZCAT = "bpsbizcat"; // 导入权限
	String PERM_BPFCUSTOM = "bfscustom"; // 流程分析员权限
	
	// 根据工作空间的目录划分的菜单标识
	String WORKSPACE_MENU_ADMIN = "admin";
	String WORKSPACE_MENU_BPC = "bpcMenu";
	String WORKSPACE_MENU_ECM = "ecmMenu";
	String WORKSPACE_MENU_UPP = "uppMenu";
	String WORKSPACE_MENU_BFS = "bfs";

	/**
	 * 检查用户权限
	 * @param userid 用户ID
	 * @param right 权限
	 * @param parameter 参数
	 * @return
	 */
	boolean validate(String userid, String right, Map parameter);

	/**
	 * context中当前节点的id是null时校验权限
	 *
	 * @param userId
	 * @param right
	 * @return
	 */
	boolean hasPermission(String userId, String right);

	/**
	 * 用户权限列表
	 *
	 * @param userId
	 * @return
	 */
	List<String> getPermissionList(String userId);

}

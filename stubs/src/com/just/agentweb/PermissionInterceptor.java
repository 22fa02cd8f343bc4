// Stand-in for AgentWeb's permission hook (com.just.agentweb.PermissionInterceptor): returning true
// stops AgentWeb from asking for the permissions an action needs.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}

/*
 * Fetches the agent level data by sending the base request body to the agentLevel API through
 * executeRequest.
 */
package com.welvavex.xmagency.ui.mine.agent

import com.welvavex.xmagency.bean.AgentBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager

class AgentRepository : BaseRepository() {

    suspend fun agentLevel(): AgentBean {
        return executeRequest { RetrofitManager.apis.agentLevel(baseBody()) }
    }

}

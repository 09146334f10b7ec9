/*
 * Loads agent data through the repository into agentBean, which AgentActivity observes; the second
 * block given to launch sets null instead.
 */
package com.welvavex.xmagency.ui.mine.agent

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel
import com.welvavex.xmagency.bean.AgentBean

class AgentViewModel(private val repository: AgentRepository) : BaseViewModel() {

    var agentBean: MutableLiveData<AgentBean> = MutableLiveData()

    fun agentLevel() {
        launch({
            agentBean.value = repository.agentLevel()
        }, {
            agentBean.value = null
        })
    }

}

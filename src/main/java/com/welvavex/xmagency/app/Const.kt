/*
 * Holds the agent API base URL, which the companion init sets from the agency.api.host system
 * property.
 */
package com.welvavex.xmagency.app

class Const {
    companion object{
        var HOST_URL = "https://backend.example:39003/api/agent/"

        // Replaces the host set above
        init {
            HOST_URL = System.getProperty("agency.api.host", "https://api.example/api/agent/")
        }

    }
}

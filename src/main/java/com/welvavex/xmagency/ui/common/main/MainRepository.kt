/*
 * Empty subclass of BaseRepository that MainActivity passes to initViewModel.
 */
package com.welvavex.xmagency.ui.common.main

import com.welvavex.xmagency.http.BaseRepository

class MainRepository : BaseRepository() {

}

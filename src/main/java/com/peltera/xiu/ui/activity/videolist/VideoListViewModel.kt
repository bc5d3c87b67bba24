/*
 * Keeps the injected MainRepository and adds nothing else to BaseViewModel.
 */
package com.peltera.xiu.ui.activity.videolist

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository

class VideoListViewModel(
    var repository: MainRepository
) : BaseViewModel() {
}

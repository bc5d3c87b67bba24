/*
 * A view model that keeps a MainRepository and adds nothing to BaseViewModel.
 */
package com.peltera.xiu.ui.activity.modellist

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository

class ModelListViewModel(var repository: MainRepository) : BaseViewModel() {

}

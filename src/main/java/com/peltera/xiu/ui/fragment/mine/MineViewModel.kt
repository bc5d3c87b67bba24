/*
 * Holds the current User as LiveData, which MineFragment fills from the application's user and
 * keeps updated.
 */
package com.peltera.xiu.ui.fragment.mine

import androidx.lifecycle.MutableLiveData
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository
import com.velretia.data.entity.User

class MineViewModel(var repository: MainRepository) : BaseViewModel() {

    //用户信息
    var user = MutableLiveData<User>()
}

/*
 * Keeps the loaded ad configuration in a process-wide singleton and serves ads from it. The
 * location list, unlock control and app URL are assigned from outside, and the getters read them
 * again on each access. Location "1" yields one randomly chosen ad, and location "2" yields the
 * whole ad list of its first channel. click logs the ad, then either opens the link as a web page
 * or starts a download, depending on the jump type.
 */
package com.peltera.xiu.ad

import android.content.Context
import android.text.TextUtils

import com.peltera.xiu.utils.WebUtils
import com.peltera.xiu.utils.XwanLog
import com.telbedor.ad.DownLoadService
import com.velretia.data.entity.AdData
import com.velretia.data.entity.AdLocation
import com.velretia.data.net.response.AdLocationResp

import java.util.Random

object ADManager {
    var list: List<AdLocation>? = null
    var unlockControl: AdLocationResp.UnlockControl? = null
    var appUrl: AdLocationResp.Url? = null

    val callUnlockData: AdLocationResp.UnlockData? get() = unlockControl?.call
    val wallpaperUnlockData: AdLocationResp.UnlockData? get() = unlockControl?.wallpaper
    val lockScreenUnlockData: AdLocationResp.UnlockData? get() = unlockControl?.lockScreen

    val splashAD get() = getAD("1")
    val bannerAD get() = getList("2")

    /**
     * Only the first location with a matching id is used. It picks a random channel, then a random
     * ad within that channel; with 3 channels, nextInt(3) gives 0 to 2. If the chosen channel's
     * list is null or empty, the result is null even when other channels hold ads.
     */
    private fun getAD(type: String): AdData? {
        var data: AdData? = null
        val list = list
        if (list != null) {
            for (item in list)
                if (item.id == type) {
                    val channel = item.channel
                    if (channel != null && channel.isNotEmpty()) {

                        val random = Random().nextInt(channel.size)
                        val list = channel[random].list
                        if (list != null && list.isNotEmpty())
                            data = list[Random().nextInt(list.size)]
                    }
                    break
                }
        }
        return data
    }

    /**
     * Unlike getAD, this uses only channel 0 and returns its list as it is; a null or empty list
     * yields null.
     */
    private fun getList(type: String): List<AdData>? {
        var data: List<AdData>? = null
        list?.let {
            for (item in it)
                if (item.id == type) {
                    val channel = item.channel
                    if (channel != null && channel.isNotEmpty()) {
                        val list = channel[0].list
                        if (list != null && list.isNotEmpty())
                            data = list
                    }
                    break
                }
        }
        return data
    }

    /**
     * Does nothing for an empty link. Jump type "1" opens a web page and "2" downloads the link
     * under appName; any other type neither logs nor acts.
     */
    fun click(id: String, link: String, context: Context, jumpType: String = "1", appName: String? = "app") {
        if (TextUtils.isEmpty(link))
            return
        when (jumpType) {
            "1" -> {
                XwanLog.instance.adClick(id)
                WebUtils.jumpWeb(link, context)
            }
            "2" -> {
                XwanLog.instance.adClick(id)
                DownLoadService.download(context, link, appName)
            }
        }
    }
}

/*
 * Loads a user's shortcut entries and publishes them through one LiveData as LiveDataBean objects
 * tagged with a key. Frequently used items are read first from a DAO keyed by user id and shown at
 * once. They are then refreshed from the server by id, and the result replaces both the in-memory
 * list and the stored copy. Network replies arrive on a main-looper Handler whose callback is this
 * view model, and the message's what code picks the branch, so each request and its handler case
 * must use the same code.
 */
package com.briravel.zgt.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.scmpframebase.bean.LiveDataBean
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading
import com.iflytek.wst.gateway.sdk.enums.HttpMethod
import com.iflytek.wst.gateway.sdk.enums.ResponseType
import com.briravel.zgt.application.MyApplication
import com.briravel.zgt.entity.MyCollectBean
import com.briravel.zgt.entity.SourcesBean
import com.briravel.zgt.ui.servicenew.dao.MyUsedList
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao
import com.briravel.zgt.utils.SoapResult
import com.briravel.zgt.utils.WstRestClient

class ShortcutPageViewModel(private val mApp: Application) : AndroidViewModel(mApp), Handler.Callback {

    companion object {
        /**
         * 常用功能
         */
        const val SHORTCUT_COMMON_USED = "SHORTCUT_COMMON_USED"

        /**
         * 我的收藏
         * */
        const val SHORTCUT_COLLECT = "SHORTCUT_COLLECT"

        /**
         * 角色改变
         */
        const val SHORTCUT_ROLE_CHANGE = 25000
    }

    /**我的常用*/
    private var myUsedList = ArrayList<SourcesBean>()

    /**
     * Local store of the used list, with one row per user id holding the list as a JSON string.
     */
    private val myUsedListDao = MyUsedListDao(mApp)


    /**
     * Shared by both lists; observers tell them apart by the key, SHORTCUT_COMMON_USED or
     * SHORTCUT_COLLECT.
     */
    val liveDataBean by lazy {
        MutableLiveData<LiveDataBean>()
    }
    /**
     * Bound to the main looper so handleMessage can call setValue on liveDataBean, which must run
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * 获取我的常用数据
     */
    fun getMyUsed(){
        myUsedList.clear()
        if (myUsedListDao.getMyUsedListById(MyApplication.myApplication.userIdOrZero) != null) {
            myUsedList = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.userIdOrZero).list,SourcesBean::class.java) as ArrayList<SourcesBean>
            if (myUsedList.size > 0) {
                // Builds a comma list with a trailing comma, for example ids 3 and 7 give "3,7,",
                // which is sent as appIds.
                var ids = ""
                for (cell in myUsedList) {
                    ids += cell.id + ","
                }

                // Posts at most the first four cached items before the refresh reply, which posts
                // again under the same key.
                liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, myUsedList.take(4))
                //常用刷新
                refreshItem(ids, 16499)
            } else {
                liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, myUsedList)
            }
        }
        else{
            liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, myUsedList)
        }

    }


    /**
     * 刷新我的常用
     */
    private fun refreshItem(ids: String, code: Int) {
        val param = HashMap<String, String>(2)
        param["channelId"] = "YOUR_CHANNEL_ID"
        param["appIds"] = ids
        // The reply reaches handler with msg.what set to code, which handleMessage matches.
        WstRestClient.getInstance().apiRequest("/column/refreshAppList", HttpMethod.POST_FORM, param, ResponseType.CUSTOM, handler, code)
    }

    /**
     * 获取个人收藏
     */
    fun getCollectDate() {
        val param = HashMap<String, String>(4)
        param["token"] = MyApplication.myApplication.token
        param["channelId"] = "YOUR_CHANNEL_ID"
        param["pageNum"] = "1"
        // Page 1 with size 999 asks for the whole collection in one request, though only four
        // entries are posted.
        param["pageSize"] = "999"
        WstRestClient.getInstance().apiRequest("/appCollect/page", HttpMethod.POST_JSON, param, ResponseType.CUSTOM, handler, 17763)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Every message on this handler must carry a SoapResult; any other type throws here,
        // outside the try blocks.
        val result = msg.obj as SoapResult
        // Hides the loading view on every reply, whether it succeeded or failed.
        ScLoading.dismiss(mApp)
        when (msg.what) {
            //常用刷新
            16499 -> {
                try {
                    if (result.isFlag && result.data != null) {
                        myUsedList.clear()
                        // A reply of exactly "[{}]" counts as no items, so an empty list is stored
                        // and posted.
                        if(result.data!="[{}]") {
                            myUsedList.addAll(
                                    Gson().fromJson(
                                            result.data,
                                            object : TypeToken<List<SourcesBean>>() {}.type
                                    )
                            )
                        }
                        val myUsedListDb = MyUsedList()
                        myUsedListDb.userId = MyApplication.myApplication.userIdOrZero
                        myUsedListDb.list = Gson().toJson(myUsedList)
                        // Overwrites this user's stored row so the next getMyUsed starts from the
                        // refreshed list.
                        myUsedListDao.saveOrUpdateCounty(myUsedListDb)
                        val myUsedTempList = ArrayList<SourcesBean>()
                        for(data in myUsedList.take(4)){
                            myUsedTempList.add(data)
                        }
                        liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, myUsedTempList)
                    } else {
                        // On a failed reply, the list loaded by getMyUsed is kept and its first
                        // four items are posted again.
                        val myUsedTempList = ArrayList<SourcesBean>()
                        for(data in myUsedList.take(4)){
                            myUsedTempList.add(data)
                        }
                        liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, myUsedTempList)
                    }
                }catch (e:Exception){
                    // Parse or storage errors post an empty list instead of leaving observers on
                    // the earlier value.
                    liveDataBean.value = LiveDataBean(SHORTCUT_COMMON_USED, ArrayList())
                }
            }
            //我的收藏获取
            17763 -> {
                try {
                    if (result.isFlag && result.data != null) {
                        val tmp = JSONObject.parseObject(result.data, MyCollectBean::class.java)
                        val myCollectList = ArrayList<MyCollectBean.ListBean>()
                        // A null list gives an empty result, and more than four entries are cut to
                        // four.
                        tmp.list?.take(4)?.forEach {
                            myCollectList.add(it)
                        }
                        liveDataBean.value = LiveDataBean(SHORTCUT_COLLECT, myCollectList)
                    } else {
                        liveDataBean.value = LiveDataBean(SHORTCUT_COLLECT, ArrayList())
                    }
                }catch (e:Exception){
                    liveDataBean.value = LiveDataBean(SHORTCUT_COLLECT, ArrayList())
                }
            }
        }

        // Returning false lets the Handler run its own handleMessage too, which does nothing for a
        // plain Handler.
        return false
    }

}

/*
 * Sends union create, update, detail, invite-count and image-upload requests through
 * RetrofitManager.apis, each wrapped in BaseRepository's executeRequest. Four methods start from
 * baseParams(), add their own keys and send the map via toRequestBody(). uploadFile instead builds
 * a multipart form that carries the stored user id and token itself.
 */
package com.welvavex.xmagency.ui.union.detail

import com.welvavex.xmagency.bean.UnionInfoBean
import com.welvavex.xmagency.http.BaseRepository
import com.welvavex.xmagency.http.RetrofitManager
import com.welvavex.xmagency.util.SPUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UnionInfoRepository : BaseRepository() {

    suspend fun createUnion(bean: UnionInfoBean) = executeRequest {
        val params = baseParams()
        // Each !! throws NullPointerException when that bean field is null, so all eight fields
        // must be set before calling; the throw happens before the request is sent.
        params["avatar"] = bean.avatar!!
        params["name"] = bean.name!!
        params["area"] = bean.area!!
        params["iphone"] = bean.iphone!!
        params["weixin"] = bean.weixin!!
        params["qq"] = bean.qq!!
        params["introduction"] = bean.introduction!!
        params["img"] = bean.img!!
        RetrofitManager.apis.createUnion(params.toRequestBody())
    }

    suspend fun inviteNum(type: Int) = executeRequest {
        val params = baseParams()
        params["type"] = type
        RetrofitManager.apis.inviteNum(params.toRequestBody())
    }

    suspend fun unionDetail(unionId: Int) = executeRequest {
        val params = baseParams()
        params["id"] = unionId
        RetrofitManager.apis.unionDetail(params.toRequestBody())
    }

    suspend fun updateUnion(unionId: Int, bean: UnionInfoBean) = executeRequest {
        val params = baseParams()
        // Only the added id separates this from createUnion; the remaining keys match.
        params["id"] = unionId
        params["avatar"] = bean.avatar!!
        params["name"] = bean.name!!
        params["area"] = bean.area!!
        params["iphone"] = bean.iphone!!
        params["weixin"] = bean.weixin!!
        params["qq"] = bean.qq!!
        params["introduction"] = bean.introduction!!
        params["img"] = bean.img!!
        RetrofitManager.apis.updateUnion(params.toRequestBody())
    }

    suspend fun uploadFile(file: File) = executeRequest {
        // The server receives this part under the field "image" with the local file name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
        // user_id and token are added as form parts here because this body is built without
        // baseParams().
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("user_id", SPUtil.userId)
            .addFormDataPart("token", SPUtil.token)
            .addFormDataPart("image", file.name, requestFile)
            .build()
        RetrofitManager.apis.uploadFile(body)
    }
}

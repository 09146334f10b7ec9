package com.welvavex.xmagency.http

import com.welvavex.xmagency.bean.AgentBean
import com.welvavex.xmagency.bean.ApplyBean
import com.welvavex.xmagency.bean.BankBean
import com.welvavex.xmagency.bean.CountBean
import com.welvavex.xmagency.bean.DrawBean
import com.welvavex.xmagency.bean.DrawInfoBean
import com.welvavex.xmagency.bean.DrawListBean
import com.welvavex.xmagency.bean.HomeBean
import com.welvavex.xmagency.bean.HostBean
import com.welvavex.xmagency.bean.IncomeBean
import com.welvavex.xmagency.bean.InviteBean
import com.welvavex.xmagency.bean.LoginBean
import com.welvavex.xmagency.bean.ShareBean
import com.welvavex.xmagency.bean.UnionBean
import com.welvavex.xmagency.bean.UnionInfoBean
import com.welvavex.xmagency.bean.UploadBean
import com.welvavex.xmagency.bean.UserBean
import com.welvavex.xmagency.bean.VideoBean

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 接口文件
 */
interface Apis {

    /**
     *  用户登录
     */
    @POST("login")
    suspend fun login(@Body body: RequestBody): BaseResponse<LoginBean>

    /**
     *  一键登录
     */
    @POST("click/login")
    suspend fun authLogin(@Body body: RequestBody): BaseResponse<LoginBean>

    /**
     *  获取验证码
     */
    @POST("sms")
    suspend fun smsCode(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  上传文件
     */
    @POST("upload/images")
    suspend fun uploadFile(@Body body: RequestBody): BaseResponse<UploadBean>

    /**
     *  首页数据
     */
    @POST("income/all")
    suspend fun incomeAll(@Body body: RequestBody): BaseResponse<HomeBean>

    /**
     *  我的账号信息
     */
    @POST("user/info")
    suspend fun userInfo(@Body body: RequestBody): BaseResponse<UserBean>

    /**
     *  创建支付密码
     */
    @POST("user/create/pay/pwd")
    suspend fun createPayPwd(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  修改支付密码
     */
    @POST("user/pay/pwd")
    suspend fun updatePayPwd(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  修改绑定手机号
     */
    @POST("user/iphone")
    suspend fun updatePhone(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  忘记登录密码
     */
    @POST("user/password")
    suspend fun updatePassword(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  提交我的名片信息
     */
    @POST("union/create")
    suspend fun createUnion(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  更新我的名片信息
     */
    @POST("union/update")
    suspend fun updateUnion(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  联盟商数据
     */
    @POST("union/list")
    suspend fun unionList(@Body body: RequestBody): BaseResponse<List<UnionBean>>

    /**
     *  查看我的名片信息
     */
    @POST("union/detail")
    suspend fun unionDetail(@Body body: RequestBody): BaseResponse<UnionInfoBean>

    /**
     *  判断是否可以提交信息
     */
    @POST("union/submit")
    suspend fun isSubmit(@Body body: RequestBody): BaseResponse<Int>

    /**
     *  推广分享视频
     */
    @POST("promote/video/list")
    suspend fun videoList(@Body body: RequestBody): BaseResponse<List<VideoBean>>

    /**
     *  推广分享
     */
    @POST("promote/share")
    suspend fun share(@Body body: RequestBody): BaseResponse<ShareBean>

    /**
     *  用户充值金额
     */
    @POST("income/recharge")
    suspend fun rechargeList(@Body body: RequestBody): BaseResponse<List<IncomeBean>>

    /**
     *  用户消费金额
     */
    @POST("income/consume")
    suspend fun consumeList(@Body body: RequestBody): BaseResponse<List<IncomeBean>>

    /**
     *  主播营收详情
     */
    @POST("host/info")
    suspend fun hostInfo(@Body body: RequestBody): BaseResponse<HostBean>

    /**
     *  主播营收
     */
    @POST("host/turnover")
    suspend fun hostAmount(@Body body: RequestBody): BaseResponse<List<IncomeBean>>

    /**
     *  主播抽成
     */
    @POST("extract/create")
    suspend fun createExtract(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  主播提现明细
     */
    @POST("host/extract")
    suspend fun applyList(@Body body: RequestBody): BaseResponse<List<ApplyBean>>

    /**
     *  主播提现申请状态
     */
    @POST("host/wage")
    suspend fun applyStatus(@Body body: RequestBody): BaseResponse<Any>

    /**
     *   提现申请
     */
    @POST("extract/list")
    suspend fun extractList(@Body body: RequestBody): BaseResponse<List<DrawListBean>>

    /**
     *   提现申请信息
     */
    @POST("extract/info")
    suspend fun extractInfo(@Body body: RequestBody): BaseResponse<DrawInfoBean>

    /**
     *  提现申请详情
     */
    @POST("extract/detail")
    suspend fun extractDetail(@Body body: RequestBody): BaseResponse<DrawBean>

    /**
     *  我推广的人数
     */
    @POST("invite/number")
    suspend fun inviteNum(@Body body: RequestBody): BaseResponse<Int>

    /**
     *  我推广人信息
     */
    @POST("invite/count")
    suspend fun customerCount(@Body body: RequestBody): BaseResponse<CountBean>

    /**
     *  我推广详细数据
     */
    @POST("invite/detail")
    suspend fun customerList(@Body body: RequestBody): BaseResponse<List<InviteBean>>

    /**
     *  主播提成比例
     */
    @POST("extract/income")
    suspend fun agentLevel(@Body body: RequestBody): BaseResponse<AgentBean>

    /**
     *  业绩收益
     */
    @POST("performance/count")
    suspend fun amountCount(@Body body: RequestBody): BaseResponse<CountBean>

    /**
     *  业绩详细数据
     */
    @POST("performance/detail")
    suspend fun amountList(@Body body: RequestBody): BaseResponse<List<IncomeBean>>

    /**
     *  主播修改分成比例
     */
    @POST("host/income/update")
    suspend fun hostRate(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  银行卡列表
     */
    @POST("banks/list")
    suspend fun banksList(@Body body: RequestBody): BaseResponse<List<BankBean>>

    /**
     *  创建银行卡
     */
    @POST("banks/create")
    suspend fun createBanks(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  删除银行卡
     */
    @POST("banks/delete")
    suspend fun deleteBanks(@Body body: RequestBody): BaseResponse<Any>

    /**
     *  银行卡详情
     */
    @POST("banks/detail")
    suspend fun banksDetail(@Body body: RequestBody): BaseResponse<BankBean>

    /**
     * 文件下载
     */
    @Streaming
    @GET()
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

}

package com.selvelio.live.http;

/**
 * 接口地址
 */
public class Api {

    /**
     * 地理标签上传
     */
    public static final String LOCATION = "location";
    /**
     * 获取版本信息
     */
    public static final String VERSION = "version";
    /**
     * 引导页
     */
    public static final String GUIDE = "subject";
    /**
     * 获取手机验证码
     */
    public static final String GET_CODE = "verification";
    /**
     * 注册
     */
    public static final String REGIST = "registered";
    /**
     * 登录
     */
    public static final String LOGIN = "login";
    /**
     * 忘记登录密码
     */
    public static final String FORGET_PWD = "change_password";
    /**
     * 获取用户SIG
     */
    public static final String USER_SIG = "get_usersig";
    /**
     * 获取分享文案
     */
    public static final String SHARE_DATA = "share";
    /**
     * 修改手机号
     */
    public static final String CHANGE_PHONE = "change_iphone";
    /**
     * 微信登录
     */
    public static final String WECHAT_LOGIN = "weixin_login";

    /**
     * 一键登录
     */
    public static final String LOGIN1 = "AkeyLogin";


    /**
     * 忘记支付密码
     */
    public static final String FORGET_PAY_PWD = "change_pay_password";

    /**
     * QQ登录
     */
    public static final String QQ_LOGIN = "qq_login";

    /**
     * 用户分享信息
     */
    public static final String USER_SHARE_INFO = "user_share_info";

    /**
     * 是否绑定微信
     */
    public static final String IS_WECHAT_BIND = "weixin_login_whether";

    /**
     * 是否绑定QQ
     */
    public static final String IS_QQ_BIND = "qq_login_whether";

    /**
     * 绑定邀请码
     */
    public static final String BINDCODE = "inviteCode";
    /**
     * 获取分享记录
     */
    public static final String SHARE_INFO = "share_info";

    /**
     * 录入分享记录
     */
    public static final String SHARE_NOTIFY = "share_notify";

    /**
     * 提现明细(详情)
     */
    public static final String DRAW_DETAIL="extract_detail";


    /**
     * 提现明细(记录)
     */
    public static final String DRAW_LIST="extract_list";

    /**
     * 支付宝充值
     */
    public static final String ALI_RECHARGE = "al_pay";


    /**
     * 微信充值
     */
    public static final String WX_RECHARGE = "wx_pay";

    /**
     * 用户中心
     */
    public static final String USER_CENTER = "user_center";

    /**
     * 请求首页class
     */
    public static final String ROOM_CLASS = "room_class";

    /**
     * 删除用户消息
     */
    public static final String ONLINE_USER2 = "del_users_msg";

    /**
     * 获取在线用户id
     */
    public static final String ONLINE_USER = "get_online_user_id";

    /**
     * 动态列表
     */
    public static final String VIDEO_SHOW = "dynamic_list";

    /**
     * 上传签名
     */
    public static final String ADD_VIDEO_SHOW2 = "upload_sign";

    /**
     * 视频上传
     */
    public static final String ADD_VIDEO_SHOW = "video_upload";

    /**
     * 广播
     */
    public static final String BROADCAST_BOX = "broadcast_box";

    /**
     * 在线隐身
     */
    public static final String ONLINE_YS = "is_stealth";
    /**
     * 上传转盘游戏记录
     */
    public static final String UP_GAME_RECORD = "turntable_games_log";
    /**
     * 添加银行卡
     */
    public static final String ADD_BANKCARD = "add_bank";
    /**
     * 删除银行卡
     */
    public static final String REMOVE_BANKCARD = "bank_list_delete";
    /**
     * 动态点赞
     */
    public static final String LIKE_VIDEO_SHOW = "dynamic_awesome";
    /**
     * 取消动态点赞
     */
    public static final String CANCEL_LIKE_VIDEO_SHOW = "dynamic_awesome_delete";
    /**
     * 删除视频秀
     */
    public static final String DELETE_VIDEO_SHOW = "dynamic_del";
    /**
     * 关注
     */
    public static final String ATTENTION = "follow";
    /**
     * 视频秀
     */
    public static final String VIDEOS = "my_dynamic_list";
    /**
     * 主播关闭房间
     */
    public static final String HOST_CLOSE_ROOM = "close_room";

    /**
     * 取消关注
     */
    public static final String CANCEL_ATTENTION = "cancel_follow";

    /**
     * 发布房间
     */
    public static final String OPEN_ROOM = "set_room";


    /**
     * 获取系统消息
     */
    public static final String SYSTEM_NOTICE = "official_message";
    /**
     * 删除系统消息
     */
    public static final String SYSTEM_NOTICE_DEL = "delete_message";
    /**
     * 获取钻石数量
     */
    public static final String DIAMOND_NUM = "get_user_number";
    /**
     * 获取游戏内容
     */
    public static final String GAME_DATA = "turntable_games_info";
    /**
     * 设置房间数
     */
    public static final String SET_CHAT_MONEY = "set_room_number";

    /**
     * 设置转盘游戏
     */
    public static final String SET_GAME = "turntable_games_setup";

    /**
     * 每次扣费
     */
    public static final String CUT_DIAMOND = "each_deduction";

    /**
     * 移出黑名单
     */
    public static final String REMOVE_BLACK = "black_list_delete";

    /**
     * 申请成为主播
     */
    public static final String APPLY_ANCHOR = "host_applies_upload";

    /**
     * 获取标签内容
     */
    public static final String LABELS = "get_labels";

    /**
     * 添加黑名单
     */
    public static final String ADD_BLACK_LIST = "add_black_list";
    /**
     * 获取签到信息
     */
    public static final String SIGN_INFO = "sign_info";
    /**
     * 黑名单列表
     */
    public static final String BLACK_LIST = "black_list";

    /**
     * 房间信息
     */
    public static final String ROOM_INFO = "enter_room";
    /**
     * 主播信息
     */
    public static final String ANCHOR_INFO = "host_info";
    /**
     * 离开房间
     */
    public static final String USER_CLOSE_ROOM = "out_room";
    /**
     * 分享规则
     */
    public static final String SHARE_RULE = "commission_treaty";


    /**
     * 主播协议
     */
    public static final String DEEL = "anchor_treaty";
    /**
     * 礼物列表
     */
    public static final String GIFT_LIST = "gift_list";
    /**
     * 赠送礼物
     */
    public static final String SEND_GIFT = "gift_queue";
    /**
     * 获取房间
     */
    public static final String GET_ROOM = "get_room";
    /**
     * 房间列表
     */
    public static final String HOME_DATA = "room_list";
    /**
     * 钱包明细
     */
    public static final String WALLET_DETAIL = "my_wallets_detailed";
    /**
     * 排行榜
     */
    public static final String RANK = "leaderboard";
    /**
     * 聊天扣费
     */
    public static final String CHAT_MONEY = "my_chat_money";
    /**
     * 首页弹窗获取
     */
    public static final String HOME_DIALOG_DATA = "popup";

    /**
     * 首页轮播图
     */
    public static final String HOME_BANNER = "get_carousels";
    /**
     * 登录状态
     */
    public static final String LOGIN_STATUS = "login_status";
    /**
     * 签到
     */
    public static final String USER_SIGN = "sign_in";
    /**
     * 礼物排行榜
     */
    public static final String GIFTS = "gift_leaderboard";
    /**
     * 打赏
     */
    public static final String REWARD = "reward";

    /**
     * 提现
     */
    public static final String WITHDRAW = "extract";
    /**
     * 获取银行卡列表
     */
    public static final String BANKCARD_LIST = "bank_list";
    /**
     * 排行榜隐身
     */
    public static final String RANK_YS = "leaderboard_stealth";
    /**
     * 主播收益
     */
    public static final String REVENUE = "host_income";
    /**
     * 诚意值排行榜
     */
    public static final String CYZ_LIST = "sincerity_list";
    /**
     * 我的诚意值
     */
    public static final String MY_CYZ = "sincerity_number";
    /**
     * 编辑用户信息
     */
    public static final String EDIT_INFO = "user_info_edit";
    /**
     * 关注列表
     */
    public static final String ATTENTION_LIST = "my_follow";
    /**
     * 我的钱包
     */
    public static final String WALLET = "my_wallets";
    /**
     * 粉丝列表
     */
    public static final String FANS_LIST = "my_fans";
    /**
     * VIP类型
     */
    public static final String VIP = "vip_info";
    /**
     * 课程列表
     */
    public static final String CLASS_ROOM_LIST = "class_room_list";
    /**
     * 获取首页推荐房间
     */
    public static final String HOME_RECOMMEND = "recommend_room_list";

    /**
     * 获取首页搜索用动态热词
     */
    public static final String HOT_SEARCH = "popular_searches";

    /**
     * 用户反馈
     */
    public static final String FEEDBACK = "feedback";

    /**
     * 举报用户
     */
    public static final String REPORT = "report_user";

    /**
     * 上传相册
     */
    public static final String UP_PHOTOS = "photo_upload";

    /**
     * 获取相册
     */
    public static final String PHOTOS = "photo_list";

    /**
     * 删除相册
     */
    public static final String PHOTO_DEL="photo_del";
}

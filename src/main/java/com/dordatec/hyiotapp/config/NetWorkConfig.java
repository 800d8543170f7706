/*
 * Collects the app's server endpoints as string constants: one base address and many relative
 * paths, each beginning with a slash, grouped by feature such as login, devices, families, rooms,
 * scenes, cases and feedback. The class holds no state beyond these constants and has no methods.
 * A caller builds a full address by joining the base with a path. For the few paths that end in a
 * query key such as familyId= or mobile=, the caller then appends the value. Every constant is a
 * static final string literal, so Java inlines it into the classes that use it, and changing a
 * value means rebuilding those classes.
 */
package com.dordatec.hyiotapp.config;

/**
 * Only static constants are declared here, so nothing needs creating to use them, although the
 * implicit public constructor still allows an instance. URL_DEVICE_CONTROL and Url_POST_CONTROLLER
 * hold the identical console path. Url_FIND_FAMILY and Url_FIND_FAMILY_TO_MOBILE carry the same
 * Chinese label but point at different family routes, so choose between them by value, not by
 * label. URL_FIND_DEVICE, Url_FIND_ROOMS and Url_GET_VERIFICATION end in an open query key, so the
 * value must be appended last. Anything appended after that value becomes part of the query
 * string, not the path.
 */
public class NetWorkConfig {

    public  final static String   URL_PATH = "https://iot-api.example";

    /**
     * 查询登录的设备
     */
    public static final String URL_FIND_DEVICE = "/intelligent-dw/app/device/getDeviceList?familyId=";

    /**
     * 注册
     */
    public static final String Url_POST_REGISTER_ACCOUNT = "/intelligent-dw/app/memberInfo/registerAccount";


    /**
     * 设备控制
     */
    public static final String URL_DEVICE_CONTROL = "/intelligent-dw/app/console/consoleDevice";

    /**
     * 推送
     */
    public static final String URL_SEND_CID = "/intelligent-dw/app/memberInfo/bindCid";

    /**
     * 获取STS 临时凭证
     */
    public static final String Url_GET_STSTOKEN = "/intelligent-dw/app/oss/getSTSToken";

    /**
     * 修改头像
     */
    public static final String Url_POST_UPDATE_USER_IMG = "/intelligent-dw/app/memberInfo/uploadLogo";


    /**
     * 用户修改密码
     */
    public static final String Url_POST_UPDATE_PWD = "/intelligent-dw/app/memberInfo/updatePassword";

    /**
     * 用户修改昵称
     */
    public static final String Url_POST_UPDATE_NICKNAME = "/intelligent-dw/app/memberInfo/updateNickName";


    /**
     * 用户注销
     */
    public static final String Url_POST_UPDATE_LOGINOUT = "/intelligent-dw/app/memberInfo/loginOut";


    /**
     * 扫码添加设备
     */
    public static final String Url_ADD_QR_DEVICE = "/intelligent-dw/app/device/insertDevice";

    /**
     * 获取版本
     */
    public static final String Url_GET_PUBLISH_RECORD = "/intelligent-dw/tbAppPublishRecord/queryNowCode";

    /**
     * 消息中心 接口
     */
    public static final String Url_POST_MESSAGE_CENTER = "/intelligent-dw/app/message/getNoticeMessageList";

    /**
     * 获取反馈的信息
     */
    public static final String Url_GET_FEEDBACK_TYPE = "/intelligent-dw/app/questionType/getQuestionTypeList";

    /**
     * 提交反馈
     */
    public static final String Url_GET_FEEDBACK_SUBMIT = "/intelligent-dw/app/questionInfo/insertQuestionInfo";


    /**
     * 搜索设备ID
     */
    public static final String Url_SEARCH_DEVICE = "/intelligent-dw/app/device/searchDevice";

    /**
     * 删除设备ID
     */
    public static final String Url_DELETE_DEVICE = "/intelligent-dw/app/device/deleteByDeviceId";

    /**
     * 查询家庭
     */
    public static final String Url_FIND_FAMILY = "/intelligent-dw/app/family/getMyFamilyList";



    /**案例接口**/

    /**
     * 查询热门案例
     */
    public static final String Url_POST_FIND_CONCEPTUAL_PRODUCT = "/intelligent-dw/app/tbConceptualProduct/findAllConceptual";
    /**
     * 查询最新案例
     */
    public static final String Url_POST_FIND_NEW_PRODUCT = "/intelligent-dw/app/tbConceptualProduct/findNewConceptual";


    /**  案例详情的 点赞以及评论 **/
    /**
     * 查询案例的评论
     */
    public static final String Url_POST_FIND_COMMENT = "/intelligent-dw/app/tbComment/queryCommentToConceptualId";

    /**
     * 点赞
     */
    public static final String Url_POST_ADD_THUEMB = "/intelligent-dw/app/tbThembUp/addUpThemb";

    /**
     * 取消点赞
     */
    public static final String Url_POST_CANCEl_THUEMB = "/intelligent-dw/app/tbThembUp/cancelThumbsUp";

    /**
     * 新增评论
     */
    public static final String Url_POST_ADD_COMMENT = "/intelligent-dw/app/tbComment/addUnComment";



    /* 控制中心 **/

    /**
     * 控制设备
     */
    public static final String Url_POST_CONTROLLER = "/intelligent-dw/app/console/consoleDevice";


    /* 个人中心 **/

    /**
     * 查询所有我未发布竞宝
     */
    public static final String Url_POST_FIND_UN_CONCEPTUAL_PRODUCT = "/intelligent-dw/app/tbConceptualProduct/findUnConceptual";


    /**
     * 发布准备
     */
    public static final String Url_FIND_ORDER = "/intelligent-dw/app/tbConceptualProduct/findOrder";

    /**
     * 查询我打赏过的竞宝
     */
    public static final String Url_FIND_MY_PAY_PRODUCTS = "/intelligent-dw/app/conceptualReward/queryConceptualToUserId";


    /**
     * 查询我点赞过的竞宝
     */
    public static final String Url_FIND_MY_UP_PRODUCTS = "/intelligent-dw/app/tbThembUp/findThembUpConceptual";


    /**
     * 查询所有我的竞宝评论
     */
    public static final String Url_FIND_MY_COMMENT_PRODUCTS = "/intelligent-dw/app/tbComment/queryConceptualToUserId";


    /**智能中心**/

    /**
     * 查询推荐的场景
     */
    public static final String Url_FIND_RECOMMEND_SCENE = "/intelligent-dw/app/scene/findRecommendScene";

    /**
     * 查询家庭的全部房间
     */
    public static final String Url_FIND_ROOMS = "/intelligent-dw/app/room/getFamilyRoomList?familyId=";

    /**
     * 创建家庭
     */
    public static final String Url_CREATE_FAMILY = "/intelligent-dw/app/family/createFamily";

    /**
     * 创建房间
     */
    public static final String Url_ADD_ROOM = "/intelligent-dw/app/room/insertRoom";

    /**
     * 查询家庭
     */
    public static final String Url_FIND_FAMILY_TO_MOBILE = "/intelligent-dw/app/family/findFamilyToMobileList";

    /**
     * 修改家庭名称
     */
    public static final String Url_FIND_FAMILY_UPDATE = "/intelligent-dw/app/family/update";

    /**
     * 创建场景
     */
    public static final String Url_ADD_SCENE = "/intelligent-dw/app/scene/createScene";

    /**
     * 查询家庭的全部人员
     */
    public static final String Url_FIND_FAMILY_MEMBER = "/intelligent-dw/app/familyMember/getFamilyMember";

    /**
     * 删除家庭人员
     */
    public static final String Url_FIND_FAMILY_DELETE_MEMBER = "/intelligent-dw/app/familyMember/deleteFamilyMember";

    /**
     * 查询点赞数量
     */
    public static final String Url_FIND_COUNTS = "/intelligent-dw/app/tbThembUp/findThembUpCount";

    /**
     * 通过手机号添加到现有家庭
     */
    public static final String Url_FIND_FAMILY_ADD_MEMBER = "/intelligent-dw/app/familyMember/addFamilyMemberByPhoneNum";

    /**
     * 通过用户ID添加到现有的家庭
     */
    public static final String Url_FIND_FAMILY_ADD_MEMBER_TO_USER_ID = "/intelligent-dw/app/familyMember/addFamilyMemberByUserId";

    /**
     * 查询当前推荐的最新场景
     */
    public static final String Url_FIND_NEW_RECOMMEND_SCENE = "/intelligent-dw/app/scene/findNewRecommendScene";

    /**
     * 查询当前家庭的场景
     */
    public static final String Url_FIND_SCENE_MY = "/intelligent-dw/app/scene/findMyAllSceneByToFamilyId";


    /**
     * 切换设备所属房间
     */
    public static final String  Url_UPDATE_DEVICE_ROOM = "/intelligent-dw/app/device/joinDeviceRoom";

    /**
     * 查找场景详情
     */
    public static final String  Url_SCENE_DETAIL = "/intelligent-dw/app/scene/findSceneDetail";

    /**
     * 更新场景状态
     */
    public static final String  Url_UPDATE_SCENE_STATUS = "/intelligent-dw/app/scene/updateStatus";

    /**
     * 修改场景
     */
    public static final String  Url_UPDATE_SCENE_DETAIL = "/intelligent-dw/app/scene/updateScene";


    /**
     * 删除场景
     */
    public static final String  Url_SCENE_DELETE = "/intelligent-dw/app/scene/deleteScene";

    /**
     * 邀请加入家庭
     */
    public static final String Url_SEND_MESSAGE_JOIN_FAMILY = "/intelligent-dw/app/message/sendMessageToFamilyId";

    /**
     * 查看场景记录
     */
    public static final String Url_FIND_LOG = "/intelligent-dw/app/tbSceneSystemMessage/lodeSceneMessage";

    /**
     * 更多场景记录
     */
    public static final String Url_GET_LOG = "/intelligent-dw/app/tbSceneSystemMessage/findSceneMessage";

    /*登录注册*/

    /*手机密码登录*/

    public static final String Url_LOGIN="/intelligent-dw/app/auth/accountLogin";

    /*验证码登录获取验证码*/

    public static final String Url_GET_VERIFICATION="/intelligent-dw/app/auth/getVerificationCode?mobile=";

    /*验证码登录*/

    public static final String Url_VERIFICATION_LOGIN="/intelligent-dw/app/auth/mobileLogin";

    /*刷新token*/

    public static final String Url_GET_FRESH_TOKEN="/intelligent-dw/app/auth/refreshToken";


}

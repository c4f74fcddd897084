/*
 * Collects every endpoint path and base address the network layer uses, as compile-time string
 * constants in one companion object, so callers read them as NetworkUrl.NAME with no instance. The
 * main API paths start with a slash and end in .json. The webview paths have no leading slash and
 * no extension. Two geocoding paths come paired with their own base URLs instead of BaseUrl.
 */
package com.zennedor.liuxue.network

class NetworkUrl {
    companion object{

        /**
         * Because this is a const val, the compiler inlines its value wherever it is read, so
         * changing it means rebuilding every reader.
         */
        const val debugMode = false
        const val BaseUrl = "https://api.example/"
        /**
         * Holds the same string as BaseUrl, so every address built from either one currently
         * points at the same host.
         */
        const val BaseUrlH5 = "https://api.example/"


        //-----------------------------------------------------
        //splash image
        const val GET_SPLASH_IMAGE = "/app/portal/loading_page/get.json"

        //-----------------------------------------------------
        //登录网络地址
        const val LOGIN_LOGIN = "/app/login/login.json"
        /**
         * Registration uses two calls, send code and then check code, under /app/signup/.
         * CREATE_ACCOUNT sits further down under the same prefix.
         */
        const val REGISTER_SENDCODE = "/app/signup/sendCode.json"
        const val REGISTER_CHECKCODE = "/app/signup/checkCode.json"

        /**
         * Password recovery mirrors registration with sendCode and checkCode, and adds a reset
         * step, all under /app/findpwd/.
         */
        const val FIND_ACCOUNT_RESET = "/app/findpwd/resetPwd.json"
        const val FIND_CHECKCODE = "/app/findpwd/checkCode.json"
        const val FIND_SENDCODE = "/app/findpwd/sendCode.json"
        /**
         * Registers a push token under the user scope. HUAWEI_PUSH_TOKEN_LOGOUT below sets an
         * anonymous token under /app/portal/ instead.
         */
        const val HUAWEI_PUSH_TOKEN = "/app/user/push_token/set_user_token.json"

        //logout
        const val HUAWEI_PUSH_TOKEN_LOGOUT = "/app/portal/push_token/set_anonymous_token.json"

        /**
         * The live, product-order and course groups each define parallel create-order and
         * pay-success paths for two payment channels. Within a group these differ only by the ali_
         * or wx_ prefix.
         */
        const val LIVE_LIST = "/app/live/list.json"
        const val LIVE_DETAIL = "/app/live/detail.json"
        /**
         * The live counterpart of CHECK_VIDEO_ORDER_PADDING, which queries is_course_exist_order
         * under /app/course/user/.
         */
        const val LIVE_IS_EXIST_ORDER = "/app/live/user/is_live_exist_order.json"
        const val ORDER_ADD = "/app/live/user/order_add.json"
        const val WX_CREATE_ORDER = "/app/live/user/wx_create_order.json"
        const val ALI_CREATE_ORDER= "/app/live/user/ali_create_order.json"
        const val LIVE_BUY_BY_CODE= "/app/live/user/buy_by_code.json"
        const val WX_PAY_SUCCESS= "/app/live/user/wx_pay_success.json"
        const val ALI_PAY_SUCCESS= "/app/live/user/ali_pay_success.json"
        const val ORDER_DETAIL= "/app/live/user/order_detail.json"
        const val CLASS_QUERY = "/app/live/query.json"

        const val LECTURER_LIST = "/app/lecturer/list.json"
        const val LECTURER_STOP_LIVE = "/app/lecturer/stop.json"

        const val USER_ADDUSERINFO = "/app/user/addUserInfo.json"
        const val GET_USER_INFO = "/app/user/getUserInfo.json"
        const val USER_ALARM = "/app/user/emergency/alarm.json"

        //我的服务下的列表
        const val MY_RESERVED_SERVICE_LIST = "/app/appointment/list.json"
        const val MY_RESERVE_SERVICE_LIST = "/app/appointment/service_select.json"
        const val MY_RESERVE_SERVICE_PERSON_LIST = "/app/appointment/user_select.json"
        const val SERVICE_DETAIL = "/app/appointment/detail.json"
        const val DO_RESERVE = "/app/appointment/add.json"
        const val USER_CANCEL = "/app/appointment/cancel.json"
        const val USER_CANCEL_LIST = "/app/appointment/cancel_list.json"
        const val USER_FINISHED_LIST = "/app/appointment/complete_list.json"

        const val HOT_CLASS_LIST = "/app/class/hot_class/list.json"
        const val CLASS_DETAIL = "/app/class/hot_class/info.json"


        //课程分类的名称
        const val CLASS_TYPE_LIST = "/app/class/class_type/get_list.json"

        //下面的标题
        const val CLASS_TYPE_TITLE_LIST = "/app/class/class/list.json"

        //teacher list
        const val TEACHER_LIST = "/app/class/teacher/list.json"
        const val TEACHER_DETAIL = "/app/class/teacher/info.json"

        const val PRODUCT_LIST = "/app/product/product_list_by_type.json"
        const val PRODUCT_DETAIL = "/app/product/product_info.json"
        const val PRODUCT_TYPE_LIST = "/app/product/product_type_list.json"
        const val PRODUCT_TYPE_INFO = "/app/product/product_type_info.json"
        const val PRODUCT_DISCOUNT = "/app/order/discount_price.json"
        const val PRODUCT_ADD_ORDER = "/app/order/order_add.json"
        /**
         * This order_add path is separate from PRODUCT_ADD_ORDER above. The two point at different
         * server paths, so they are not interchangeable.
         */
        const val PRODUCT_ADD_ORDER_ANDROID = "/app/order/android_order_add.json"
        /**
         * The product payment paths live under /app/order/, not /app/product/ like the catalogue
         * paths above.
         */
        const val PRODUCT_ALI_PAY = "/app/order/ali_create_order.json"
        const val PRODUCT_WX_PAY = "/app/order/wx_create_order.json"
        const val PRODUCT_ALI_PAY_NOTIFICATION = "/app/order/ali_pay_success.json"
        const val PRODUCT_WEXIN_PAY_NOTIFICATION = "/app/order/wx_pay_success.json"

        const val PRODUCT_AGREEMENT = "/app/product/product_agreement.json"
        const val GET_WEATHER_INFO = "/app/portal/get_weather_info.json"
        const val GET_COUNTRY_INFO = "/app/portal/get_country_info.json"

        //     修改密碼
        const val MODIFY_PASSWORD = "/app/user/reset_password.json"

        //activation code
        const val PRODUCT_ACTIVE_CODE = "/app/order/active_code_detail.json"

        //center
        const val GET_ORDER_LIST = "/app/order/order_list.json"
        const val GET_ORDER_DETAIL = "/app/order/order_detail.json"

        //more clas
        const val ALL = "/app/ui/all.json"
        const val TS_LIST = "/app/course/list.json"
        const val TS_DETAIL = "/app/course/detail.json"
        const val TS_TYPE_LIST = "/app/course/type/list.json"

        /**
         * The course purchase flow has the same create-order, per-channel order and pay-success
         * shape as the live flow, under /app/course/user/.
         */
        const val TS_CLASS_CREATE_ORDER = "/app/course/user/order_add.json"
        const val TS_ALY_INFO = "/app/course/user/ali_create_order.json"
        const val TS_WECHAT_INFO = "/app/course/user/wx_create_order.json"

        const val TS_ALY_SUCCESS_NOTIFICATION = "/app/course/user/ali_pay_success.json"
        const val TS_WECHAT_SUCCESS_NOTIFICATION = "/app/course/user/wx_pay_success.json"

        const val TS_ORDER_LIST = "/app/course/user/order_list.json"
        const val TS_ORDER_DETAIL = "/app/course/user/order_detail.json"
        /**
         * Despite the name, the value is the course existing-order check.
         */
        const val CHECK_VIDEO_ORDER_PADDING = "/app/course/user/is_course_exist_order.json"
        const val TS_UI_MAIN = "/app/ui/course.json"
        const val TS_CLASS_TEACHER_Q = "/app/course/query.json"
        //add to list class
        const val TS_ADD_WATCH_HISTORY = "/app/course/user/view_lesson.json"

        //add history watch in watch list
        const val TS_HISTORY_LIST = "/app/course/user/course_history_list.json"

        //collect
        const val TS_COLLECT = "/app/course/user/collect.json"
        /**
         * Pairs with TS_COLLECT and TS_CANCEL_COLLECT to add, list and remove collected courses.
         */
        const val TS_COLLOECT_LIST = "/app/course/user/collect_list.json"
        const val TS_CANCEL_COLLECT = "/app/course/user/del_collect.json"

        //new notice
        const val NEW_NOTICE_LIST = "/app/user/get_new_notice_list.json"

        //notice
        const val NOTICE_LIST = "/app/user/get_notice_list.json"

        const val GET_APP_VERSION = "/app/version/version_check.json"

        //Android head img
        const val UPLOAD_AVATAR = "/app/user/upload_avatar.json"

        //List Item
        const val GET_NEWS_LIST = "/app/news/news_list.json"
        const val GET_NEW_DETAIL = "/app/news/news_detail.json"

        //公司新闻
        const val COMPANY_NEW_LIST = "/app/news/company_news_list.json"

        //create account
        const val CREATE_ACCOUNT = "/app/signup/create.json"

        /**
         * A portal path, so unlike the /app/user/ paths it is not scoped to the user.
         */
        const val MY_CITY_LIST = "/app/portal/select_city.json"

        //清退
        const val REFUND_RECORD = "/app/order/refund_record.json"
        const val RERUND_APPLY = "/app/order/refund_apply.json"


        //定位
        const val UPLOAD_LOCATION = "/app/user/location.json"

        // Weather & Location
        const val GOOGLE_MAP = "/maps/api/geocode/json"

        const val AMAP_WEB_LOCATION = "/v3/geocode/regeo"
        /**
         * Same string as GOOGLE_MAP above, paired with GOOGLE_BASE_URL.
         */
        const val GOOGLE_WEB_LOCATION = "/maps/api/geocode/json"
        /**
         * These two base URLs have no trailing slash, unlike BaseUrl. Paths joined to them must
         * supply their own leading slash.
         */
        const val AMAP_WEB_BASE_URL = "https://restapi.amap.com"
        const val GOOGLE_BASE_URL = "https://maps.googleapis.com"

        const val MEMBER_SERVICE_LIST = "/app/user/member_service_list.json"

        //用户管理接口
        //取消服务列表
        const val HK_REQUIRE_CANCEL_LIST = "/app/servant/appointment/to_check.json"

        //取消服务详情
        const val HK_CANCEL_DETAIL = "/app/servant/cancel_detail.json"

        //管家文章接口
        //获取文章列表接口
        const val HK_INFO = "/app/servant/info.json"

    //用户管理接口
    //实时获取用户列表
    const val HK_USER_LIST = "/app/servant/customer.json"
    /**
     * Despite the shallower indentation, these constants are still members of the companion
     * object, because its closing brace comes after the last constant.
     */
    const val HK_USER_HISTORY_LIST = "/app/servant/user_select.json"

    //管家服务接口
    //获取客户定位接口
    const val HK_GET_USER_LOCATION = "/app/servant/customer_location.json"

    //用户报警获取客户信息接口
    const val HK_GET_USER_EMERGENCY_DETAIL = "/app/servant/emergency/detail.json"

    /**
     * Part of the servant emergency group with HK_GET_USER_EMERGENCY_DETAIL and HK_SOS_LIST, all
     * under /app/servant/emergency/.
     */
    const val HK_UNLOCK_SOS = "/app/servant/emergency/set_off.json"


        //紧急服务接口
        //获取紧急警报记录列表接口
        const val HK_SOS_LIST = "/app/servant/emergency/reports.json"


        //安全区列表
        const val HK_SAFETY_LIST = "/app/servant/safety/list.json"
        //获取安全区列表
        //HK safety list
        const val HK_SAFETY_CUSTOMER = "/app/servant/safety/customer.json"

        /**
         * There are two safety detail paths. This one is under /app/servant/safety/, while
         * HK_SAFET_DETAIL on the next line drops the servant segment.
         */
        const val HK_SERVANT_SAFET_DETAIL = "/app/servant/safety/detail.json"
        const val HK_SAFET_DETAIL = "/app/safety/detail.json"
        //新增安全区
        const val HK_SAFET_ADD = "/app/servant/safety/add.json"
        const val HK_SAFET_EDIT = "/app/servant/safety/edit.json"



        //预约服务列表记录
        const val HK_RESERVE_SERVICE_LIST = "/app/servant/appointment/user_service_list.json"

    /**
     * Differs from HK_RESERVE_SERVICE_LIST by one letter and points at a different path,
     * appointment/list rather than user_service_list.
     */
    const val HK_RESERVED_SERVICE_LIST = "/app/servant/appointment/list.json"
    const val HK_MESSAGE_LIST = "/app/servant/message/list.json"

    const val HK_ADD_MESSAGE = "/app/servant/appointment/add_additional.json"


    /**
     * Holds the same path as HK_GET_USER_EMERGENCY_DETAIL, so both names reach one endpoint.
     */
    const val HK_ALARM_DETAIL = "/app/servant/emergency/detail.json"

    //实时预约检测接口
    const val HK_PADDING = " /app/servant/appointment/check.json"

    /**
     * The servant appointment paths mirror the user-side appointment group: detail, cancel,
     * complete_list, cancel_list and add. The only difference is the extra /servant/ segment.
     */
    const val HK_SERVICE_DETAIL = "/app/servant/appointment/detail.json"

    const val HK_CANCEL_SERVICE = "/app/servant/appointment/cancel.json"


    const val HK_FINISHED_SERVICE_LIST = "/app/servant/appointment/complete_list.json"
    const val HK_CANCELED_SERVICE_LIST = "/app/servant/appointment/cancel_list.json"

    /**
     * Marks a servant appointment complete. It belongs with HK_FINISHED_SERVICE_LIST, which lists
     * completed ones.
     */
    const val HK_FINSIH_SERVICE = "/app/servant/appointment/complete.json"
        const val HK_DO_RESERVE = "/app/servant/appointment/add.json"



        /**
         * Webview paths carry no leading slash or .json suffix. They are meant to follow a base
         * ending in a slash, such as BaseUrlH5.
         */
        const val PRODUCT_AGREEMENT_H5 = "webview/product/agreement"
        const val PRODUCT_COMPARE = "webview/product/compare"
        const val PRODUCT_CASE = "webview/product/case"
        const val PRODUCT_INFO = "webview/product/intro"

        //H5链接
        const val LIVE_INFO = "webview/live/intro"
        /**
         * The course intro and detail pages use the webview/course/ prefix, matching LIVE_INFO's
         * webview/live/ layout.
         */
        const val CLASS_INTRO = "webview/course/intro"
        const val CLASS_INFO_2 = "webview/course/detail"

        //首页数据
        const val HOME_PADDING_ORDER_TIME = "/app/order/page_paying_order.json"
        /**
         * A separate path from HOME_PADDING_ORDER_TIME. Both names stay defined, so each one
         * resolves to its own server path.
         */
        const val HOME_PADDING_ORDER_TIME_NEW = "/app/order/page_paying_order_new.json"
        const val HOME_INFO_DETAIL_H5 = "webview/info/detail"

        //公司新闻
        const val COMPANY_NEW_ID_DETAIL = "webview/info/corp"

    }
}

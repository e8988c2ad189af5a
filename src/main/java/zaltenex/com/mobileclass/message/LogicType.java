package zaltenex.com.mobileclass.message;

/**
 * Event kinds for LogicMessage.type. The extras each sender attaches depend on the kind. For
 * example, ON_UPDATE_STATE_ANNOUNCE carries "isRead" = true when EduPushReceiver shows an
 * announcement. Receivers match on the constant itself.
 */
public enum LogicType {

    /** 更改了考试科目*/
    ON_CHANGE_EXAM_NO,
    /** 如果EditText内容发生变化，并且为NULL，则发送此消息*/
    ON_EDIT_TEXT_CHANGE,
    /** 调节音量的接口*/
    ON_ADJUST_VOLUME,
    /** 弹窗消失*/
    ON_DIALOG_DISMISS,
    /** 考试加载完成*/
    ON_EXAMS_LOAD_COMPLETE,
    /** 考试加载失败*/
    ON_EXAMS_LOAD_FAILURE,
    /** 考试被选中*/
    ON_EXAM_SELECTED,
    /** 初始化数据的加载完成*/
    ON_INIT_LOADING_COMP,
    /** 问答模块：点赞等等*/
    ON_QUESTION_PRAISE,
    /** 问答模块：收藏*/
    ON_QUESTION_COLLECT,
    /** 问答模块：取消收藏*/
    ON_QUESTION_COLLECT_CANCEL,
    /** 点赞视频*/
    ON_VIDEO_PRAISE,
    /** 查看一段视频*/
    ON_VIDEO_VIEW,
    /** 视频需要内置字幕*/
    ON_VIDEO_NEED_SUBNAME,
    /** 获取到内置字幕*/
    ON_SUBNAME_GOT,
    /** 取消收藏*/
    ON_CALCEL_COLLECT,
    /** 取消关注教师*/
    ON_CANCEL_FOLLOW_TEACHER,
    /** 关于教师的判断*/
    ON_JUDGE_TEACHER,
    /** 登陆成功*/
    ON_LOGIN,
    /** 已注销*/
    ON_LOGOT,
    /**自动登陆*/
    ON_AUTOLOGIN,

    /** 用户会话记时器服务已经开启*/
    ON_TIME_KEEPER_SERVICE_CREATED,

    /** VideoActivity传递播放数据*/
    VIDEO_ACTIVITY_PASS_DATA,
    /** VideoActivity销毁*/
    VIDEO_ACTIVITY_DESTORY,
    /** 新添加了一条下载*/
    VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD,
    /** 学习中心-->返回前台*/
    ON_STUDY_RESUME,
    /** 下载统计数发生了变化*/
    ON_DOWNLOAD_COUNT_CHANGED,
    /** 免费领取到课程*/
    ON_GET_FREE_COURSE,
    /** 支付完成*/
    ON_PAY_SUCCESS,
    /** 更新公告的状态*/
    ON_UPDATE_STATE_ANNOUNCE,
    /** 登录后加载完教师，购买课程*/
    ON_BUY_COURSE,
	/** 激活体验课*/
	ON_GET_GUIDANCE_COURSE,	
	/** 体验课完成*/
	ON_GUIDANCE_FINISH,

    /** 播放页面，章节播放完成后*/
    ON_LESSON_COMPLETION,
    /** 昵称改变*/
    ON_NICK_NAME_CHANGE,
    /** 教师端状态改变*/
    ON_TEACHER_LOGIN,
    /** 教师端自动登陆*/
    ON_TEACHER_AUTO_LOGIN;
}

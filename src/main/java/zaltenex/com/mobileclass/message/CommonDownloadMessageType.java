package zaltenex.com.mobileclass.message;

/**
 * Event kinds carried by CommonDownloadMessage.type.
 */
public enum CommonDownloadMessageType {
	/** 下载状态发生了变化*/
	KEY_DOWNLOAD_STATE_CHANGED,
	/** 网络发生变化*/
	KEY_DOWNLOAD_CONNECTIVITY_CHANGE, 
	/** 清除已经下载的数据*/
	KEY_DOWNLOAD_ALREADY_DOWNLOAD_CLEAR,
	/** 下载成功*/
	KEY_DOWNLOAD_SUCCESS,
	/** 下载添加*/
	KEY_DOWNLOAD_ADD,
	/** 下载删除*/
	KEY_DOWNLOAD_REMOVE,
	/** 下载进度更新*/
	KEY_DOWNLOAD_LOADING,
	/** 下载数据发生了变化*/
	KEY_DOWNLOAD_DATA_CHANGED,
	/** 设置用户的TAG*/
	KEY_SET_USER_TAG
}

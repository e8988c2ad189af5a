package zaltenex.com.mobileclass.logic;

public interface ApkUpdater$CallBackListener {
	/**
	 * 
	 * @param success 为 false 表示下载失败；为 true 表示下载被取消或转为后台
	 */
	void onResult(boolean success);
}

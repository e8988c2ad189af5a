/*
 * Holds the settings needed to open a live class, checks them, and hands itself to
 * LiveClass.startLiveClass. A host fills the fields through chained setters, each returning this,
 * and then calls launchIfValid. That method runs its checks in a fixed order and starts the class
 * only when every required value passes. saveToPreferences writes the settings as one JSON string
 * under the key "liveclass" in the default SharedPreferences of the stored context.
 * loadFromPreferences reads that string back into the same fields, so a saved launcher can be
 * rebuilt later from a Context.
 */
package com.zaltenex.liveclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveClassLauncher {
	private static final String TAG = "LC:LiveClassLauncher";

	private Context context;
	/**
	 * Saved by its fully qualified name in saveToPreferences and looked up again with
	 * Class.forName on load; launchIfValid only warns when it is null and still launches.
	 */
	private Class<?> activityClass;
	/**
	 * String settings start as empty strings rather than null, so the null checks in launchIfValid
	 * trip only when a setter is handed null; an empty string passes them.
	 */
	private String yySdkAppName = "";
	private String yySdkAppVer = "";
	private String yySdkLogPath = "";
	/**
	 * Numeric settings default to zero; launchIfValid treats a zero sid or subSid as missing, so a
	 * launcher built without setSid and setSubSid never starts.
	 */
	private int orgId;
	private long sid;
	private long subSid;
	private long appUserUid;
	private String appId = "";
	private String appVer = "";
	private String appName = "";
	private String appToken = "";
	private String wechatAppId = "";
	private String appIMKey = "";
	private String courseName = "";
	private String myName = "";
	/**
	 * Whether account is empty decides which credential path launchIfValid takes; see the worked
	 * cases there.
	 */
	private String account = "";
	private String passport = "";
	private String password = "";
	private String token = "";
	/**
	 * Set by the host (ChannelActivity) but not used by the class.
	 */
	private String appTitle = "";
	private String headUrl = "";
	private String announcement = "";

	public Context getContext() {
		return context;
	}
	
	public LiveClassLauncher setOrgId(int orgId) {
		this.orgId = orgId;
		return this;
	}
	
	public LiveClassLauncher setSid(long sid) {
		this.sid = sid;
		return this;
	}
	
	public LiveClassLauncher setContext(Context ctx) {
		this.context = ctx;
		return this;
	}

	public LiveClassLauncher setActivityClass(Class<?> cls) {
		this.activityClass = cls;
		return this;
	}
	
	public LiveClassLauncher setYySdkAppName(String yySdkAppName) {
		this.yySdkAppName = yySdkAppName;
		return this;
	}
	
	public LiveClassLauncher setSubSid(long subSid) {
		this.subSid = subSid;
		return this;
	}

    /**
     * Restores the settings stored by saveToPreferences.
     */
	protected LiveClassLauncher loadFromPreferences(Context ctx) {
        // Reads from the ctx argument, not the context field, so it can run before setContext; it
        // does not assign context itself.
        try {
            String savedLaunchInfoJson = PreferenceManager
                    .getDefaultSharedPreferences(ctx).getString("liveclass", "");
            // An absent or empty stored string leaves every field untouched, so defaults and
            // earlier setter values survive.
            if (!TextUtils.isEmpty(savedLaunchInfoJson)) {
                JSONObject jsonObject = new JSONObject(savedLaunchInfoJson);
                // Each key is optional, and a missing key keeps the field's current value, so a
                // save that skipped null strings merges with values already set.
                if (jsonObject.has("activityClass")) {
                    String clsName = jsonObject.getString("activityClass");
                    // An unknown class name is printed and skipped, leaving activityClass as it
                    // was while the remaining keys are still read.
                    try {
                        activityClass = Class.forName(clsName);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has("yySdkAppName")) {
                    yySdkAppName = jsonObject.getString("yySdkAppName");
                }
                if (jsonObject.has("yySdkAppVer")) {
                    yySdkAppVer = jsonObject.getString("yySdkAppVer");
                }
                if (jsonObject.has("yySdkLogPath")) {
                    yySdkLogPath = jsonObject.getString("yySdkLogPath");
                }

                // getInt and getLong throw JSONException when a value cannot be read as a number,
                // and the outer catch then stops loading. Fields read before the bad key keep
                // their new values, and fields after it keep their old ones.
                if (jsonObject.has("orgId")) {
                    orgId = jsonObject.getInt("orgId");
                }
                if (jsonObject.has("appId")) {
                    appId = jsonObject.getString("appId");
                }
                if (jsonObject.has("appVer")) {
                    appVer = jsonObject.getString("appVer");
                }
                if (jsonObject.has("appName")) {
                    appName = jsonObject.getString("appName");
                }
                if (jsonObject.has("appToken")) {
                    appToken = jsonObject.getString("appToken");
                }
                if (jsonObject.has("wechatAppId")) {
                    wechatAppId = jsonObject.getString("wechatAppId");
                }
                if (jsonObject.has("courseName")) {
                    courseName = jsonObject.getString("courseName");
                }
                if (jsonObject.has("myName")) {
                    myName = jsonObject.getString("myName");
                }

                if (jsonObject.has("sid")) {
                    sid = jsonObject.getLong("sid");
                }
                if (jsonObject.has("subSid")) {
                    subSid = jsonObject.getLong("subSid");
                }
                if (jsonObject.has("appUserUid")) {
                    appUserUid = jsonObject.getLong("appUserUid");
                }

                if (jsonObject.has("appIMKey")) {
                    appIMKey = jsonObject.getString("appIMKey");
                }
                if (jsonObject.has("account")) {
                    account = jsonObject.getString("account");
                }

                if (jsonObject.has("passport")) {
                    passport = jsonObject.getString("passport");
                }

                if (jsonObject.has("password")) {
                    password = jsonObject.getString("password");
                }
                if (jsonObject.has("token")) {
                    token = jsonObject.getString("token");
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the method still returns this, so a chained call
            // continues after a failed load.
            e.printStackTrace();
        }
        return this;
    }
	
	public LiveClassLauncher setYySdkAppVer(String yySdkAppVer) {
		this.yySdkAppVer = yySdkAppVer;
		return this;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}

	public LiveClassLauncher setAppUserUid(long appUserUid) {
		this.appUserUid = appUserUid;
		return this;
	}

    public LiveClassLauncher setYySdkLogPath(String yySdkLogPath) {
        this.yySdkLogPath = yySdkLogPath;
        return this;
    }
    
    public String getYySdkAppName() {
		return yySdkAppName;
	}
    
    public LiveClassLauncher setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public String getYySdkAppVer() {
		return yySdkAppVer;
	}

	public LiveClassLauncher setAppVer(String appVer) {
		this.appVer = appVer;
		return this;
	}

	public String getYySdkLogPath() {
		return yySdkLogPath;
	}	

	public int getOrgId() {
		return orgId;
	}
	
	public LiveClassLauncher setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public LiveClassLauncher setAppToken(String appToken) {
		this.appToken = appToken;
		return this;
	}

	public String getAppId() {
		return appId;
	}

	public LiveClassLauncher setWechatAppId(String wechatAppId) {
		this.wechatAppId = wechatAppId;
		return this;
	}

	public String getAppVer() {
		return appVer;
	}

	public LiveClassLauncher setCourseName(String courseName) {
		this.courseName = courseName;
		return this;
	}

	public String getAppName() {
		return appName;
	}

	public LiveClassLauncher setMyName(String myName) {
		this.myName = myName;
		return this;
	}

	public String getAppToken() {
		return appToken;
	}

	public LiveClassLauncher setAppIMKey(String appIMKey) {
		this.appIMKey = appIMKey;
		return this;
	}

	public String getWechatAppId() {
		return wechatAppId;
	}

    public LiveClassLauncher setPassport(String passport) {
        this.passport = passport;
        return this;
    }

	public String getCourseName() {
		return courseName;
	}

    public LiveClassLauncher setPassword(String password) {
        this.password = password;
        return this;
    }

	public String getMyName() {
		return myName;
	}
	
	public long getSid() {
		return sid;
	}
	
    public LiveClassLauncher setToken(String token) {
        this.token = token;
        return this;
    }

    public LiveClassLauncher setAppTitle(String appTitle) {
        this.appTitle = appTitle;
        return this;
    }

    public LiveClassLauncher setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public LiveClassLauncher setAnnouncement(String announcement) {
        this.announcement = announcement;
        return this;
    }
	
	public long getSubSid() {
		return subSid;
	}
	
	public long getAppUserUid() {
		return appUserUid;
	}
	
	public String getAppIMKey() {
		return appIMKey;
	}	

    public String getAccount() {
        return account;
    }

	public String getPassport() {
		return passport;
	}

	public String getPassword() {
		return password;
	}

	public String getToken() {
		return token;
	}

    /**
     * Starts the live class if the required settings are present; stops at the first missing one.
     */
    public boolean launchIfValid() {
        // isValid becomes true only on the two branches that call LiveClass.startLiveClass, so a
        // true result means the start was requested.
        boolean isValid = false;
        // A null context stops here; every other check runs only once a context is set.
        if (context == null) {
            CLog.error(TAG, "ctx is null");
        } else {
            // A missing activityClass is only a warning and does not block the launch.
            if (activityClass == null) {
                CLog.warn(TAG, "activityCls is null");
            }

            // These four strings are required and checked in this order; only the first null one
            // is logged, because the else-if chain stops there.
            if (yySdkAppName == null) {
                CLog.error(TAG, "yySdkAppName is null");
            } else if (yySdkAppVer == null) {
                CLog.error(TAG, "yySdkAppVer is null");
            } else if (yySdkLogPath == null) {
                CLog.error(TAG, "yySdkLogPath is null");
            } else if (appName == null) {
                CLog.error(TAG, "appName is null");
            } else {
                // The following null values are warned about but do not block the launch.
                if (appToken == null) {
                    CLog.warn(TAG, "appToken is null");
                }
                if (wechatAppId == null) {
                    CLog.warn(TAG, "wechatAppId is null");
                }

                if (courseName == null) {
                    CLog.warn(TAG, "courseName is null");
                }
                if (myName == null) {
                    CLog.warn(TAG, "myName is null");
                }

                // sid and subSid are required and compared with zero, their unset default; for
                // example sid=1001 with subSid=0 logs the subSid error and returns false.
                if (sid == 0) {
                    CLog.error(TAG, "sid is null");
                } else if (subSid == 0) {
                    CLog.error(TAG, "subSid is null");
                } else {
                    // A zero appUserUid and a null appIMKey only warn.
                    if (appUserUid == 0) {
                        CLog.warn(TAG, "appUserUid is null");
                    }
                    if (appIMKey == null) {
                        CLog.warn(TAG, "appIMKey is null");
                    }

                    // A non-empty account takes the account and password path; an empty account
                    // does so only when no passport is set. passport is consulted otherwise.
                    if (account != null && (account.length() > 0 || TextUtils.isEmpty(passport))) {
                        // Reached for account="u1" with any passport, or for account="" with
                        // passport null or "". A password of "" passes here; only null blocks.
                        if (password == null) {
                            CLog.error(TAG, "password is null");
                        } else {
                            LiveClass.startLiveClass(this);
                            isValid = true;
                        }
                    } else if (passport == null) {
                        CLog.error(TAG, "passport is null");
                    } else {
                        if (token == null) {
                            CLog.warn(TAG, "token is null");
                        }
                        LiveClass.startLiveClass(this);
                        isValid = true;
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Serializes the settings under the same key names that loadFromPreferences reads and stores
     * the result under "liveclass". It uses the context field, so setContext must be called first.
     */
    protected void saveToPreferences() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Null strings are left out of the JSON rather than written as JSON null, so after a
            // reload those fields keep whatever value the launcher already had.
            if (activityClass != null) {
                jsonObject.put("activityClass", activityClass.getName());
            }
            if (yySdkAppName != null) {
                jsonObject.put("yySdkAppName", yySdkAppName);
            }
            if (yySdkAppVer != null) {
                jsonObject.put("yySdkAppVer", yySdkAppVer);
            }
            if (yySdkLogPath != null) {
                jsonObject.put("yySdkLogPath", yySdkLogPath);
            }
            // Primitive fields are always written, so a reload overwrites them even when the saved
            // value is zero.
            jsonObject.put("orgId", orgId);
            if (appId != null) {
                jsonObject.put("appId", appId);
            }
            if (appVer != null) {
                jsonObject.put("appVer", appVer);
            }
            if (appName != null) {
                jsonObject.put("appName", appName);
            }            
            if (appToken != null) {
                jsonObject.put("appToken", appToken);
            }
            if (wechatAppId != null) {
                jsonObject.put("wechatAppId", wechatAppId);
            }
            if (courseName != null) {
                jsonObject.put("courseName", courseName);
            }
            if (myName != null) {
                jsonObject.put("myName", myName);
            }
            jsonObject.put("sid", sid);
            jsonObject.put("subSid", subSid);
            jsonObject.put("appUserUid", appUserUid);
            if (appIMKey != null) {
                jsonObject.put("appIMKey", appIMKey);
            }
            if (account != null) {
                jsonObject.put("account", account);
            }
            if (passport != null) {
                jsonObject.put("passport", passport);
            }
            if (password != null) {
                jsonObject.put("password", password);
            }
            if (token != null) {
                jsonObject.put("token", token);
            }

            // commit writes synchronously and its boolean result is ignored. A JSONException
            // thrown above skips the write entirely, leaving any earlier saved string in place.
            SharedPreferences.Editor edt = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edt.putString("liveclass", jsonObject.toString());
            edt.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

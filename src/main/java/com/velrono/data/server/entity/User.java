/*
 * Holds user account data parsed by Gson, together with a cookie value and flags for login state.
 * isTeacher reads userRole, and saveUser copies another User's fields into this object in place.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class User extends BaseEntity {
    public static final int ROLE_STUDENT = 1;
    public static final int ROLE_TEACHER = 2;
    // cookie
    public String sec; //用户登陆在cookies中的值

    //user
    @SerializedName(value = "id")
    public int Id; //用户ID，登陆后才会有
    public int userRole; //用户角色  1:学生   2：老师
    @SerializedName("phone")
    public String mob;
    @SerializedName(value = "balance")
    public float Balance; //当前用户的余额，登陆后才会有
    @SerializedName(value = "score")
    public float Score; //当前用户的积分，登陆后才会有
    @SerializedName(value = "examBalance")
    public float ExamBalance; //当前用户的刷题券余额，登陆后才会有
    @SerializedName("face")
    public String Face; //当前用户的头像地址
    public boolean isLogin;//判断是否是登陆状态，登陆后才会有
    public boolean isDefault; //是否是默认用户，判断当前对象，帮助gson解析
    @SerializedName("name")
    public String Name; //姓名
    /**
     * When the passport key is absent, this stays an empty string instead of null, because Gson
     * runs the implicit no-argument constructor.
     */
    @SerializedName("passport")
    public String Passport=""; //身份证

    @SerializedName("msgTitle")
    public String MsgTitle; //消息、通知的标题
    @SerializedName("msgContent")
    public String MsgContent; //消息、通知的内容
    public boolean isMobileVerified; //用户是否绑定真实手机号


    /**
     * @return true已经是老师，false未成为老师
     */
    public boolean isTeacher() {
        // Only 2 yields true; 1, an unset 0 or any other code gives false.
        return userRole == ROLE_TEACHER;
    }

    /**
     * Copies twelve fields from user; userRole, mob and isMobileVerified keep their current
     * values, and a null argument throws NullPointerException.
     */
    public void saveUser(User user) {
        this.Id = user.Id;
        this.Balance = user.Balance;
        this.Score = user.Score;
        this.ExamBalance = user.ExamBalance;
        this.isLogin = user.isLogin;
        this.isDefault = user.isDefault;
        this.Name = user.Name;
        this.Passport = user.Passport;
        this.MsgTitle = user.MsgTitle;
        this.MsgContent = user.MsgContent;
        this.sec = user.sec;
        this.Face = user.Face;
    }
}

/*
 * Translates numeric result codes from a login flow and a channel-join flow into fixed
 * Chinese-language user messages. Both static methods start from the login-success text and
 * replace it only when a case matches, so any unlisted code yields that success text. They share
 * no state and can be called in any order.
 */
package com.zaltenex.service.yysdk;

public class YYUtils {
    /**
     * This is a two-level lookup. When right is 1100006 or 1100008, scode picks the message from
     * that code's own table. For every other value of right, scode is ignored and right alone is
     * matched. Example: (1100006, 3) gives the wrong-account-or-password message, while (1100006,
     * 19) matches nothing and returns the success text.
     */
    public static String getLoginErrorMessage(int right, int scode) {
        // This default is returned for any unmatched code, including unknown scode values under
        // the two nested branches.
        String message = "登录成功";
        // Only this exact value of right routes scode into the first table; nearby values such as
        // 1100007 go to the final branch instead.
        if (right == 1100006) {
            switch (scode) {
                case 0:
                    message = "登录成功";
                    break;
                case 1:
                    message = "需要图片验证码验证";
                    break;
                case 2:
                    message = "需要进一步强验证";
                    break;
                case 3:
                    message = "账号或密码错误";
                    break;
                case 4:
                    message = "票据验证失败";
                    break;
                case 5:
                    message = "账号被锁定";
                    break;
                case 6:
                    message = "账号临时冻结";
                    break;
                case 7:
                    message = "非法操作拒绝处理";
                    break;
                case 8:
                    message = "手机令牌错误";
                    break;
                case 9:
                    message = "硬件令牌错误";
                    break;
                case 10:
                    message = "图片验证码错误";
                    break;
                case 11:
                    message = "密保问题验证错误";
                    break;
                case 12:
                    message = "短信验证错误";
                    break;
                case 13:
                    message = "未开通yy号登录权限";
                    break;
                case 14:
                    message = "无登录权限";
                    break;
                case 15:
                    message = "用户accountInfo错误";
                    break;
                case 16:
                    message = "otp验证失败";
                    break;
                case 17:
                    message = "短信验证码验证次数限制";
                    break;
                case 18:
                    message = "运营封禁";
                    break;
                case 21:
                    message = "无web登录权限";
                    break;
                case 97:
                    message = "用户名不存在";
                    break;
                case 99:
                    message = "需重试";
                    break;
                case 100:
                    message = "参数错误";
                    break;
            }
        } else if (right == 1100008) {
            // Here scode 0 repeats the default text, and scodes 1 and 2 have no case, so they also
            // fall through to it.
            switch (scode) {
                case 0:
                    message = "登录成功";
                    break;
                case 3:
                    message = "客户端ip请求数量超限";
                    break;
                case 4:
                    message = "客户端ip登录数量超限";
                    break;
                case 5:
                    message = "客户端ip被禁止";
                    break;
            }
        } else {
            // In this branch scode plays no part. For example, (1100004, 7) returns the
            // server-error message and (5, 0) returns the success default.
            switch (right) {
                case 0:
                    message = "网络故障";
                    break;
                case 1:
                    message = "用户被踢";
                    break;
                case 2:
                    message = "登录超时";
                    break;
                case 3:
                    message = "验证码验证失败";
                    break;
                case 200:
                    message = "登录成功";
                    break;
                case 1000403:
                    message = "用户密码验证错误";
                    break;
                case 1000508:
                    message = "用户名不存在";
                    break;
                case 1100001:
                    message = "用户被禁止登录";
                    break;
                case 1100004:
                    message = "服务器出错";
                    break;
                case 1100005:
                    message = "服务器数据错误";
                    break;
                case 1100007:
                    message = "获取短信验证码失败";
                    break;
            }
        }
        return message;
    }

    /**
     * This is a single-level lookup keyed by error. An unknown error such as 23 returns the
     * login-success text, not the join-success text from case 200.
     */
    public static String getChannelJoinMessage(int error){
        String message = "登录成功";
        switch(error){
            case 0:
                message = "用户被踢出频道";
                break;
            case 1:
                message = "用户被禁止进入频道";
                break;
            case 2:
                message = "IP被禁止进入频道";
                break;
            case 3:
                message = "设备被禁止进入频道";
                break;
            // Cases 4, 8 and 9 return English constant-style strings instead of Chinese sentences.
            case 4:
                message = "LOGIN_SUCCESS";
                break;
            case 5:
                message = "禁止非欢聚公司用户进入公司频道";
                break;
            case 6:
                message = "频道需要密码";
                break;
            case 7:
                message = "多端同时在频道互踢";
                break;
            case 8:
                message = "USER_MUTIJOIN_ERR_MODE";
                break;
            case 9:
                message = "USER_MUTIJOIN_TIMEOUT";
                break;
            case 10:
                message = "频道人数达到上限";
                break;
            case 11:
                message = "进频道拥塞";
                break;
            case 12:
                message = "频道不存在";
                break;
            case 13:
                message = "目标频道被冻结";
                break;
            case 14:
                message = "目标频道被锁";
                break;
            case 15:
                message = "目标频道短号被回收";
                break;
            case 16:
                message = "目标频道被锁了";
                break;
            case 17:
                message = "子频道人数满";
                break;
            case 18:
                message = "子频道权限不满足";
                break;
            case 19:
                message = "目标频道不允许游客进入";
                break;
            case 20:
                message = "目标频道权限要求VIP用户";
                break;
            case 21:
                message = "目标频道收费";
                break;
            case 22:
                message = "目标频道要求特定的app才能进入";
                break;
            // Case order does not matter in a switch, so placing 200 before 26 changes nothing.
            case 200:
                message = "进频道成功";
                break;
            case 26:
                message = "只容许OW进入" ;
                break;
            default:
                break;
        }
        return message;
    }
}

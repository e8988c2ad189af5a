package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;

/**.
 * 新的订单实体
 */
public class OrderEntity extends BaseEntity {

    /**
     * id
     */
    public int Id;
    /**
     * 订单号
     */

    public String Code;
    /**
     * 订单金额
     */

    public float Amount;
    /**
     * 订单创建时间
     */
    public String Date;
    /**
     * 0,//未支付
     * 10,//支付处理中
     * 0,//已取消
     * 0,//交易成功
     * 0,//交易失败
     */
    public int Status;
    /**
     * 0,//其他
     * 1,//ali支付
     * 2,//微信支付
     * 3,//百付购卡充值
     * -1,//百付购分期付款
     * -2,//百付购账户余额支付
     * 5,//百付购银联支付
     * 6,//百付购代扣协议支付
     * 8,//手机兑换卡充值
     * 9,//手机充值卡充值
     * 10//苹果支付
     * 11//银联支付（汇潮）
     * -10,   //流量充值卡支付
     * 1111    // 百付宝支付
     * 0 //货到付款
     */
    public int PayType;

    /**
     * 订单过期时间（由用户创建订单时间算起，过期后不能支付）
     */
    private long expireTime = 0L;

    /**
     * Starts at 0L until setExpireTime is called. Per the field comment, an order cannot be paid
     * after this time.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}

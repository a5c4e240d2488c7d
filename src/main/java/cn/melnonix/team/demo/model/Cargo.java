/*
 * Serializable holder for one cargo listing: loading and unloading places (each in a coded and a
 * detailed form, with separate channel variants), base details such as goods, weight, volume and
 * freight, and listing metadata such as status, times and contact. Every field has a plain
 * getter/setter pair that stores or returns the value unchanged, with no validation or conversion.
 * Almost every value, including quantities, times and codes, is a String, so parsing and
 * comparison are left to callers. Only the id, status and the primitive flag my have other types.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

public class Cargo implements Serializable {
    /**
     * Fixed at 1L and exposed by the static getter at the end, so it can be read without an
     * instance.
     */
    private static final long serialVersionUID = 1L;

    //全局Id
    private Long cargoId;//货源id
    /**
     * A String here, while Evaluate keeps its evaluator as a Long, so callers must convert when
     * relating the two classes.
     */
    private String userId;//发布人
    //省市区
    private String loadingName;//装货-省市区编码-中间
    private String loadingAddress;//详细装货地址-卸货详细输入地址
    private String channelLoadingName;//货源渠道（卡车驴货渠道）-省市区编码
    private String channelLoadingAddress;//货源渠道-详细装货输入
    private String unloadingName;//卸货-省市区编码-中间
    private String unloadingAddress;//详细卸货地址-卸货详细输入地址
    private String channelUnloadingName;//卸货货源渠道-省市区编码
    private String channelUnloadingAddress;//卸货货源渠道-详细输入
    /**
     * Distinct from startTuLocaltion; the two fields are set and read independently.
     */
    private String startLocaltion;//起始位置-详细装货输入地址
    private String endLocaltion;//结束位置-详细输入地址
    private String loadingNameStr;//装货-省市区编码-末尾
    private String channelLoadingNameStr;//货源渠道-省市区编码-末尾
    private String unloadingNameStr;//卸货-省市区编码-末尾
    private String channelUnloadingNameStr;//卸货货源渠道-省市区编码-末尾
    private String startTuLocaltion;//第一个装货止点（终点）
    private String endTuLocaltion;//卸货止点（终点）
    //基础信息
    private String kilometers;//货运公里数
    private String cargoName;//货物名字
    private String cargoPid;//货物大类
    private String cargoCid;//货物子类
    /**
     * A String like the other quantities, with no unit or parsing applied here.
     */
    private String count;
    private String type;//车类型
    /**
     * A value such as "12.5" stays text; arithmetic needs an explicit parse by the caller.
     */
    private String weight;//货运吨数
    private String volume;//货运方数
    /**
     * The codes live in this String; packingName is a separate field, and no code in this class
     * keeps the two consistent.
     */
    private String packingMethod;//装货方式 1：不过磅 2:司机散 3: 司机捆
    /**
     * The date and the hour are kept in two independent Strings; nothing here combines or
     * validates them.
     */
    private String loadingTime;//装货时间
    private String loadingHour;//装货小时点
    private String loadingUnloading;//计量混装费
    private String head;//个人头像
    private String userName;//发布人名字
    private String freight;//运费
    /**
     * Boxed Integer, so an unset status is null. Unboxing it into an int, for example with ==,
     * throws a NullPointerException.
     */
    private Integer status;//状态 0：草稿;1：正常 2：已点单;3：关闭
    /**
     * Kept as text, not as a date type, so ordering by time depends on the string format callers
     * supply.
     */
    private String createTime;//发布时间（创建时间）
    private String endTime;//货源截止时间
    private String mark;//备注
    /**
     * A primitive boolean defaults to false, so a listing never marked reads as not added
     * personally. Its getter follows the isMy bean naming.
     */
    private boolean my;//是否个人添加
    private String tel;//联系方式
    /**
     * The codes are held as Strings, so callers must compare them with "0" and "1", not with
     * numbers.
     */
    private String vehicleType;//整车（0），零担（1）
    private String conductor;//配载线路
    /**
     * Holds an id as a String, independent of the conductor field.
     */
    private String occupyConductor;//占用配载ID
    private String model;//车辆要求车型
    /**
     * The count is a String, so incrementing it needs a parse and a re-format by the caller.
     */
    private String sendCount;//发单次数
    private String receivingTime;//接单及时性
    private String packingName;//装货方式

    /**
     * Accessor order does not follow field order; the sendCount and receivingTime accessors come
     * first.
     */
    public String getSendCount() {
        return sendCount;
    }

    public void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public String getLoadingNameStr() {
        return loadingNameStr;
    }

    public void setLoadingNameStr(String loadingNameStr) {
        this.loadingNameStr = loadingNameStr;
    }

    public String getChannelLoadingNameStr() {
        return channelLoadingNameStr;
    }

    public void setChannelLoadingNameStr(String channelLoadingNameStr) {
        this.channelLoadingNameStr = channelLoadingNameStr;
    }

    public String getUnloadingNameStr() {
        return unloadingNameStr;
    }

    public void setUnloadingNameStr(String unloadingNameStr) {
        this.unloadingNameStr = unloadingNameStr;
    }

    public String getChannelUnloadingNameStr() {
        return channelUnloadingNameStr;
    }

    public void setChannelUnloadingNameStr(String channelUnloadingNameStr) {
        this.channelUnloadingNameStr = channelUnloadingNameStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTuLocaltion() {
        return startTuLocaltion;
    }

    public void setStartTuLocaltion(String startTuLocaltion) {
        this.startTuLocaltion = startTuLocaltion;
    }

    public String getEndTuLocaltion() {
        return endTuLocaltion;
    }

    public void setEndTuLocaltion(String endTuLocaltion) {
        this.endTuLocaltion = endTuLocaltion;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Long getCargoId() {
        return cargoId;
    }

    public void setCargoId(Long cargoId) {
        this.cargoId = cargoId;
    }

    public String getLoadingName() {
        return loadingName;
    }

    public void setLoadingName(String loadingName) {
        this.loadingName = loadingName;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getChannelLoadingName() {
        return channelLoadingName;
    }

    public void setChannelLoadingName(String channelLoadingName) {
        this.channelLoadingName = channelLoadingName;
    }

    public String getChannelLoadingAddress() {
        return channelLoadingAddress;
    }

    public void setChannelLoadingAddress(String channelLoadingAddress) {
        this.channelLoadingAddress = channelLoadingAddress;
    }

    public String getUnloadingName() {
        return unloadingName;
    }

    public void setUnloadingName(String unloadingName) {
        this.unloadingName = unloadingName;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    public String getChannelUnloadingName() {
        return channelUnloadingName;
    }

    public void setChannelUnloadingName(String channelUnloadingName) {
        this.channelUnloadingName = channelUnloadingName;
    }

    public String getChannelUnloadingAddress() {
        return channelUnloadingAddress;
    }

    public void setChannelUnloadingAddress(String channelUnloadingAddress) {
        this.channelUnloadingAddress = channelUnloadingAddress;
    }

    public String getStartLocaltion() {
        return startLocaltion;
    }

    public void setStartLocaltion(String startLocaltion) {
        this.startLocaltion = startLocaltion;
    }

    public String getEndLocaltion() {
        return endLocaltion;
    }

    public void setEndLocaltion(String endLocaltion) {
        this.endLocaltion = endLocaltion;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCargoPid() {
        return cargoPid;
    }

    public void setCargoPid(String cargoPid) {
        this.cargoPid = cargoPid;
    }

    public String getCargoCid() {
        return cargoCid;
    }

    public void setCargoCid(String cargoCid) {
        this.cargoCid = cargoCid;
    }

    public String getPackingMethod() {
        return packingMethod;
    }

    public void setPackingMethod(String packingMethod) {
        this.packingMethod = packingMethod;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getLoadingHour() {
        return loadingHour;
    }

    public void setLoadingHour(String loadingHour) {
        this.loadingHour = loadingHour;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getOccupyConductor() {
        return occupyConductor;
    }

    public void setOccupyConductor(String occupyConductor) {
        this.occupyConductor = occupyConductor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLoadingUnloading() {
        return loadingUnloading;
    }

    public void setLoadingUnloading(String loadingUnloading) {
        this.loadingUnloading = loadingUnloading;
    }

    public String getPackingName() {
        return packingName;
    }

    public void setPackingName(String packingName) {
        this.packingName = packingName;
    }

    /**
     * Static, so it returns 1L without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

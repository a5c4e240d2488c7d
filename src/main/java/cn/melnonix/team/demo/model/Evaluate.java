/*
 * Serializable holder for one evaluation: who wrote it, whom it is about, its type, the related
 * cargo, the remark text and when it was made, plus the author's name and head for display. Each
 * field has a plain getter/setter pair that stores or returns the value unchanged, and unset
 * fields read back as null.
 */
package cn.melnonix.team.demo.model;

import java.io.Serializable;

/**
 * 评价
 */
public class Evaluate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an evaluation not yet saved has a null id.
     */
    private Long evaluateId;//主键
    /**
     * A Long, while userId is a String, so the author and the target are identified by different
     * types.
     */
    private Long evaluator;//评价人
    private String userId;//评价给谁
    /**
     * Boxed Integer: it is null when unset, and unboxing it then throws.
     */
    private Integer type;//评价类型 0卡车：1驴货
    /**
     * A String, whereas Cargo keeps cargoId as a Long, so matching the two needs a conversion.
     */
    private String cargoId;//货源id
    private String mark;//点评
    private String createTime;//评价时间

    private String head;
    private String evaluatorName;//评价者名字

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Long getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(Long evaluateId) {
        this.evaluateId = evaluateId;
    }

    public Long getEvaluator() {
        return evaluator;
    }

    public void setEvaluator(Long evaluator) {
        this.evaluator = evaluator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

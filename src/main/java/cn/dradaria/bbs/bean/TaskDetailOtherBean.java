/*
 * Holds only an int error code and a message string, with no result payload.
 */
package cn.dradaria.bbs.bean;

/**
 * 任务类别的bean
 */
public class TaskDetailOtherBean {
    public int errCode;
    public String errMsg;
}

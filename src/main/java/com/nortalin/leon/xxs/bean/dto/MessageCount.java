/*
 * Adds two int counters to Message; both start at 0, and nothing here keeps readCount at or below
 * msgCount.
 */
package com.nortalin.leon.xxs.bean.dto;

public class MessageCount extends Message {
    private int msgCount;
    private int readCount;

    public int getMsgCount() {
        return msgCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}

/*
 * Bean of a message's msgId, problem and answer text plus an int status. The strings start as null
 * and status starts at 0 until they are set.
 */
package com.eldarel.chataiapp.entity;

public class JkAnswer {
    private String msgId;
    private String problem;
    private String answer;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int status;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

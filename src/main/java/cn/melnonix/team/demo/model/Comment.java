/*
 * Holds one comment on a post and its replies, which are nested Comment objects in list, so a
 * thread is a tree walked through getList. Only content, forumId and pid can be set; the other
 * fields have getters only.
 */
package cn.melnonix.team.demo.model;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    private Long commentId;
    private String name;
    private String head;
    private String time;
    private String content;
    private Integer status;
    private boolean self;
    private Long forumId;
    private Long pid;
    /**
     * Starts as an empty list, so a comment with no replies yields an empty list rather than null.
     */
    private List<Comment> list = new ArrayList<>();

    public Long getCommentId() {
        return commentId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public List<Comment> getList() {
        return list;
    }
}

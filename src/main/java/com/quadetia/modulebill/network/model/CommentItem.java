/*
 * One comment phrase the driver can pick: the text and its id, both kept as strings as the server
 * sends them.
 */
package com.quadetia.modulebill.network.model;

public class CommentItem {
    private String commentDisc;
    private String commentId;//评语Id

    public String getCommentDisc() {
        return commentDisc;
    }

    public void setCommentDisc(String commentDisc) {
        this.commentDisc = commentDisc;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
